/*
 * Renders a property detail as HTML table rows, one row for each PropertyItem in the Tiles
 * attribute attributeList, and picks for each item a layout page to insert along with the tile
 * attributes to pass to it. _jspService reads four Tiles attributes and two bean properties, loads
 * the PropertyDetailForm stored in the session under formName, and derives a message-key prefix
 * from formType. It then runs one of two iterate loops: a read-only pass when readOnlyView is yes,
 * otherwise an editable pass that switches on each item's type. Every tag handler comes from one
 * map built by initTaglibLookup, which holds one handler per tag class, so each use resets its
 * page context, parent and attributes before doStartTag. The numbered helper methods each put one
 * constant name and value into the enclosing insert, and option lists for select and radio items
 * are also published as the session attributes descVector and valueVector.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Servlet for the page. HttpJspBase provides the servlet lifecycle and calls _jspService for each
 * request. JspClassInformation exposes the dependants list, the version string and the debug flag
 * through the three accessors below.
 */
public final class _propertyLayout extends HttpJspBase implements JspClassInformation {
    /**
     * Tag library descriptors this page relies on, filled by the static block. Each entry is a
     * path under /WEB-INF followed by further fields joined with '^'. The array has exactly five
     * slots, one per descriptor, so adding a taglib means growing it as well as adding an entry.
     */
    private static String dependants[] = new String[5];
    /**
     * Reported by getVersionInformation. It is set only here, so the reported version is always
     * the text unknown.
     */
    private static String classVersion = new String("unknown");
    /**
     * Reported by isDebugClassFile. Nothing in the shown code assigns it again, so the flag stays
     * false.
     */
    private static boolean debugClassFile = false;
    static {
        // Fills the slots in index order, one for each taglib the page uses: bean, html, a common
        // library, logic and tiles. getDependants hands back this same array object rather than a
        // copy.
        dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
        dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    /**
     * Fixed template text written between tag calls. text1 to text3, text5 to text8 and text11 to
     * text14 hold only line breaks and tabs, so changing them alters output whitespace but not the
     * markup. Holding them as char arrays lets out.write take them without converting a String on
     * each request.
     */
    private static final char[] text1 = ("\r\n").toCharArray();
    private static final char[] text2 = ("\r\n\r\n").toCharArray();
    private static final char[] text3 = ("\r\n\r\n\t").toCharArray();
    /**
     * Opens a top-aligned table row for each item in the read-only loop. text9 closes it, so the
     * two must stay paired on every path through the loop body or rows will nest in the output.
     */
    private static final char[] text4 = ("\r\n\r\n\t\t<tr valign=\"top\">\r\n\t\t").toCharArray();
    private static final char[] text5 = ("\r\n\t\t\t").toCharArray();
    private static final char[] text6 = ("\r\n\t\t\t\t").toCharArray();
    private static final char[] text7 = ("\r\n\r\n\t\t").toCharArray();
    private static final char[] text8 = ("\r\n\t\r\n\t\t").toCharArray();
    /**
     * Closes the row opened by text4 or text10. It is written at the end of every pass through
     * either iterate body, whatever branch the item's type took.
     */
    private static final char[] text9 = ("\r\n\t\t</tr>\r\n\t").toCharArray();
    /**
     * Row opener for the editable loop: the same tr markup as text4, with extra line breaks before
     * and inside it.
     */
    private static final char[] text10 = ("\r\n\r\n\r\n\t\t<tr valign=\"top\">\r\n\r\n\t\t").toCharArray();
    private static final char[] text11 = ("\r\n\t\t\t\r\n\t\t").toCharArray();
    private static final char[] text12 = ("\r\n\t\t\t\t\t\t\r\n\t\t").toCharArray();
    private static final char[] text13 = ("\r\n\r\n\t\t\t").toCharArray();
    private static final char[] text14 = ("\r\n\t\t").toCharArray();

    /**
     * Returns the static array filled in the static block. Callers receive the shared array
     * itself.
     */
    public String[] getDependants() {return dependants;}
    public String getVersionInformation() {return classVersion;}
    public boolean isDebugClassFile() {return debugClassFile;}
    /**
     * Handles one request. It sets up the page context, pulls inputs from Tiles attributes and the
     * session form, and writes either the read-only rows or the editable rows. There are two try
     * levels. The inner one, around the form work, catches any Throwable, prints it and skips the
     * rest of that section, but the trailing text is still written. The outer one routes anything
     * else to the page's error handling, and its finally block always releases the page context
     * and returns the tag handlers.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

        // These locals start as null so the outer catch and finally can tell how far setup got
        // before a failure. For example, if getPageContext throws, pageContext stays null and
        // handlePageException is not called.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        // _jspx_out keeps the page's top-level writer. out is replaced by a body-content writer
        // while an iterate body is buffered, and the outer catch restores out from this copy
        // before clearing the buffer.
        JspWriter _jspx_out = null;

        // The map is built before the try, so the finally block always has it to hand back through
        // cleanupTaglibLookup. It holds a single handler per tag class, and that handler serves
        // every tag of the class in this request.
        HashMap _jspx_th_taglibs = initTaglibLookup(request);

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before any page output is written or buffered.
            response.setContentType("text/html");
            // The arguments are this servlet, the request and the response, no error page URL, a
            // session required, an 8192-character buffer and auto-flush on. Because a session is
            // required, session below refers to a real session object.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Leading page text. It is only line breaks, so nothing visible comes before the first
            // tag.
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            // tiles:useAttribute
            UseAttributeTag useReadOnlyView = (UseAttributeTag) _jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
            // The handler is set up in the same order each time: page context, then parent, then
            // attributes, then doStartTag and doEndTag. This is the shared UseAttributeTag
            // instance from the map, so every attribute it needs must be set again here rather
            // than left over from an earlier use.
            useReadOnlyView.setPageContext(pageContext);
            useReadOnlyView.setParent(null);
            // Copies the Tiles attribute readOnlyView into a scoped bean of the same name,
            // declared as String. The findAttribute cast below relies on the stored value really
            // being a String.
            useReadOnlyView.setName("readOnlyView");
            useReadOnlyView.setClassname("java.lang.String");
            useReadOnlyView.doStartTag();
            // SKIP_PAGE from doEndTag stops the page here. Returning inside the try still runs the
            // finally block, so the context and handlers are released on this path too.
            if (useReadOnlyView.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // findAttribute searches page, request, session and application scope in that order
            // and returns null if none has the name. A null here is handled by the null check when
            // isReadOnly is chosen.
            String readOnlyView = (String) pageContext.findAttribute("readOnlyView");
            out.write(text1);
            // tiles:useAttribute
            UseAttributeTag useAttributeList = (UseAttributeTag) _jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
            // The same shared handler is reused, now for attributeList typed as java.util.List.
            // This list drives both iterate loops.
            useAttributeList.setPageContext(pageContext);
            useAttributeList.setParent(null);
            useAttributeList.setName("attributeList");
            useAttributeList.setClassname("java.util.List");
            useAttributeList.doStartTag();
            if (useAttributeList.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // The local reference is used only for the size check. The iterate tags fetch the list
            // again by its scoped name, so both see whatever object the useAttribute call placed
            // in scope.
            List attributeList = (List) pageContext.findAttribute("attributeList");
            out.write(text1);
            // tiles:useAttribute
            UseAttributeTag useFormName = (UseAttributeTag) _jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
            // formName is a session attribute key. It names the bean read by bean:define, the
            // session entry cast to PropertyDetailForm, and the bean value passed to every
            // inserted layout.
            useFormName.setPageContext(pageContext);
            useFormName.setParent(null);
            useFormName.setName("formName");
            useFormName.setClassname("java.lang.String");
            useFormName.doStartTag();
            if (useFormName.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String formName = (String) pageContext.findAttribute("formName");
            out.write(text1);
            // tiles:useAttribute
            UseAttributeTag useFormType = (UseAttributeTag) _jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
            // formType is a dotted type name. Below, it is used only to derive the message-key
            // prefix; a null value throws at lastIndexOf inside the inner try.
            useFormType.setPageContext(pageContext);
            useFormType.setParent(null);
            useFormType.setName("formType");
            useFormType.setClassname("java.lang.String");
            useFormType.doStartTag();
            if (useFormType.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String formType = (String) pageContext.findAttribute("formType");
            out.write(text2);
            // bean:define
            DefineTag defineContextId = (DefineTag) _jspx_th_taglibs.get("_jspx_th_bean_define_0");
            // Defines the scripting variable contextId from the contextId property of the bean
            // named by formName. The value stays in scope, and the result of the following
            // findAttribute is not stored.
            defineContextId.setPageContext(pageContext);
            defineContextId.setParent(null);
            defineContextId.setId("contextId");
            defineContextId.setName(formName);
            defineContextId.setProperty("contextId");
            defineContextId.doStartTag();
            // As with useAttribute, SKIP_PAGE from doEndTag ends the page before any rows are
            // written.
            if (defineContextId.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            pageContext.findAttribute("contextId");
            out.write(text1);
            // bean:define
            DefineTag definePerspective = (DefineTag) _jspx_th_taglibs.get("_jspx_th_bean_define_0");
            // Same pattern for the perspective property of the form bean, reusing the single
            // DefineTag handler with a new id and property.
            definePerspective.setPageContext(pageContext);
            definePerspective.setParent(null);
            definePerspective.setId("perspective");
            definePerspective.setName(formName);
            definePerspective.setProperty("perspective");
            definePerspective.doStartTag();
            if (definePerspective.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            pageContext.findAttribute("perspective");
            out.write(text2);

            // From here to the inner catch, any Throwable is caught: a missing form, a null list,
            // a null attribute or type, or a failing session call. The error is printed, the
            // remaining rows are skipped, and the closing whitespace after the catch is still
            // written.
            try {

                // Setup variables
                PropertyDetailForm propertyDetailForm = (PropertyDetailForm) session.getAttribute(formName);
                // The form comes from the session under formName. If it is missing, the cast of
                // null succeeds and getRefId throws, which the inner catch turns into an empty
                // section. propertyName and propValue are the same for every item and go to each
                // insert as propName and propValue.
                String propertyName = propertyDetailForm.getRefId();
                String propValue = propertyDetailForm.getValue();
                out.write(text2);

                // isReadOnly is chosen once for the whole page and holds either yes or no. Only
                // readOnlyView equal to yes, in any letter case, gives yes; for example YES gives
                // yes, while null, true or no all leave no.
                String isReadOnly = "no";

                if ((readOnlyView != null) &&
                     readOnlyView.equalsIgnoreCase("yes")  ){
                    isReadOnly = "yes";
                } else {
                    SecurityContext.isSecurityEnabled();
                }
                out.write(text2);

                WASProduct product = new WASProduct();
                out.write(text2);

                String prefix = "";
                String valVectorName = "";
                String suffix = "DetailForm";
                String baseName = "";
                // Derives the key prefix from the last dotted segment of formType. For example,
                // a.b.FooDetailForm has its last dot before Foo, so baseName becomes
                // FooDetailForm, the ten-character suffix DetailForm is cut, and prefix becomes
                // Foo.detail.
                int lastDotPos = formType.lastIndexOf('.');
                // The check is greater than zero, not greater than or equal, so both a name with
                // no dot and a name whose only dot is at index 0 leave baseName empty.
                if (lastDotPos>0) {
                    baseName = formType.substring(lastDotPos+1);
                    // Only a trailing DetailForm is removed. A segment such as FooForm is kept
                    // whole and gives FooForm.detail.
                    if (baseName.endsWith(suffix)) {
                        baseName = baseName.substring(0,baseName.length()-suffix.length());
                    }
                }
                // The suffix .detail. is always appended, so an empty baseName gives just .detail.
                // as the prefix.
                prefix = baseName+".detail.";
                out.write(text2);

                // An empty list writes no rows and skips both loops. A null list throws here and
                // ends the section through the inner catch.
                if (attributeList.size() > 0){
                    // Read-only pass. isReadOnly is only ever yes or no, so exactly one of this
                    // block and the editable block below runs for a non-empty list.
                    if (isReadOnly.equalsIgnoreCase("yes") ){
                        out.write(text3);
                        // logic:iterate
                        IterateTag iterateTag = (IterateTag) _jspx_th_taglibs.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(null);
                        // Each element is exposed under the scripting name item as a PropertyItem.
                        // The collection is found by the scoped name attributeList rather than the
                        // local variable.
                        iterateTag.setId("item");
                        iterateTag.setName("attributeList");
                        iterateTag.setType("com.ibm.ws.console.core.item.PropertyItem");
                        // doStartTag returns SKIP_BODY when there is nothing to iterate,
                        // EVAL_BODY_INCLUDE to write the body straight to out, or a buffered-body
                        // value. Each case is handled below.
                        int iterateEval = iterateTag.doStartTag();
                        if (iterateEval != Tag.SKIP_BODY) {
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                // Buffered case: out now points to a BodyContent that the iterate
                                // tag owns, and everything the body writes goes there until
                                // popBody. pushBody and popBody must stay balanced or later output
                                // reaches the wrong writer.
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent) out);
                                iterateTag.doInitBody();
                            }
                            // The first element is read before the loop. At the end of each pass
                            // it is read again after doAfterBody, which moves the tag to the next
                            // element.
                            Object item = pageContext.findAttribute("item");
                            int afterBody;
                            do {
                                out.write(text3);

                                // The cast throws ClassCastException if the list holds anything
                                // other than PropertyItem, which ends the section through the
                                // inner catch.
                                PropertyItem propertyListItem = (PropertyItem) item;
                                String attr = propertyListItem.getAttribute();
                                String displayName;
                                if (attr.equals(" ") || attr.equals("")){
                                    displayName = propertyListItem.getLabel();
                                }else{
                                    displayName = prefix+attr;
                                }
                                out.write(text4);

                                // The type test ignores case, so select, SELECT and Select all
                                // take this branch, while Dynamicselect takes the next one. Any
                                // other type, including radio or checkbox, is shown as a read-only
                                // text field.
                                if (propertyListItem.getType().equalsIgnoreCase("select")){
                                    try{
                                        // Vectors left by an earlier item are removed first. Any
                                        // exception from removal is ignored, while the
                                        // setAttribute calls further on are not guarded.
                                        session.removeAttribute("valueVector");
                                        session.removeAttribute("descVector");
                                    }catch(Exception ex){
                                    }
                                    // Descriptions and values split on either semicolon or comma,
                                    // and empty tokens are dropped. For example, Low;Medium,High
                                    // gives [Low, Medium, High], and a,,b gives [a, b]. The two
                                    // lists are matched only by position, so descriptions and
                                    // values that split into different counts give vectors of
                                    // different sizes.
                                    StringTokenizer st = new StringTokenizer(propertyListItem.getEnumDesc(), ";,");
                                    Vector descVector = new Vector();

                                    while(st.hasMoreTokens()){
                                        descVector.addElement(st.nextToken());
                                    }
                                    StringTokenizer st2 = new StringTokenizer(propertyListItem.getEnumValues(), ";,");
                                    Vector valueVector = new Vector();
                                    while(st2.hasMoreTokens()){
                                        valueVector.addElement(st2.nextToken());
                                    }
                                    // Both vectors go into the session under fixed names and are
                                    // also passed to the insert below as tile attributes. The next
                                    // select or radio item in the loop replaces them.
                                    session.setAttribute("descVector", descVector);
                                    session.setAttribute("valueVector", valueVector);
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/submitLayout.jsp");
                                    insertTag.setFlush(false);
                                    // If the insert evaluates its body, all the puts run. A
                                    // doAfterBody result of EVAL_BODY_AGAIN repeats the whole set.
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            // Twelve attributes are put for a read-only select:
                                            // label, isRequired, readOnly forced to true,
                                            // valueVector, descVector, units empty, property,
                                            // propName, propValue, desc, bean and size 30. Any put
                                            // whose doEndTag returns SKIP_PAGE ends the whole
                                            // page.
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            // isRequired carries the item's own required value
                                            // even in read-only mode; only readOnly is forced.
                                            putRequired.setValue(propertyListItem.getRequired());
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            // Constant-valued puts live in helper methods. A true
                                            // return means SKIP_PAGE was seen, and the page
                                            // returns at once.
                                            if (_jspx_meth_tiles_put_0(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putValueVector = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putValueVector.setPageContext(pageContext);
                                            putValueVector.setParent(insertTag);
                                            putValueVector.setName("valueVector");
                                            // The Vector objects passed here are the same ones
                                            // just placed in the session, not copies.
                                            putValueVector.setValue(valueVector);
                                            putValueVector.doStartTag();
                                            if (putValueVector.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDescVector = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDescVector.setPageContext(pageContext);
                                            putDescVector.setParent(insertTag);
                                            putDescVector.setName("descVector");
                                            putDescVector.setValue(descVector);
                                            putDescVector.doStartTag();
                                            if (putDescVector.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_1(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            // property is the item's attribute name. propName,
                                            // below, is the form's refId and is the same for every
                                            // item.
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            // bean is formName, the same key under which the form
                                            // sits in the session.
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_2(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    // doEndTag completes the insert for this item. If it returns
                                    // SKIP_PAGE, the page stops before the row is closed.
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text7);

                                // if dynamic select field then get values from session
                                } else if (propertyListItem.getType().equalsIgnoreCase("Dynamicselect")){
                                    try{
                                        session.removeAttribute("valueVector");
                                        session.removeAttribute("descVector");
                                    }catch(Exception ex){
                                    }
                                    // For Dynamicselect, enumValues and enumDesc are not option
                                    // lists but names of session attributes that already hold
                                    // Vectors. A missing name gives null, and setAttribute with a
                                    // null value acts as a removal, so the session then has no
                                    // entry under that fixed name. A stored value that is not a
                                    // Vector throws at the cast.
                                    Vector valueVector = (Vector)session.getAttribute(propertyListItem.getEnumValues());
                                    Vector descVector = (Vector)session.getAttribute(propertyListItem.getEnumDesc());
                                    session.setAttribute("descVector", descVector);
                                    session.setAttribute("valueVector", valueVector);
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // dynamicSelectionLayout.jsp gets no valueVector or descVector
                                    // put. In this branch the vectors reach the insert only
                                    // through the session attributes set just above.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/dynamicSelectionLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            // Twelve attributes are put here: property, readOnly
                                            // forced to true, isRequired, label, size 30, units
                                            // empty, desc, bean, multiSelect, isTranslatable
                                            // false, propName and propValue.
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_3(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(propertyListItem.getRequired());
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_4(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_5(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putMultiSelect = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putMultiSelect.setPageContext(pageContext);
                                            putMultiSelect.setParent(insertTag);
                                            putMultiSelect.setName("multiSelect");
                                            // multiSelect is the only attribute taken from
                                            // isMultiSelect, and only the two Dynamicselect
                                            // branches send it.
                                            putMultiSelect.setValue(propertyListItem.isMultiSelect());
                                            putMultiSelect.doStartTag();
                                            if (putMultiSelect.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_6(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text7);

                                // if any thing but select
                                }else{
                                    // Every other type is shown with textFieldLayout.jsp.
                                    // isReadOnly is forced to true and isRequired is forced to
                                    // false, so unlike the select branches this one ignores the
                                    // item's required value.
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/textFieldLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            // Ten attributes are put: property, isReadOnly true,
                                            // isRequired false, label, size 30, units from the
                                            // item, desc, bean, propName and propValue.
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_7(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_8(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_9(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putUnits = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putUnits.setPageContext(pageContext);
                                            putUnits.setParent(insertTag);
                                            putUnits.setName("units");
                                            // units comes from the item here, whereas the select
                                            // branches put an empty string under the same name.
                                            putUnits.setValue(propertyListItem.getUnits());
                                            putUnits.doStartTag();
                                            if (putUnits.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text7);
                                }
                                // Ends the row for this item. Together with the row opener, every
                                // pass writes one complete row whichever branch ran.
                                out.write(text8);
                                out.write(text9);
                                // EVAL_BODY_AGAIN from doAfterBody means another element is ready,
                                // and the loop then reads item again from scope. Any other value
                                // ends the loop.
                                afterBody = iterateTag.doAfterBody();
                                item = pageContext.findAttribute("item");
                            } while (afterBody == IterationTag.EVAL_BODY_AGAIN);
                            // popBody runs only when pushBody ran, which restores out to the
                            // enclosing writer before text2 is written. For EVAL_BODY_INCLUDE
                            // nothing was pushed, so nothing is popped.
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        // The iterate tag's doEndTag may also return SKIP_PAGE, which ends the
                        // page after all rows.
                        if (iterateTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(text2);
                    }
                    out.write(text2);
                    // Editable pass, taken only when readOnlyView was not yes. It repeats the
                    // iterate protocol of the read-only pass but chooses the layout from the
                    // item's type and passes the item's own read-only and required values.
                    if (isReadOnly.equalsIgnoreCase("no")){
                        out.write(text3);
                        // logic:iterate
                        IterateTag iterateTag = (IterateTag) _jspx_th_taglibs.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(null);
                        iterateTag.setId("item");
                        iterateTag.setName("attributeList");
                        iterateTag.setType("com.ibm.ws.console.core.item.PropertyItem");
                        // The same shared IterateTag handler as the read-only pass is reset here.
                        // Because only one pass runs per request, the two uses never overlap.
                        int iterateEval = iterateTag.doStartTag();
                        if (iterateEval != Tag.SKIP_BODY) {
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent) out);
                                iterateTag.doInitBody();
                            }
                            Object item = pageContext.findAttribute("item");
                            int afterBody;
                            do {
                                out.write(text3);

                                // The same cast as in the read-only pass: a non-PropertyItem
                                // element ends the section through the inner catch.
                                PropertyItem propertyListItem = (PropertyItem) item;
                                String attr = propertyListItem.getAttribute();
                                String displayName;
                                if (attr.equals(" ") || attr.equals("")){
                                    displayName = propertyListItem.getLabel();
                                } else{
                                    displayName = prefix+attr;
                                }
                                // text10 opens this item's row. It is always matched by text9 at
                                // the end of the pass.
                                out.write(text10);

                                // required, type and readOnly are read once per item and passed to
                                // whichever insert matches. A null type throws at the first
                                // comparison below and ends the section.
                                String required = propertyListItem.getRequired();
                                String type = propertyListItem.getType();
                                String readOnly = propertyListItem.getReadOnly();
                                out.write(text7);

                                // Types are compared ignoring case in this order: Text,
                                // TextMedium, TextLong, checkbox, select, Dynamicselect, Radio. An
                                // item of any other type gets an empty row, because no branch
                                // writes an insert for it.
                                if (type.equalsIgnoreCase("Text")) {
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // Text, TextMedium and TextLong all use textFieldLayout.jsp.
                                    // They differ in the size put, the strings 30, 60 and 90
                                    // respectively, and in that only Text also puts name.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/textFieldLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            // Eleven attributes are put for Text: property, name,
                                            // propName, propValue, isReadOnly, isRequired, label,
                                            // size 30, units, desc and bean.
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putName.setPageContext(pageContext);
                                            putName.setParent(insertTag);
                                            putName.setName("name");
                                            // name gets the same value as property, and only in
                                            // this Text branch.
                                            putName.setValue(propertyListItem.getAttribute());
                                            putName.doStartTag();
                                            if (putName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("isReadOnly");
                                            // isReadOnly here is the item's own setting, not the
                                            // page-level flag, so single fields can still be
                                            // read-only in the editable pass.
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            // isRequired is the value read once into required at
                                            // the top of the pass, the same value later branches
                                            // pass.
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_10(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putUnits = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putUnits.setPageContext(pageContext);
                                            putUnits.setParent(insertTag);
                                            putUnits.setName("units");
                                            putUnits.setValue(propertyListItem.getUnits());
                                            putUnits.doStartTag();
                                            if (putUnits.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text11);

                                } else if (type.equalsIgnoreCase("TextMedium")) {
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    // TextMedium puts the same attributes as Text except name, and
                                    // its size is 60 instead of 30.
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/textFieldLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            // Ten attributes follow: property, propName,
                                            // propValue, isReadOnly, isRequired, label, size 60,
                                            // units, desc and bean.
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("isReadOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_11(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putUnits = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putUnits.setPageContext(pageContext);
                                            putUnits.setParent(insertTag);
                                            putUnits.setName("units");
                                            putUnits.setValue(propertyListItem.getUnits());
                                            putUnits.doStartTag();
                                            if (putUnits.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text11);

                                }else if (type.equalsIgnoreCase("TextLong")) {
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    // TextLong matches TextMedium except that its size is 90 and a
                                    // slightly different whitespace constant follows the insert.
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/textFieldLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            // The same ten attribute names as TextMedium are put,
                                            // in the same order.
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("isReadOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_12(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putUnits = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putUnits.setPageContext(pageContext);
                                            putUnits.setParent(insertTag);
                                            putUnits.setName("units");
                                            putUnits.setValue(propertyListItem.getUnits());
                                            putUnits.doStartTag();
                                            if (putUnits.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text12);

                                } else if (type.equalsIgnoreCase("checkbox")) {
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // A checkbox item inserts checkBoxLayout.jsp with the same ten
                                    // attribute names as the text types and size 30.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/checkBoxLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            // Puts follow the order property, propName, propValue,
                                            // isReadOnly, isRequired, label, size, units, desc,
                                            // bean.
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("isReadOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_13(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putUnits = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putUnits.setPageContext(pageContext);
                                            putUnits.setParent(insertTag);
                                            putUnits.setName("units");
                                            putUnits.setValue(propertyListItem.getUnits());
                                            putUnits.doStartTag();
                                            if (putUnits.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text12);

                                } else if (type.equalsIgnoreCase("select")) {
                                    // As in the read-only pass, removal failures are ignored
                                    // before the new vectors are stored.
                                    try{
                                        session.removeAttribute("valueVector");
                                        session.removeAttribute("descVector");
                                    }catch(Exception ex){
                                    }
                                    // The editable select splits on commas only, so a;b,c gives
                                    // [a;b, c] here but [a, b, c] in the read-only pass. Empty
                                    // tokens are still dropped.
                                    StringTokenizer st = new StringTokenizer(propertyListItem.getEnumDesc(), ",");
                                    Vector descVector = new Vector();

                                    while(st.hasMoreTokens()){
                                        descVector.addElement(st.nextToken());
                                    }
                                    StringTokenizer st2 = new StringTokenizer(propertyListItem.getEnumValues(), ",");
                                    Vector valueVector = new Vector();

                                    while(st2.hasMoreTokens()){
                                        valueVector.addElement(st2.nextToken());
                                    }
                                    // The vectors are stored in the session but not put as tile
                                    // attributes, so submitLayout.jsp receives them only through
                                    // the session in this pass.
                                    session.setAttribute("descVector", descVector);
                                    session.setAttribute("valueVector", valueVector);
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // Ten attributes are put: property, propName, propValue,
                                    // readOnly from the item, isRequired, label, size 30, units
                                    // empty, desc and bean.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/submitLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            // The item's read-only value goes under the name
                                            // readOnly here, where the text, checkbox and radio
                                            // branches use isReadOnly.
                                            putReadOnly.setName("readOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_14(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_15(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text11);

                                } else if (type.equalsIgnoreCase("Dynamicselect")) {
                                    try{
                                        session.removeAttribute("valueVector");
                                        session.removeAttribute("descVector");
                                    }catch(Exception ex){
                                    }
                                    // The same indirect lookup as in the read-only Dynamicselect
                                    // branch: the item names the session attributes that hold the
                                    // Vectors, and a missing one clears the fixed-name entry.
                                    Vector valueVector = (Vector)session.getAttribute(propertyListItem.getEnumValues());
                                    Vector descVector = (Vector)session.getAttribute(propertyListItem.getEnumDesc());
                                    session.setAttribute("descVector", descVector);
                                    session.setAttribute("valueVector", valueVector);
                                    out.write(text5);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // Twelve attributes are put: property, propName, propValue,
                                    // readOnly from the item, isRequired, label, size 30, units
                                    // empty, desc, bean, multiSelect and isTranslatable false.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/dynamicSelectionLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("readOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_16(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_17(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putMultiSelect = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putMultiSelect.setPageContext(pageContext);
                                            putMultiSelect.setParent(insertTag);
                                            putMultiSelect.setName("multiSelect");
                                            // As in the read-only pass, multiSelect comes straight
                                            // from isMultiSelect.
                                            putMultiSelect.setValue(propertyListItem.isMultiSelect());
                                            putMultiSelect.doStartTag();
                                            if (putMultiSelect.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_18(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text11);

                                } else if (type.equalsIgnoreCase("Radio")) {
                                    try{
                                        session.removeAttribute("valueVector");
                                        session.removeAttribute("descVector");
                                    }catch(Exception ex){
                                    }
                                    // Radio options split on commas only, like the editable
                                    // select. For example, Yes,No gives [Yes, No], and the values
                                    // split the same way and are paired by position.
                                    StringTokenizer st = new StringTokenizer(propertyListItem.getEnumDesc(), ",");
                                    Vector descVector = new Vector();
                                    while(st.hasMoreTokens()){
                                        descVector.addElement(st.nextToken());
                                    }

                                    StringTokenizer st2 = new StringTokenizer(propertyListItem.getEnumValues(), ",");
                                    Vector valueVector = new Vector();

                                    while(st2.hasMoreTokens()){
                                        valueVector.addElement(st2.nextToken());
                                    }

                                    // Only the session carries the radio vectors; no put below
                                    // passes them.
                                    session.setAttribute("descVector", descVector);
                                    session.setAttribute("valueVector", valueVector);
                                    out.write(text13);
                                    // tiles:insert
                                    InsertTag insertTag = (InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0");
                                    insertTag.setPageContext(pageContext);
                                    insertTag.setParent(iterateTag);
                                    // radioButtonLayout.jsp receives ten attributes: property,
                                    // propName, propValue, isReadOnly, isRequired, label, size 30,
                                    // units empty, desc and bean.
                                    insertTag.setPage("/com.ibm.ws.console.xdoperations/radioButtonLayout.jsp");
                                    insertTag.setFlush(false);
                                    if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text6);
                                            PutTag putProperty = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putProperty.setPageContext(pageContext);
                                            putProperty.setParent(insertTag);
                                            putProperty.setName("property");
                                            putProperty.setValue(propertyListItem.getAttribute());
                                            putProperty.doStartTag();
                                            if (putProperty.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropName = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropName.setPageContext(pageContext);
                                            putPropName.setParent(insertTag);
                                            putPropName.setName("propName");
                                            putPropName.setValue(propertyName);
                                            putPropName.doStartTag();
                                            if (putPropName.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putPropValue = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putPropValue.setPageContext(pageContext);
                                            putPropValue.setParent(insertTag);
                                            putPropValue.setName("propValue");
                                            putPropValue.setValue(propValue);
                                            putPropValue.doStartTag();
                                            if (putPropValue.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putReadOnly = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putReadOnly.setPageContext(pageContext);
                                            putReadOnly.setParent(insertTag);
                                            putReadOnly.setName("isReadOnly");
                                            putReadOnly.setValue(readOnly);
                                            putReadOnly.doStartTag();
                                            if (putReadOnly.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putRequired = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putRequired.setPageContext(pageContext);
                                            putRequired.setParent(insertTag);
                                            putRequired.setName("isRequired");
                                            putRequired.setValue(required);
                                            putRequired.doStartTag();
                                            if (putRequired.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putLabel = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putLabel.setPageContext(pageContext);
                                            putLabel.setParent(insertTag);
                                            putLabel.setName("label");
                                            putLabel.setValue(propertyListItem.getLabel());
                                            putLabel.doStartTag();
                                            if (putLabel.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_19(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            if (_jspx_meth_tiles_put_20(_jspx_th_taglibs, insertTag, pageContext)) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putDesc = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putDesc.setPageContext(pageContext);
                                            putDesc.setParent(insertTag);
                                            putDesc.setName("desc");
                                            putDesc.setValue(propertyListItem.getDescription());
                                            putDesc.doStartTag();
                                            if (putDesc.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text6);
                                            PutTag putBean = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
                                            putBean.setPageContext(pageContext);
                                            putBean.setParent(insertTag);
                                            putBean.setName("bean");
                                            putBean.setValue(formName);
                                            putBean.doStartTag();
                                            if (putBean.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(text5);
                                        } while (insertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(text14);

                                }
                                // Closes the row. This runs even when no type branch matched,
                                // which is how an unknown type gives an empty row.
                                out.write(text7);
                                out.write(text9);
                                // Advances the iterate tag, then the next element is read from
                                // scope, exactly as in the read-only loop.
                                afterBody = iterateTag.doAfterBody();
                                item = pageContext.findAttribute("item");
                            } while (afterBody == IterationTag.EVAL_BODY_AGAIN);
                            // Balances the pushBody done before the loop, so out is the page
                            // writer again for the trailing text.
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        // SKIP_PAGE from the iterate tag's doEndTag stops the page after the
                        // editable rows.
                        if (iterateTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(text1);
                    }
                }
                out.write(text2);
            } catch(Throwable ex) {
                // The error is printed and rendering continues with the closing whitespace. No
                // error page is shown for failures inside this section, and rows already written
                // stay in the output.
                ex.printStackTrace();
            }
            out.write(text2);
        } catch (Throwable t){
            // SkipPageException and its subclasses mean the page was told to stop, not that it
            // failed. Anything else clears buffered output when there is a buffer and goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                // Restores the top-level writer, because out may still be a pushed body content if
                // the failure came inside an iterate loop.
                out = _jspx_out;
                // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Skipped when the failure happened before getPageContext returned, since there is
                // then no context to report through.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
                // Only WsSkipPageException gets its printStackTraceIfTraceEnabled call; other skip
                // exceptions end the page without output.
                if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
                    ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every exit, including each early return on SKIP_PAGE. The release is skipped
            // only when the factory was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);

            // Returns the shared handlers after the page context is released, using the map built
            // before the try.
            cleanupTaglibLookup(request, _jspx_th_taglibs);
        }
    }


    /**
     * Builds the per-request map from local names to tag handlers, one entry per tag class. Each
     * handler is obtained through getTagHandler with a fixed key string and the handler's class
     * name. The local names are what the page body looks up, and the keys must match those in
     * cleanupTaglibLookup so each handler is handed back under the key it was taken with.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_th_taglibs = new HashMap();
       _jspx_th_taglibs.put("_jspx_th_tiles_useAttribute_0",getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
       _jspx_th_taglibs.put("_jspx_th_bean_define_0",getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
       _jspx_th_taglibs.put("_jspx_th_logic_iterate_0",getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
       _jspx_th_taglibs.put("_jspx_th_tiles_insert_0",getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
       _jspx_th_taglibs.put("_jspx_th_tiles_put_0",getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
        return _jspx_th_taglibs;
    }

    /**
     * Counterpart of initTaglibLookup: passes each handler back through putTagHandler under the
     * same key it was obtained with. The casts check each entry's class, so an entry of the wrong
     * class would throw here inside the finally block.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_taglibs) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (org.apache.struts.taglib.bean.DefineTag) _jspx_th_taglibs.get("_jspx_th_bean_define_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (org.apache.struts.taglib.logic.IterateTag) _jspx_th_taglibs.get("_jspx_th_logic_iterate_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_taglibs.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (org.apache.struts.taglib.tiles.PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0"));
    }

    /**
     * Puts readOnly with the value true into the enclosing insert for a read-only select. Like
     * every numbered helper, it uses the shared PutTag, sets the parent, runs the tag, and returns
     * true only when doEndTag gives SKIP_PAGE, so the caller can return at once.
     */
    private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        // parent is declared as JspTag but cast to Tag. Every caller passes the current InsertTag,
        // which satisfies the cast.
        putTag.setParent((Tag) parent);
        putTag.setName("readOnly");
        putTag.setValue("true");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts units as an empty string for a read-only select, in place of the item's own units.
     */
    private boolean _jspx_meth_tiles_put_1(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("units");
        putTag.setValue("");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for a read-only select. It is the last put in that insert body.
     */
    private boolean _jspx_meth_tiles_put_2(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts readOnly true for a read-only Dynamicselect, with the same name and value as the
     * read-only select helper.
     */
    private boolean _jspx_meth_tiles_put_3(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("readOnly");
        putTag.setValue("true");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for a read-only Dynamicselect.
     */
    private boolean _jspx_meth_tiles_put_4(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts units as an empty string for a read-only Dynamicselect.
     */
    private boolean _jspx_meth_tiles_put_5(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("units");
        putTag.setValue("");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts isTranslatable as the string false for a read-only Dynamicselect. The only other place
     * this name is put is the editable Dynamicselect branch.
     */
    private boolean _jspx_meth_tiles_put_6(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("isTranslatable");
        putTag.setValue("false");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts isReadOnly true for the read-only text field used for every type other than select and
     * Dynamicselect.
     */
    private boolean _jspx_meth_tiles_put_7(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("isReadOnly");
        putTag.setValue("true");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts isRequired false for that read-only text field, replacing the item's own required
     * value.
     */
    private boolean _jspx_meth_tiles_put_8(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("isRequired");
        putTag.setValue("false");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for the read-only text field.
     */
    private boolean _jspx_meth_tiles_put_9(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for an editable Text item.
     */
    private boolean _jspx_meth_tiles_put_10(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 60 for an editable TextMedium item; this is what sets it apart from
     * Text apart from the name put.
     */
    private boolean _jspx_meth_tiles_put_11(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("60");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 90 for an editable TextLong item.
     */
    private boolean _jspx_meth_tiles_put_12(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("90");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for an editable checkbox item.
     */
    private boolean _jspx_meth_tiles_put_13(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for an editable select item.
     */
    private boolean _jspx_meth_tiles_put_14(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts units as an empty string for an editable select item.
     */
    private boolean _jspx_meth_tiles_put_15(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("units");
        putTag.setValue("");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for an editable Dynamicselect item.
     */
    private boolean _jspx_meth_tiles_put_16(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts units as an empty string for an editable Dynamicselect item.
     */
    private boolean _jspx_meth_tiles_put_17(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("units");
        putTag.setValue("");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts isTranslatable as the string false for an editable Dynamicselect item, matching the
     * read-only Dynamicselect helper.
     */
    private boolean _jspx_meth_tiles_put_18(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("isTranslatable");
        putTag.setValue("false");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts size as the string 30 for an editable Radio item.
     */
    private boolean _jspx_meth_tiles_put_19(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("size");
        putTag.setValue("30");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Puts units as an empty string for an editable Radio item. It is the last numbered helper,
     * and its caller stops the page if it returns true.
     */
    private boolean _jspx_meth_tiles_put_20(HashMap _jspx_th_taglibs, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        PutTag putTag = (PutTag) _jspx_th_taglibs.get("_jspx_th_tiles_put_0");
        putTag.setPageContext(pageContext);
        putTag.setParent((Tag) parent);
        putTag.setName("units");
        putTag.setValue("");
        putTag.doStartTag();
        if (putTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }
}
