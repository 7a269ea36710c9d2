/*
 * Renders the title block of a console detail page. It reads tile attributes, fetches properties
 * from the named form bean, prints any errors, and writes the breadcrumb trail, the H1 title, the
 * instruction text and a help icon. _jspService drives everything in one pass. initTaglibLookup
 * borrows seven tag handlers from a per-request pool before the work starts, and
 * cleanupTaglibLookup hands them back in the finally block, so both must use the same keys. State
 * shared across requests lives in the HTTP session: the context, ref and resource ids of the last
 * form shown, and the trail as three parallel 15-slot arrays that each request reads, cuts back or
 * extends, and stores again.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Serves the page through _jspService and reports its tag library dependencies, version string and
 * debug flag through the JspClassInformation methods. All fields are static and set once in the
 * static initializer, so per-request state stays in local variables and the session.
 */
public final class _TransactionClassDetailTitleLayout extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Tag library descriptors the page depends on, one per entry, each joining the descriptor path
   * and two further fields with '^'.
   */
  private static String[] dependants;
  private static String classVersion;
  private static boolean debugClassFile;
  /**
   * Static text fragments of the page, mostly runs of newlines, written verbatim between the
   * dynamic parts; _jsp_string1 is a single newline and is reused many times.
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
  private static ProtectedFunctionMapper _jspx_fnmap;

  static
  {
    // Five entries, one for each tag library the page declares: bean, html, the console's common
    // library, logic and tiles.
    dependants = new String[5];

    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";

    // Returned by getVersionInformation, while the false debugClassFile below is what
    // isDebugClassFile reports.
    classVersion = new String("unknown");
    debugClassFile = false;
    _jsp_string1 = "\n".toCharArray();
    _jsp_string2 = "\n\n\n".toCharArray();
    _jsp_string3 = "\n\n".toCharArray();
    _jsp_string4 = "\n\n\n\n".toCharArray();
    // Ends the header region with the 'important' anchor, written right before the error output.
    _jsp_string5 = "\n\n\n    \n    \n<a name=\"important\"></a>\n".toCharArray();
    // 'title' anchor, written only when the errors tag lets the page continue.
    _jsp_string6 = "\n\n<a name=\"title\"></a>\n\n".toCharArray();
    _jsp_string7 = "\n\n\n\n\n        ".toCharArray();
    _jsp_string8 = "\n\n\n        ".toCharArray();
    _jsp_string9 = "\n\n        ".toCharArray();
    _jsp_string10 = "\n\n\n\n\n\n        ".toCharArray();
    _jsp_string11 = "\n\n\n\n        ".toCharArray();
    // Opens the H1 with id bread-crumb that holds the page title; _jsp_string13 closes it and
    // opens the instruction-text paragraph, which _jsp_string15 closes after the description and
    // help icon.
    _jsp_string12 = "\n\n\n\t<H1 id=\"bread-crumb\">\n\n        ".toCharArray();
    _jsp_string13 = "\n\n\n \t</H1>\n\n\n\n\n\n   <p class=\"instruction-text\">\n      ".toCharArray();

    _jsp_string14 = "\n      ".toCharArray();
    _jsp_string15 = "\n   </p>\n\n\n\n\n".toCharArray();
    // 'main' anchor written as the last output of the title block.
    _jsp_string16 = "\n\n\n\n<a name=\"main\"></a>\n\n".toCharArray();

    _jspx_fnmap = null;
  }

  /**
   * Returns the shared static array itself, not a copy, so a caller that changes an entry changes
   * it for every later caller.
   */
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  /**
   * Runs once per request. Each tag handler comes from the map filled by initTaglibLookup, gets
   * this page context and no parent, and runs through doStartTag and doEndTag. A SKIP_PAGE result
   * from any tag stops further output. Any other Throwable is routed to the page context's error
   * handling. The finally block releases the page context and returns the handlers however the
   * method ends.
   */
  public void _jspService(HttpServletRequest request
    , HttpServletResponse response) throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter _jspx_out = null;

    // Handlers are borrowed before the try, so the finally block can always hand this same map
    // back through cleanupTaglibLookup.
    HashMap _jspx_th_taglibs = initTaglibLookup(request);

    UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    DefineTag _jspx_th_bean_define_0 = null;
    DefineTag _jspx_th_bean_define_1 = null;
    PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = null;
    MessageTag _jspx_th_bean_message_0 = null;
    InfoTag _jspx_th_ibmcommon_info_0 = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session required, an 8192-byte buffer and auto-flush on; because a
      // session is required, session is non-null for the rest of the method.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      // Every write below goes to this buffered writer; clearBuffer in the catch block can discard
      // only what has not been flushed yet.
      _jspx_out = pageContext.getOut();
      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string2);

      _jspx_out.write(_jsp_string3);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string1);

      _jspx_out.write(_jsp_string4);

      // The tiles useAttribute tag copies the named tile attribute into a scripting attribute
      // typed as String; eight attributes are read this way, each nested inside the block of the
      // one before.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);

      _jspx_th_tiles_useAttribute_0.setName("objectTypeImage");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // Each tile attribute reuses the same pooled handler, reconfigured
      // before each use. If any tag asks to skip the page, the nested blocks end output and only
      // the finally block runs.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        String objectTypeImage = null;
        // findAttribute searches page, request, session and application scope in that order and
        // yields null when none holds the name.
        objectTypeImage = (String)pageContext
          .findAttribute("objectTypeImage");

        _jspx_out.write(_jsp_string1);

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);

        _jspx_th_tiles_useAttribute_0.setName("collectionLink");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          String collectionLink = null;
          collectionLink = (String)pageContext
            .findAttribute("collectionLink");

          _jspx_out.write(_jsp_string1);

          _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
          _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
          _jspx_th_tiles_useAttribute_0.setParent(null);

          _jspx_th_tiles_useAttribute_0.setName("includeLink");
          _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
          _jspx_th_tiles_useAttribute_0.doStartTag();
          if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            String includeLink = null;
            includeLink = (String)pageContext
              .findAttribute("includeLink");

            _jspx_out.write(_jsp_string1);

            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);

            _jspx_th_tiles_useAttribute_0.setName("titleKey");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              String titleKey = null;
              titleKey = (String)pageContext
                .findAttribute("titleKey");

              _jspx_out.write(_jsp_string1);

              _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
              _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
              _jspx_th_tiles_useAttribute_0.setParent(null);

              _jspx_th_tiles_useAttribute_0.setName("instanceDetails");
              _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
              _jspx_th_tiles_useAttribute_0.doStartTag();
              if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                String instanceDetails = null;
                instanceDetails = (String)pageContext
                  .findAttribute("instanceDetails");

                _jspx_out.write(_jsp_string1);

                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);

                _jspx_th_tiles_useAttribute_0.setName("instanceDescription");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  String instanceDescription = null;
                  instanceDescription = (String)pageContext
                    .findAttribute("instanceDescription");

                  _jspx_out.write(_jsp_string1);

                  _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
                  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                  _jspx_th_tiles_useAttribute_0.setParent(null);

                  _jspx_th_tiles_useAttribute_0.setName("formName");
                  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                  _jspx_th_tiles_useAttribute_0.doStartTag();
                  if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    String formName = null;
                    // formName names the form bean that every define tag below reads, and it also
                    // yields the page key; a null formName makes lastIndexOf throw and the request
                    // ends in the exception handler.
                    formName = (String)pageContext
                      .findAttribute("formName");

                    _jspx_out.write(_jsp_string1);

                    _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibs.get("_jspx_th_tiles_useAttribute_0");
                    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                    _jspx_th_tiles_useAttribute_0.setParent(null);

                    _jspx_th_tiles_useAttribute_0.setName("displayName");
                    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                    _jspx_th_tiles_useAttribute_0.doStartTag();
                    if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      String displayName = null;
                      displayName = (String)pageContext
                        .findAttribute("displayName");

                      _jspx_out.write(_jsp_string1);

                      // Exposes formName's perspective property as the page attribute perspective.
                      _jspx_th_bean_define_0 = (DefineTag)_jspx_th_taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_0.setPageContext(pageContext);
                      _jspx_th_bean_define_0.setParent(null);

                      _jspx_th_bean_define_0.setId("perspective");

                      _jspx_th_bean_define_0.setName(formName);

                      _jspx_th_bean_define_0.setProperty("perspective");
                      _jspx_th_bean_define_0.doStartTag();
                      if (_jspx_th_bean_define_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        Object perspective = null;
                        perspective = pageContext
                          .findAttribute("perspective");

                        _jspx_out.write(_jsp_string4);

                        // The same define handler is reconfigured to expose the form's action
                        // property as newapply.
                        _jspx_th_bean_define_0 = (DefineTag)_jspx_th_taglibs.get("_jspx_th_bean_define_0");
                        _jspx_th_bean_define_0.setPageContext(pageContext);
                        _jspx_th_bean_define_0.setParent(null);

                        _jspx_th_bean_define_0.setId("newapply");

                        _jspx_th_bean_define_0.setName(formName);

                        _jspx_th_bean_define_0.setProperty("action");
                        _jspx_th_bean_define_0.doStartTag();
                        if (_jspx_th_bean_define_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          Object newapply = null;
                          newapply = pageContext.findAttribute("newapply");

                          _jspx_out.write(_jsp_string1);

                          // StringBuffer.append(Object) turns a null into the text "null", so
                          // action is never null; it matters below only when it equals New or Add,
                          // ignoring case.
                          String action = new StringBuffer().append(newapply)
                            .toString();

                          _jspx_out.write(_jsp_string3);

                          // With no property set, the define tag exposes the whole form bean as
                          // cntxt, which is then read as an AbstractDetailForm.
                          _jspx_th_bean_define_1 = (DefineTag)_jspx_th_taglibs.get("_jspx_th_bean_define_1");
                          _jspx_th_bean_define_1.setPageContext(pageContext);
                          _jspx_th_bean_define_1.setParent(null);

                          _jspx_th_bean_define_1.setId("cntxt");

                          _jspx_th_bean_define_1.setName(formName);
                          _jspx_th_bean_define_1.doStartTag();
                          if (_jspx_th_bean_define_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            Object cntxt = null;
                            cntxt = pageContext.findAttribute("cntxt");

                            _jspx_out.write(_jsp_string1);

                            // Empty defaults remain when the form cannot be read. theref and
                            // resourceUri are taken from the session before it is updated, so they
                            // hold the values the previous request stored, not the ones from this
                            // form.
                            String thecontext = "";
                            String theref = "";
                            String refTemp = "";
                            String resourceUri = "";
                            String resourceTemp = "";

                            // Any failure here is swallowed and leaves each variable as assigned
                            // so far. For example, a ClassCastException on the cast leaves
                            // thecontext, refTemp and resourceTemp empty, and the branch below
                            // then stores three empty strings in the session.
                            try {
                              AbstractDetailForm cntxtForm = (AbstractDetailForm)cntxt;
                              thecontext = cntxtForm.getContextId();
                              refTemp = cntxtForm.getRefId();
                              theref = (String)session.getAttribute("theref");

                              resourceTemp = cntxtForm.getResourceUri();
                              resourceUri = (String)session.getAttribute("theresource");
                            } catch (Exception ex) {
                            }
                            // Only a null context id from the form restores all three values from
                            // the session; an empty string counts as present and overwrites the
                            // stored ones.
                            if (thecontext != null) {
                              session.setAttribute("thecontext", thecontext);
                              session.setAttribute("theref", refTemp);

                              session.setAttribute("theresource", resourceTemp);

                            }
                            else
                            {
                              thecontext = (String)session.getAttribute("thecontext");
                              theref = (String)session.getAttribute("theref");

                              resourceUri = (String)session.getAttribute("theresource");
                            }

                            _jspx_out.write(_jsp_string5);

                            // emitErrors prints the error messages; when the errors tag asks to
                            // skip the page it returns true and none of the title block is
                            // written.
                            if (!(emitErrors(_jspx_th_taglibs, pageContext))) {
                              _jspx_out.write(_jsp_string6);

                              String pluginId = "";
                              String pluginContextRoot = "";
                              boolean plugin = false;

                              // An image value holding pluginId= yields everything after that
                              // 9-character marker as the plugin id; otherwise pluginContextRoot=,
                              // 18 characters, yields the context root. For "img.gif pluginId=abc"
                              // the index is 8 and pluginId becomes "abc". The pluginId marker is
                              // checked first, so only one of the two values is ever set. A null
                              // image makes indexOf throw into the page exception handler.
                              int index = 0;
                              if (objectTypeImage != "") {
                                index = objectTypeImage.indexOf("pluginId=");
                                if (index >= 0) {
                                  pluginId = objectTypeImage.substring(
                                    index + 9);
                                  plugin = true;
                                  if (index != 0)
                                    objectTypeImage.substring(0, index);
                                  else {
                                    String objectImage = "";
                                  }
                                } else { index = objectTypeImage.indexOf("pluginContextRoot=");
                                  if (index >= 0) {
                                    pluginContextRoot = objectTypeImage.substring(
                                      index + 18);
                                    plugin = true;
                                    if (index != 0)
                                      objectTypeImage.substring(0, index);
                                    else {
                                      String objectImage = "";
                                    }
                                  }
                                }
                              }
                              // The plugin information tag runs only when a marker was found, with
                              // one of its two values empty; a SKIP_PAGE from it returns at once,
                              // and the finally block still releases everything.
                              if (plugin) {
                                _jspx_out.write(_jsp_string1);

                                _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag)_jspx_th_taglibs.get("_jspx_th_ibmcommon_setPluginInformation_0");
                                _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
                                _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);

                                _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);

                                _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);

                                _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
                                if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                  return;
                                _jspx_out.write(_jsp_string1);

                              }

                              _jspx_out.write(_jsp_string3);

                              // Struts keeps its default message resources in the servlet context
                              // under this key; the three lookups below need it to be present.
                              MessageResources resources = (MessageResources)pageContext
                                .getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

                              String pathInfo = "";

                              // pageKey is the form's last name segment with a trailing DetailForm
                              // swapped for .detail. After a dot, the segment always gets .detail:
                              // "a.b.TransactionClassDetailForm" gives "TransactionClass.detail"
                              // and "a.b.Other" gives "Other.detail". With no dot, only a name
                              // ending in DetailForm changes: "XDetailForm" gives "X.detail" while
                              // "xForm" stays "xForm". The key identifies this page in the trail
                              // and names its help topic.
                              String fldStr = "DetailForm";
                              String pageKey = "";
                              int len = 0;
                              int compStr = 0;
                              // 46 is the character code of '.', so this finds the last dot; a dot
                              // at position 0 takes the no-dot branch.
                              int ix = formName.lastIndexOf(46);
                              if (ix > 0) {
                                int ii = formName.length();
                                pageKey = formName.substring(ix + 1, ii);
                                if (pageKey.endsWith(fldStr)) {
                                  len = fldStr.length();
                                  compStr = pageKey.length();
                                  pageKey = pageKey.substring(0, compStr - 
                                    len);
                                }
                                pageKey = new StringBuffer(
                                  String.valueOf(pageKey))
                                  .append(".detail").toString();
                              }
                              else {
                                len = fldStr.length();
                                compStr = formName.length();
                                if (formName.endsWith(fldStr)) {
                                  pageKey = formName.substring(0, 
                                    compStr - len);
                                  pageKey = new StringBuffer(
                                    String.valueOf(pageKey))
                                    .append(".detail").toString();
                                }
                                else {
                                  pageKey = formName;
                                }
                              }

                              _jspx_out.write(_jsp_string7);

                              // Localized New and Add button labels, used to spot a trail entry
                              // left by a New or Add page, plus displayName looked up as a message
                              // key for the fallback title.
                              String newText = resources.getMessage(request
                                .getLocale(), "button.new");
                              String addText = resources.getMessage(request
                                .getLocale(), "button.add");
                              String messageText = resources.getMessage(request
                                .getLocale(), displayName);

                              _jspx_out.write(_jsp_string8);

                              _jspx_out.write(_jsp_string9);

                              // Exposes the form property named by the instanceDetails tile
                              // attribute as description; its text becomes the page title.
                              _jspx_th_bean_define_0 = (DefineTag)_jspx_th_taglibs.get("_jspx_th_bean_define_0");
                              _jspx_th_bean_define_0.setPageContext(pageContext);
                              _jspx_th_bean_define_0.setParent(null);

                              _jspx_th_bean_define_0.setId("description");

                              _jspx_th_bean_define_0.setName(formName);

                              _jspx_th_bean_define_0.setProperty(instanceDetails);
                              _jspx_th_bean_define_0.doStartTag();
                              if (_jspx_th_bean_define_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                Object description = null;
                                description = pageContext
                                  .findAttribute("description");

                                _jspx_out.write(_jsp_string9);

                                // A null description turns into the text "null" here, so the
                                // fallback to messageText below applies only to an empty value.
                                String descTmp = new StringBuffer().append(description).toString();

                                _jspx_out.write(_jsp_string9);

                                if (descTmp.equals("")) {
                                  _jspx_out.write(_jsp_string9);

                                  descTmp = messageText;
                                }

                                _jspx_out.write(_jsp_string10);

                                String serviceClassUri = "";
                                String facesExecution1 = "";
                                String backTmp = "";
                                String thecontext2 = "";
                                String goodPriorURI = "";
                                String tempStr = "";
                                String uri = "";
                                // The Referer header tells which page the user came from and
                                // drives the trail; without one, uri is the literal badURL and
                                // index16 below forces a trail reset.
                                if (request.getHeader("Referer") == null) {
                                  uri = "badURL";
                                } else {
                                  uri = request.getHeader("Referer");
                                }

                                Pattern.compile("\\?");

                                // p splits a query on '&', giving one name=value parameter per
                                // piece.
                                Pattern p = Pattern.compile("&");
                                String tStr = "";
                                // Splits the referer at its first '?': tStr gets the query and
                                // goodPriorURI the part before it; with no '?' both stay empty.
                                int index1 = uri.indexOf("?");
                                if (index1 > -1) {
                                  tStr = uri.substring(index1 + 1);
                                  goodPriorURI = uri.substring(0, index1);
                                }
                                // When the referer mentions contextId anywhere, its query is
                                // rebuilt parameter by parameter in the same order. A parameter
                                // containing contextId, refId, perspective or resourceUri (checked
                                // in that order, by substring) is replaced with the current value
                                // when one is available; any other parameter is kept. For example,
                                // "/c/a.do?contextId=old&refId=r1&x=1" with thecontext "new" and
                                // theref "r2" becomes "/c/a.do?contextId=new&refId=r2&x=1".
                                if (uri.indexOf("contextId") > -1)
                                {
                                  String[] pStr = p.split(tStr);
                                  for (int i = 0; i < pStr.length; ++i) {
                                    // The first parameter starts backTmp and each later one is
                                    // appended after '&', so the rebuilt query keeps the original
                                    // parameter count.
                                    if (pStr[i].indexOf("contextId") > -1) {
                                      tempStr = new StringBuffer()
                                        .append("contextId=")
                                        .append(thecontext).toString();
                                      if (thecontext != null) {
                                        if (i == 0)
                                          backTmp = tempStr;
                                        else
                                          backTmp = 
                                            new StringBuffer(
                                            String.valueOf(backTmp))
                                            .append("&").append(tempStr)
                                            .toString();
                                      }
                                      else if (i == 0)
                                        backTmp = pStr[i];
                                      else
                                        backTmp = 
                                          new StringBuffer(
                                          String.valueOf(backTmp))
                                          .append("&").append(pStr[i])
                                          .toString();
                                    }
                                    else if (pStr[i].indexOf("refId") > -1) {
                                      tempStr = new StringBuffer()
                                        .append("refId=")
                                        .append(theref).toString();
                                      if (theref != null) {
                                        if (i == 0)
                                          backTmp = tempStr;
                                        else
                                          backTmp = 
                                            new StringBuffer(
                                            String.valueOf(backTmp))
                                            .append("&").append(tempStr)
                                            .toString();
                                      }
                                      else if (i == 0)
                                        backTmp = pStr[i];
                                      else
                                        backTmp = 
                                          new StringBuffer(
                                          String.valueOf(backTmp))
                                          .append("&").append(pStr[i])
                                          .toString();
                                    }
                                    else if (pStr[i].indexOf("perspective") > -1) {
                                      // perspective takes the current request's parameter rather
                                      // than a session value; a request without that parameter
                                      // keeps the referer's own.
                                      tempStr = new StringBuffer()
                                        .append("perspective=")
                                        .append(request.getParameter(
                                        "perspective")).toString();
                                      if (request.getParameter("perspective") != null) {
                                        if (i == 0)
                                          backTmp = tempStr;
                                        else
                                          backTmp = 
                                            new StringBuffer(
                                            String.valueOf(backTmp))
                                            .append("&").append(tempStr)
                                            .toString();
                                      }
                                      else if (i == 0)
                                        backTmp = pStr[i];
                                      else
                                        backTmp = 
                                          new StringBuffer(
                                          String.valueOf(backTmp))
                                          .append("&").append(pStr[i])
                                          .toString();
                                    }
                                    else if (pStr[i].indexOf("resourceUri") > -1) {
                                      // resourceUri is written from the session-derived
                                      // resourceUri, but only when the current request carries a
                                      // resourceUri parameter; otherwise the referer's parameter
                                      // stays.
                                      tempStr = new StringBuffer()
                                        .append("resourceUri=")
                                        .append(resourceUri).toString();
                                      if (request.getParameter("resourceUri") != null) {
                                        if (i == 0)
                                          backTmp = tempStr;
                                        else {
                                          backTmp = 
                                            new StringBuffer(
                                            String.valueOf(backTmp))
                                            .append("&").append(tempStr)
                                            .toString();
                                        }
                                      }
                                      else if (i == 0)
                                        backTmp = pStr[i];
                                      else
                                        backTmp = 
                                          new StringBuffer(
                                          String.valueOf(backTmp))
                                          .append("&").append(pStr[i])
                                          .toString();
                                    }
                                    else if (i == 0)
                                      backTmp = pStr[i];
                                    else
                                      backTmp = 
                                        new StringBuffer(
                                        String.valueOf(backTmp))
                                        .append("&").append(pStr[i])
                                        .toString();
                                  }
                                  // The rebuilt referer replaces uri; when the referer had no '?',
                                  // goodPriorURI is empty and uri then starts with '?'.
                                  uri = new StringBuffer(
                                    String.valueOf(goodPriorURI))
                                    .append("?").append(backTmp)
                                    .toString();
                                }

                                // With a query string present, requestURI is widened to path plus
                                // query so the marker checks below can see the query; without one,
                                // requestURI stays the bare path.
                                String queryString = request.getQueryString();

                                // requestMethod decides below whether a New or Add page is titled
                                // with the button label.
                                String requestMethod = request.getMethod();
                                String requestURI = request.getRequestURI();
                                if (queryString != null) {
                                  // Four fragments, each starting with '&', are prepared for
                                  // serviceClassUri; an absent request parameter appears in them
                                  // as the text null.
                                  tempStr = new StringBuffer()
                                    .append("&resourceUri=")
                                    .append(request.getParameter("resourceUri"))
                                    .toString();

                                  String tempContext = new StringBuffer()
                                    .append("&contextId=")
                                    .append(thecontext).toString();

                                  String perspectiveStr = 
                                    new StringBuffer()
                                    .append("&perspective=")
                                    .append(request
                                    .getParameter("perspective"))
                                    .toString();

                                  String refId = new StringBuffer()
                                    .append("&refId=")
                                    .append(request.getParameter("refId"))
                                    .toString();

                                  requestURI = new StringBuffer(
                                    String.valueOf(request.getRequestURI()))
                                    .append("?")
                                    .append(request.getQueryString())
                                    .toString();

                                  // Without a refId parameter the trail falls back to the service
                                  // class details action. The ref id comes from the session's
                                  // ParentForm, which must then be present, and uri itself is
                                  // replaced by that action on the referer's host part.
                                  if (request.getParameter("refId") == null)
                                  {
                                    AbstractDetailForm ParentForm = (AbstractDetailForm)session.getAttribute("ParentForm");

                                    refId = new StringBuffer()
                                      .append("&refId=")
                                      .append(ParentForm.getRefId())
                                      .toString();

                                    String tmpUri = uri.indexOf("/ibm/console/") < 0 ? "" : uri.substring(0, 
                                      uri.indexOf("/ibm/console/"));
                                    uri = new StringBuffer(
                                      String.valueOf(tmpUri))
                                      .append(
                                      "/ibm/console/DisplayServiceClassDetails.do")
                                      .toString();
                                    // The result reads
                                    // DisplayServiceClassDetails.do?perspective=tab.configuration
                                    // followed by the refId, contextId, resourceUri and
                                    // perspective fragments, so perspective appears twice.
                                    serviceClassUri = new StringBuffer(
                                      String.valueOf(uri))
                                      .append(
                                      "?perspective=tab.configuration")
                                      .append(refId).append(tempContext)
                                      .append(tempStr).append(
                                      perspectiveStr).toString();
                                  }
                                }

                                // Flags for where the user came from. Navigator, banner, logoff,
                                // the cluster topology view or a cheat sheet page reset the trail.
                                // Status pages (index13), event or configuration problem views
                                // (index14) and their collection actions (index15) leave the trail
                                // unprinted and add no entry for this page.
                                int index1a = 
                                  uri.indexOf(
                                  "/ibm/console/secure/navigator.jsp");
                                int index2 = uri
                                  .indexOf("/ibm/console/secure/banner.jsp");
                                int index3 = uri
                                  .indexOf("/ibm/console/secure/logon.do");
                                int index7 = uri
                                  .indexOf("/ibm/console/secure/logoff.do");
                                int index11 = uri
                                  .indexOf("ClusterTopology.content.main");

                                int index13 = uri.indexOf("status.jsp");
                                if (index13 == -1)
                                  index13 = uri.indexOf("statusTray.do");
                                int index14 = uri
                                  .indexOf("events.content.main");
                                if (index14 == -1)
                                  index14 = uri
                                    .indexOf("configproblems.content.main");
                                int index15 = uri
                                  .indexOf("eventCollection.do");
                                if (index15 == -1)
                                  index15 = uri
                                    .indexOf("configProbCollection.do");
                                int index16 = uri.indexOf("cheatSheet");
                                // A missing Referer counts as a cheat sheet hit, so a request
                                // without one always starts a fresh trail.
                                if (request.getHeader("Referer") == null)
                                  index16 = 1;
                                // These five checks look at this request's own URI and query, not
                                // at the referer.
                                int index17 = requestURI
                                  .indexOf("browseServersAction=");
                                int index18 = requestURI
                                  .indexOf("browseNodesAction=");
                                int index19 = requestURI
                                  .indexOf("quickSearchState=");
                                int index20 = requestURI.indexOf("show=");
                                int index21 = requestURI
                                  .indexOf("scopeShow=");
                                // pop means the trail is cut back and this page takes slot
                                // pvtIndex; push means this page goes after the last filled slot.
                                String pop = "push";
                                int pvtIndex = 0;

                                // The trail holds at most 15 crumbs in three parallel arrays:
                                // display name, link and page key per slot; an empty name marks
                                // the first free slot.
                                int numberCrumbs = 15;
                                String[] storeBClinksAry = { "", "", "", 
                                  "", "", "", "", "", "", "", "", "", "", "", 
                                  "" };
                                String[] storeBCnamesAry = { "", "", "", 
                                  "", "", "", "", "", "", "", "", "", "", "", 
                                  "" };
                                String[] storeBCpageIdAry = { "", "", "", 
                                  "", "", "", "", "", "", "", "", "", "", "", 
                                  "" };
                                // A reset stores three fresh empty arrays, blanks the stored
                                // context, ref and resource ids, and removes goodpriorpage.
                                if ((index1a > -1) || (index2 > -1) || (index7 > -1) || 
                                  (index11 > -1) || (index16 > -1)) {
                                  session.setAttribute("bcnames", storeBCnamesAry);
                                  session.setAttribute("bclinks", storeBClinksAry);
                                  session.setAttribute("bcpageid", storeBCpageIdAry);
                                  session.setAttribute("thecontext", "");
                                  session.setAttribute("theref", "");

                                  session.setAttribute("theresource", "");

                                  session.removeAttribute("goodpriorpage");
                                }

                                // The arrays are changed in place below and stored again at the
                                // end. They must be present with at least 15 slots; when there was
                                // no reset above and nothing was stored earlier, the loop below
                                // throws on the null array.
                                String[] storeBClinksAry1 = (String[])session.getAttribute("bclinks");
                                String[] storeBCnamesAry1 = (String[])session.getAttribute("bcnames");
                                String[] storeBCpageIdAry1 = (String[])session.getAttribute("bcpageid");

                                // lastCrumb is the first slot with an empty name, e.g. 2 for names
                                // {"Servers", "Details", "", …}. With all 15 names filled, no slot
                                // matches and lastCrumb stays 0; so lastCrumb, and every pvtIndex
                                // derived from it, never exceeds 14 and slot pvtIndex is always in
                                // range.
                                int lastCrumb = 0;
                                for (int k = 0; k < numberCrumbs; ++k) {
                                  if (storeBCnamesAry1[k].equals("")) {
                                    lastCrumb = k;
                                    break;
                                  }
                                }

                                // A New page whose last crumb already carries the New label
                                // replaces that crumb instead of stacking another. For names {"A",
                                // "B", New}, lastCrumb is 3 and pvtIndex 2; names and page ids are
                                // cleared from slot 2 and links from slot 3, so slot 2 keeps its
                                // link.
                                if (action.equalsIgnoreCase("New"))
                                {
                                  if (lastCrumb > 0 && storeBCnamesAry1[(lastCrumb - 1)].equals(newText)) {
                                    pop = "pop";
                                    pvtIndex = lastCrumb - 1;
                                    for (int q = pvtIndex; q < numberCrumbs; ++q) {
                                      storeBCnamesAry1[q] = "";
                                      storeBCpageIdAry1[q] = "";
                                      if (pvtIndex != q) {
                                        storeBClinksAry1[q] = "";
                                      }
                                    }
                                  }
                                  // Only a non-GET request titles the page with the New label; a
                                  // GET keeps the description as title.
                                  if (!(requestMethod.equalsIgnoreCase("get")))
                                    descTmp = newText;
                                }
                                else if (action.equalsIgnoreCase("Add")) {
                                  // Same replacement as for New, matched against the localized Add
                                  // label.
                                  if (lastCrumb > 0 && storeBCnamesAry1[(lastCrumb - 1)].equals(addText)) {
                                    pop = "pop";
                                    pvtIndex = lastCrumb - 1;

                                    for (int q = pvtIndex; q < numberCrumbs; ++q) {
                                      storeBCnamesAry1[q] = "";
                                      storeBCpageIdAry1[q] = "";
                                      if (pvtIndex != q) {
                                        storeBClinksAry1[q] = "";
                                      }
                                    }
                                  }

                                  if (!(requestMethod.equalsIgnoreCase("get")))
                                    descTmp = addText;
                                }
                                else if ((index19 > 0) || (index20 > 0) || 
                                  (index21 > 0))
                                {
                                  // A list-state request (quickSearchState=, show= or scopeShow=
                                  // past position 0 of the request URI) that is not a browse
                                  // action reuses the last filled slot, or slot 0 on an empty
                                  // trail; show= also matches inside scopeShow=.
                                  if ((index17 < 0) && (index18 < 0)) {
                                    pop = "pop";
                                    if (lastCrumb > 0)
                                      pvtIndex = lastCrumb - 1;
                                    else
                                      pvtIndex = lastCrumb;
                                  }
                                }
                                else {
                                  // Otherwise, a page already in the trail cuts it back to its own
                                  // slot. With page ids {Cell.detail, TransactionClass.detail,
                                  // X.detail} and pageKey TransactionClass.detail, pvtIndex
                                  // becomes 1, names and page ids clear from slot 1 and links from
                                  // slot 2. With no match, pop stays unset and the page is pushed.
                                  for (int n = 0; n < lastCrumb; ++n) {
                                    if (pageKey.equals(storeBCpageIdAry1[n])) {
                                      pvtIndex = n;
                                      for (int q = pvtIndex; q < numberCrumbs; ++q) {
                                        storeBCnamesAry1[q] = "";
                                        storeBCpageIdAry1[q] = "";
                                        if (pvtIndex != q) {
                                          storeBClinksAry1[q] = "";
                                        }
                                      }
                                      pop = "pop";
                                      break;
                                    }
                                  }
                                }

                                // Push: this page takes the first free slot. The previous crumb's
                                // link is filled in when it lacks all seven navigable markers such
                                // as .do?EditAction=true or show=. The source is the referer if it
                                // has a marker, then serviceClassUri if that has one, else badURL,
                                // which the printer shows as plain text.
                                if (!(pop.equals("pop"))) {
                                  pvtIndex = lastCrumb;
                                  if (pvtIndex >= 1) {
                                    if ((storeBClinksAry1[(pvtIndex - 1)]
                                      .indexOf(".do?EditAction=true") < 0) && 
                                      (storeBClinksAry1[(
                                      pvtIndex - 1)]
                                      .indexOf(
                                      ".do?forwardName=") < 
                                      0) && 
                                      (storeBClinksAry1[(
                                      pvtIndex - 1)]
                                      .indexOf(
                                      ".do?action=") < 0) && 
                                      (storeBClinksAry1[(
                                      pvtIndex - 1)]
                                      .indexOf(
                                      ".do?perspective=") < 
                                      0) && 
                                      (storeBClinksAry1[(pvtIndex - 1)]
                                      .indexOf(
                                      "scopeShow=") < 0) && 
                                      (storeBClinksAry1[(pvtIndex - 1)]
                                      .indexOf(
                                      "quickSearchState=") < 
                                      0) && 
                                      (storeBClinksAry1[(pvtIndex - 1)]
                                      .indexOf(
                                      "show=") < 0))
                                    {
                                      if ((uri.indexOf(".do?EditAction=true") > -1) || 
                                        (uri.indexOf(
                                        ".do?forwardName=") > 
                                        -1) || 
                                        (uri.indexOf(".do?action=") > -1) || 
                                        (uri.indexOf(
                                        ".do?perspective=") > 
                                        -1) || 
                                        (uri.indexOf("scopeShow=") > -1) || 
                                        (uri
                                        .indexOf(
                                        "quickSearchState=") > 
                                        -1) || 
                                        (uri.indexOf(
                                        "show=") > -1))
                                      {
                                        storeBClinksAry1[(pvtIndex - 
                                          1)] = uri;
                                      }
                                      else if ((serviceClassUri
                                        .indexOf(
                                        ".do?EditAction=true") > 
                                        -1) || 
                                        (serviceClassUri
                                        .indexOf(
                                        ".do?forwardName=") > 
                                        -1) || 
                                        (serviceClassUri
                                        .indexOf(
                                        ".do?action=") > -1) || 
                                        (serviceClassUri
                                        .indexOf(
                                        ".do?perspective=") > 
                                        -1) || 
                                        (serviceClassUri
                                        .indexOf(
                                        "scopeShow=") > -1) || 
                                        (serviceClassUri
                                        .indexOf(
                                        "quickSearchState=") > 
                                        -1) || 
                                        (serviceClassUri.indexOf(
                                        "show=") > -1))
                                      {
                                        storeBClinksAry1[(pvtIndex - 
                                          1)] = serviceClassUri;
                                      }
                                      else {
                                        storeBClinksAry1[(pvtIndex - 
                                          1)] = "badURL";
                                      }
                                    }
                                  }
                                  else if ((storeBClinksAry1[pvtIndex]
                                    .indexOf(".do?EditAction=true") < 0) && 
                                    (storeBClinksAry1[
                                    pvtIndex]
                                    .indexOf(".do?forwardName=") < 
                                    0) && 
                                    (storeBClinksAry1[
                                    pvtIndex]
                                    .indexOf(".do?action=") < 0) && 
                                    (storeBClinksAry1[
                                    pvtIndex]
                                    .indexOf(".do?perspective=") < 
                                    0) && 
                                    (storeBClinksAry1[pvtIndex]
                                    .indexOf(
                                    "scopeShow=") < 0) && 
                                    (storeBClinksAry1[pvtIndex]
                                    .indexOf(
                                    "quickSearchState=") < 
                                    0) && 
                                    (storeBClinksAry1[pvtIndex]
                                    .indexOf(
                                    "show=") < 0))
                                  {
                                    // On an empty trail (pvtIndex 0), slot 0's own link is checked
                                    // and filled by the same rules.
                                    if ((uri.indexOf(".do?EditAction=true") > -1) || 
                                      (uri.indexOf(
                                      ".do?forwardName=") > 
                                      -1) || 
                                      (uri.indexOf(".do?action=") > -1) || 
                                      (uri.indexOf(
                                      ".do?perspective=") > 
                                      -1) || 
                                      (uri.indexOf("scopeShow=") > -1) || 
                                      (uri
                                      .indexOf(
                                      "quickSearchState=") > 
                                      -1) || 
                                      (uri.indexOf(
                                      "show=") > -1))
                                    {
                                      storeBClinksAry1[
                                        pvtIndex] = 
                                        uri;
                                    }
                                    else if ((serviceClassUri
                                      .indexOf(
                                      ".do?EditAction=true") > 
                                      -1) || 
                                      (serviceClassUri
                                      .indexOf(
                                      ".do?forwardName=") > 
                                      -1) || 
                                      (serviceClassUri
                                      .indexOf(
                                      ".do?action=") > -1) || 
                                      (serviceClassUri
                                      .indexOf(
                                      ".do?perspective=") > 
                                      -1) || 
                                      (serviceClassUri
                                      .indexOf(
                                      "scopeShow=") > -1) || 
                                      (serviceClassUri
                                      .indexOf(
                                      "quickSearchState=") > 
                                      -1) || 
                                      (serviceClassUri.indexOf(
                                      "show=") > -1))
                                    {
                                      storeBClinksAry1[
                                        pvtIndex] = 
                                        serviceClassUri;
                                    }
                                    else {
                                      storeBClinksAry1[
                                        pvtIndex] = 
                                        "badURL";
                                    }
                                  }

                                  // After a push, the trail is cut at the first link that appears
                                  // again in any later slot, empty slots included. With links {L0,
                                  // L1, L0, "", …} and lastCrumb 3, slot 2 repeats slot 0, so
                                  // names and page ids clear from slot 1, links from slot 2, and
                                  // the page goes to slot 1. An empty link in a used slot matches
                                  // the empty free slots and cuts the trail the same way.
                                  for (int ii = 0; ii < lastCrumb; ++ii) {
                                    String tmpStr1 = storeBClinksAry1[ii];
                                    int jjj = ii + 1;
                                    for (int j = jjj; j < numberCrumbs; ++j) {
                                      if (storeBClinksAry1[j].equals(tmpStr1)) {
                                        for (int k = jjj; k < numberCrumbs; 
                                          ++k) {
                                          storeBCnamesAry1[k] = "";
                                          storeBCpageIdAry1[k] = "";
                                          if (jjj != k) {
                                            storeBClinksAry1[k] = "";
                                          }
                                        }
                                        pop = "pop";
                                        pvtIndex = jjj;
                                        break;
                                      }
                                    }

                                    // Only the first repeated link found causes a cut.
                                    if (pop.equals("pop"))
                                      break;
                                  }
                                }
                                else if ((lastCrumb - pvtIndex == 1) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf(".do?EditAction=true") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf(".do?forwardName=") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf(".do?action=") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf(".do?perspective=") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf("scopeShow=") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf("quickSearchState=") < 0) && 
                                  (storeBClinksAry1[pvtIndex]
                                  .indexOf("show=") < 0))
                                {
                                  // Pop onto the last filled slot: when that slot's link has no
                                  // navigable marker, it is filled from the referer or
                                  // serviceClassUri in the same order as for a push, else with
                                  // badURL.
                                  if ((uri.indexOf(".do?EditAction=true") > -1) || 
                                    (uri.indexOf(".do?forwardName=") > -1) || 
                                    (uri.indexOf(".do?action=") > -1) || 
                                    (uri.indexOf(".do?perspective=") > -1) || 
                                    (uri.indexOf("scopeShow=") > -1) || 
                                    (uri.indexOf("quickSearchState=") > -1) || 
                                    (uri.indexOf("show=") > -1))
                                  {
                                    storeBClinksAry1[pvtIndex] = uri;
                                  }
                                  else if ((serviceClassUri
                                    .indexOf(".do?EditAction=true") > -1) || 
                                    (serviceClassUri
                                    .indexOf(".do?forwardName=") > -1) || 
                                    (serviceClassUri
                                    .indexOf(".do?action=") > -1) || 
                                    (serviceClassUri
                                    .indexOf(".do?perspective=") > -1) || 
                                    (serviceClassUri
                                    .indexOf("scopeShow=") > -1) || 
                                    (serviceClassUri
                                    .indexOf("quickSearchState=") > -1) || 
                                    (serviceClassUri.indexOf("show=") > -1))
                                  {
                                    storeBClinksAry1[pvtIndex] = serviceClassUri;
                                  }
                                  else {
                                    storeBClinksAry1[pvtIndex] = "badURL";
                                  }
                                }


                                // The crumbs before this page's slot are printed unless the user
                                // came from a status, event or problem view; with pvtIndex 0
                                // nothing is printed.
                                if (pvtIndex >= 1)
                                {
                                  if ((index14 < 0) && (index13 < 0) && (index15 < 0)) {
                                    // The trail goes in its own H3 with id bread-crumb, ahead of
                                    // the H1 title written further down.
                                    _jspx_out.println(
                                      "<H3 id='bread-crumb'>");
                                    for (int i = 0; i < pvtIndex; ++i) {
                                      // A crumb becomes a link only when its link is not badURL
                                      // and isWebLink accepts it; otherwise only its escaped name
                                      // is printed, and every crumb ends in ' > '.
                                      if (storeBClinksAry1[i].indexOf("badURL") < 0 && 
                                        isWebLink(storeBClinksAry1[i]))
                                        _jspx_out.println(new StringBuffer()
                                          .append(
                                          "<a href='")
                                          .append(
                                          escapeHtml(storeBClinksAry1[i]))
                                          .append("'>")
                                          .append(
                                          escapeHtml(String.valueOf(storeBCnamesAry1[i])))
                                          .append(
                                          "</a> > ").toString());
                                      else {
                                        _jspx_out.println(new StringBuffer()
                                          .append(
                                          escapeHtml(String.valueOf(storeBCnamesAry1[i])))
                                          .append(" > ").toString());
                                      }
                                    }
                                    _jspx_out.println("</H3>");
                                  }

                                }

                                _jspx_out.write(_jsp_string11);

                                // From status, event or problem views the trail is stored back
                                // without this page, so link changes made above still persist.
                                // Otherwise this page's title and key fill slot pvtIndex, while
                                // the link in that slot stays as it was until a later push fills
                                // it from that request's referer.
                                if ((index14 > -1) || (index13 > -1) || (index15 > -1))
                                {
                                  session.setAttribute("bcnames", storeBCnamesAry1);
                                  session.setAttribute("bclinks", storeBClinksAry1);
                                  session.setAttribute("bcpageid", storeBCpageIdAry1);
                                } else {
                                  storeBCnamesAry1[pvtIndex] = descTmp;
                                  storeBCpageIdAry1[pvtIndex] = pageKey;
                                  session.setAttribute("bcnames", storeBCnamesAry1);
                                  session.setAttribute("bclinks", storeBClinksAry1);
                                  session.setAttribute("bcpageid", storeBCpageIdAry1);
                                }

                                _jspx_out.write(_jsp_string12);

                                // The title is escaped before printing; a null descTmp prints as
                                // the text null.
                                _jspx_out.println(escapeHtml(String.valueOf(descTmp)));

                                _jspx_out.write(_jsp_string13);

                                _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibs.get("_jspx_th_bean_message_0");
                                _jspx_th_bean_message_0.setPageContext(pageContext);
                                _jspx_th_bean_message_0.setParent(null);

                                // The instruction paragraph shows the message whose key is the
                                // instanceDescription tile attribute; a SKIP_PAGE from this tag
                                // returns before the help icon.
                                _jspx_th_bean_message_0.setKey(instanceDescription);
                                _jspx_th_bean_message_0.doStartTag();
                                if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                {
                                  return;
                                }
                                _jspx_out.write(_jsp_string14);

                                _jspx_th_ibmcommon_info_0 = (InfoTag)_jspx_th_taglibs.get("_jspx_th_ibmcommon_info_0");
                                _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
                                _jspx_th_ibmcommon_info_0.setParent(null);

                                // The help icon links to the topic named by pageKey; a SKIP_PAGE
                                // from this tag returns before the paragraph is closed.
                                _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image");

                                _jspx_th_ibmcommon_info_0.setTopic(pageKey);
                                _jspx_th_ibmcommon_info_0.doStartTag();
                                if (_jspx_th_ibmcommon_info_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                {
                                  return;
                                }
                                _jspx_out.write(_jsp_string15);

                                // Both trace maps are removed from the session whenever the first
                                // one is present.
                                if (session.getAttribute("traceOptionValuesMap") != null)
                                {
                                  session.removeAttribute("traceOptionValuesMap");

                                  session.removeAttribute("traceGroupsMap");

                                }

                                _jspx_out.write(_jsp_string16);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } catch (Throwable t) {
      // A SkipPageException is how a tag ends the page and produces no error output. Anything else
      // discards unflushed output and goes to the page context's error handling, which is skipped
      // when pageContext was never obtained.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t); 
      }
      else
      {
        // Console tags signal skipping with this subclass, which prints its stack trace only when
        // tracing is enabled.
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Runs on every exit, including the early returns after a SKIP_PAGE, so the page context is
      // released and the handlers go back to the pool each time.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_taglibs);
    }
  }

  // Accepts relative links and absolute links with an http or https scheme.
  private static boolean isWebLink(String link)
  {
    // A link with no colon, such as "list.do?x=1", is relative and accepted.
    int colon = link.indexOf(':');
    if (colon < 0) {
      return true;
    }
    // A '/', '?' or '#' before the first colon puts the colon in the path, query or fragment, as
    // in "/a?t=1:2", so the link still counts as relative.
    for (int i = 0; i < colon; ++i) {
      char c = link.charAt(i);
      if (c == '/' || c == '?' || c == '#') {
        return true;
      }
    }
    String scheme = link.substring(0, colon).trim().toLowerCase();
    return scheme.equals("http") || scheme.equals("https");
  }

  // Escapes characters that could break out of a quoted HTML attribute value.
  private static String escapeHtml(String value)
  {
    // Maps the five characters one at a time, so an existing entity is escaped again: "a&amp;b"
    // becomes "a&amp;amp;b" and "<b>" becomes "&lt;b&gt;". A null value throws, so the callers
    // pass names through String.valueOf and a null name prints as null.
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < value.length(); ++i) {
      char c = value.charAt(i);
      switch (c) {
        case '&':
          escaped.append("&amp;");
          break;
        case '<':
          escaped.append("&lt;");
          break;
        case '>':
          escaped.append("&gt;");
          break;
        case '"':
          escaped.append("&quot;");
          break;
        case '\'':
          escaped.append("&#39;");
          break;
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Borrows one handler per tag use from the request's pool through getTagHandler, keyed by a pool
   * name and the handler class, and files each under the name the page code looks it up by. The
   * map must hold every key read in _jspService and emitErrors; otherwise the lookup yields null
   * and the first setter throws.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_taglibs = new HashMap();
    _jspx_th_taglibs.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));

    _jspx_th_taglibs.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));

    _jspx_th_taglibs.put("_jspx_th_bean_define_1", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", "org.apache.struts.taglib.bean.DefineTag"));

    _jspx_th_taglibs.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));

    _jspx_th_taglibs.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));

    _jspx_th_taglibs.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_th_taglibs.put("_jspx_th_ibmcommon_info_0", (InfoTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", "com.ibm.ws.console.taglib.common.InfoTag"));
    return _jspx_th_taglibs;
  }

  /**
   * Returns each borrowed handler under the same pool name it was taken with, whether or not its
   * tag ran; these pool names must match those in initTaglibLookup one for one.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookup) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)taglibLookup.get("_jspx_th_bean_define_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", (DefineTag)taglibLookup.get("_jspx_th_bean_define_1"));

    putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag)taglibLookup.get("_jspx_th_ibmcommon_errors_0"));

    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)taglibLookup.get("_jspx_th_bean_message_0"));

    putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag)taglibLookup.get("_jspx_th_ibmcommon_info_0"));
  }

  /**
   * Runs the errors tag, which writes any pending messages, and returns true when the tag asks for
   * the rest of the page to be skipped, so the caller writes nothing more of the title block.
   */
  private boolean emitErrors(HashMap _jspx_th_taglibs, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    ErrorsTag _jspx_th_ibmcommon_errors_0 = (ErrorsTag)_jspx_th_taglibs.get("_jspx_th_ibmcommon_errors_0");
    _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_errors_0.setParent(null);

    _jspx_th_ibmcommon_errors_0.doStartTag();
    if (_jspx_th_ibmcommon_errors_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }

    return false;
  }
}
