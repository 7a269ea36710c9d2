/*
 * Renders an HTML confirmation page that lists the applications chosen for removal, with OK and
 * Cancel submit buttons that post to middlewareappsRemoveSplat.do. _jspService takes pooled tag
 * handlers from a per-request map built by initTaglibLookup. It drives each handler through
 * setPageContext, setParent, doStartTag and doEndTag, and hands every handler back through
 * cleanupTaglibLookup in its finally block. The selected ids and the candidate detail forms come
 * from a collection form stored in the HTTP session. Each private helper renders one tag and
 * returns true when that tag asks to skip the rest of the page, so the caller then stops writing.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

public final class _removeSplat extends HttpJspBase implements JspClassInformation {
   /**
    * Holds five tag library descriptor entries, filled in the static block and returned by
    * getDependants; the array size must match the number of entries assigned.
    */
   private static String[] _jspx_dependants = new String[5];
   /**
    * Reported by getVersionInformation; set to "unknown" in the static block.
    */
   private static String _jspx_classVersion;
   private static boolean _jspx_isDebugClassFile;
   /**
    * Fixed markup fragments, turned into char arrays once at class load and written between the
    * dynamic values in the order _jspService uses them.
    */
   private static final char[] _jsp_string1 = "\r\n".toCharArray();
   private static final char[] _jsp_string2 = "\r\n\r\n".toCharArray();
   private static final char[] _jsp_string3 = "\r\n\r\n<HEAD>\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n<TITLE>".toCharArray();
   private static final char[] _jsp_string4 = "</TITLE>\r\n\r\n".toCharArray();
   private static final char[] _jsp_string5 = "\r\n\r\n<script language=\"JavaScript\" src=\"".toCharArray();
   private static final char[] _jsp_string6 = "/scripts/menu_functions.js\"></script>\r\n\r\n</HEAD>\r\n                                  \r\n".toCharArray();
   private static final char[] _jsp_string7 = "\r\n\r\n<body CLASS=\"content\">\r\n\r\n  <TABLE WIDTH=\"97%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\r\n    <TR>\r\n        <TD CLASS=\"pageTitle\">".toCharArray();
   private static final char[] _jsp_string8 = "\r\n        </TD>\r\n        <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
   private static final char[] _jsp_string9 = "/secure/content.jsp\"> ".toCharArray();
   private static final char[] _jsp_string10 = "</A>\r\n        </TD>        \r\n    </TR>\r\n  </TABLE>\r\n  \r\n  <TABLE WIDTH=\"97%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n  <TR>\r\n    <TH class=\"wpsPortletTitle\">".toCharArray();
   private static final char[] _jsp_string11 = "</TH>\r\n    <TH class=\"wpsPortletTitleControls\">\r\n    <A href=\"javascript:showHidePortlet('wasUniPortlet')\">\r\n    <img id=\"wasUniPortletImg\" SRC=\"".toCharArray();
   private static final char[] _jsp_string12 = "/images/title_minimize.gif\" alt=\"".toCharArray();
   private static final char[] _jsp_string13 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n    </A>\r\n    </TH>\r\n  </TR>\r\n  </TABLE>  \r\n\r\n  <TABLE WIDTH=\"97%\" CELLPADDING=\"8\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n  <TR> \r\n  <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" ID=\"wasUniPortlet\">\r\n \r\n    <a name=\"important\"></a>\r\n    ".toCharArray();
   private static final char[] _jsp_string14 = " \r\n\r\n".toCharArray();
   private static final char[] _jsp_string15 = "\r\n<p class=\"description-text\">\r\n".toCharArray();
   private static final char[] _jsp_string16 = "  \r\n<p/>\r\n\r\n        <table id=\"serverTable\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" valign=\"top\" width=\"50%\" summary=\"Framing Table\" > \r\n                <tr> \r\n                   <td class=\"complex-property\" valign=\"bottom\" align=\"left\" width=\"100%\" nowrap>                             \r\n                            <table border=\"0\" cellpadding=\"2\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\r\n                                <tr> \r\n                                    <th class=\"column-head-name\" scope=\"col\" nowrap>\r\n                                        ".toCharArray();
   private static final char[] _jsp_string17 = "\r\n                                    </th>\r\n                                </tr>\r\n".toCharArray();
   private static final char[] _jsp_string18 = "\r\n                                    <tr CLASS=\"table-row\"> \r\n                                        <td CLASS=\"collection-table-text\">\r\n                                        ".toCharArray();
   private static final char[] _jsp_string19 = "&nbsp;".toCharArray();
   private static final char[] _jsp_string20 = "\r\n                                        ".toCharArray();
   private static final char[] _jsp_string21 = "\r\n                                        </td>\r\n                                    </tr>\r\n".toCharArray();
   private static final char[] _jsp_string22 = "\r\n                                \r\n                            </table>\r\n                    </td>\r\n            </tr>\r\n    <TR><TD>\r\n            <TABLE width=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\r\n              <tr>\r\n                <td class=\"wizard-button-section\" COLSPAN=\"2\" ALIGN=\"center\">\r\n                    <input type=\"submit\" name=\"appmanagement.button.confirm.ok\" value=\"".toCharArray();
   private static final char[] _jsp_string23 = "\" class=\"buttons\" id=\"navigation\">\r\n                    <input type=\"submit\" name=\"appmanagement.button.confirm.cancel\" value=\"".toCharArray();
   private static final char[] _jsp_string24 = "\" class=\"buttons\" id=\"navigation\">\r\n                </td>\r\n              </tr>\r\n            </TABLE>            \r\n        </TD>\r\n\r\n </TD>\r\n </TR>\r\n </TABLE>\r\n\r\n".toCharArray();
   private static final char[] _jsp_string25 = "\r\n\r\n</BODY>\r\n\r\n".toCharArray();
   private static ProtectedFunctionMapper _jspx_fnmap;

   static {
      // Each slot holds one descriptor path followed by further fields separated by carets; the
      // indexes 0 to 4 fill the whole array.
      _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
      _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
      _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
      _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
      _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
      _jspx_classVersion = new String("unknown");
      _jspx_isDebugClassFile = false;
      _jspx_fnmap = null;
   }

   /**
    * Returns the shared static array itself, so a caller that changes an element changes it for
    * every instance of this class.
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
    * Writes the page in one pass. First the locale tag runs, then the html tag, whose body holds
    * the head, the title bar, the error list and the form with its table of selected applications.
    * Any SKIP_PAGE result from a tag ends the method early. Other failures are sent to the error
    * page, and the finally block always releases the page context and the tag handlers.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspFactory _jspFactory = null;
      PageContext pageContext = null;
      Object page = null;
      Object config = null;
      JspWriter out = null;
      // Built before the try block, so the finally block always has a map to hand back to
      // cleanupTaglibLookup.
      HashMap _jspx_th_map = this.initTaglibLookup(request);
      Object _jsp_forQuoteEscapedJSPes = null;
      int _jsp_i = 0;
      Object _jsp_lineNumbers = null;
      Object _jsp_pageNames = null;
      int _jsp_j = 0;

      try {
         _jspFactory = JspFactory.getDefaultFactory();
         response.setContentType("text/html");
         // Asks for a session, an 8192-character buffer with autoflush, and "/error.jsp" as the
         // error page that handlePageException uses below.
         pageContext = _jspFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         // The session is needed later because the removal collection form is read from it.
         HttpSession session = pageContext.getSession();
         out = pageContext.getOut();
         // These leading line breaks only change whitespace in the output.
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string2);
         out.write(_jsp_string1);
         out.write(_jsp_string2);
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string1);
         out.write(_jsp_string2);
         // The locale tag has to run before the html tag; if its end tag returns SKIP_PAGE,
         // nothing after it is written and control goes straight to the finally block.
         if (!this._jspx_meth_ibmcommon_detectLocale_0(_jspx_th_map, pageContext)) {
            out.write(_jsp_string2);
            HtmlTag _jspx_th_html_html_0 = (HtmlTag)_jspx_th_map.get("_jspx_th_html_html_0");
            _jspx_th_html_html_0.setPageContext(pageContext);
            _jspx_th_html_html_0.setParent((Tag)null);
            // Makes the html tag emit a lang attribute based on the current locale.
            _jspx_th_html_html_0.setLocale(true);
            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            // Any result but SKIP_BODY renders the body at least once, and the
            // loop repeats while doAfterBody returns EVAL_BODY_AGAIN, so the session reads and
            // lookups run again on each pass.
            if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
               do {
                  out.write(_jsp_string2);
                  String[] _jspx_temp0 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                  // The message bundle is read from the servlet context under the Struts message
                  // attribute; if it is missing, bundle is null, the next line throws, and the
                  // catch block sends the request to the error page.
                  MessageResources bundle = (MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                  // title and sub_title are message keys handed to the message tag, while
                  // button_uninstall is already resolved text that is printed directly.
                  String title = "appmgmt.uninstallapp.title";
                  String button_uninstall = bundle.getMessage(request.getLocale(), "button.uninstall");
                  String sub_title = "appmgmt.uninstallapp.page.msg1";
                  // If this session attribute is absent, the call to getSelectedObjectIds further
                  // down throws, and the request goes to the error page.
                  AbstractCollectionForm uninstallCollectionForm = (AbstractCollectionForm)session.getAttribute("com.ibm.ws.console.middlewareapps.removeCollection");
                  out.write(_jsp_string3);
                  // One pooled MessageTag instance serves every message on the page, so the page
                  // context, the parent and the key must be set again before each doStartTag.
                  MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_0.setPageContext(pageContext);
                  _jspx_th_bean_message_0.setParent(_jspx_th_html_html_0);
                  _jspx_th_bean_message_0.setKey(title);
                  int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
                  // Tag.SKIP_PAGE means the rest of the page must not be
                  // rendered. The return still runs the finally block, so the page context is
                  // released and the handlers are handed back.
                  if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                     return;
                  }

                  out.write(_jsp_string4);
                  // Both includes flush the writer first, so the markup written so far reaches the
                  // response before the included page adds its own.
                  JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
                  out.write(_jsp_string5);
                  // The context path prefixes the script URL, the close link and the image URL, so
                  // the page works under any deployment root.
                  out.print(request.getContextPath());
                  out.write(_jsp_string6);
                  JspRuntimeLibrary.include(request, response, "/secure/layouts/content_accessibility.jsp", out, true);
                  out.write(_jsp_string7);
                  // The page title cell shows the resolved uninstall button text, not the text of
                  // the title key.
                  out.print(button_uninstall);
                  out.write(_jsp_string8);
                  out.print(request.getContextPath());
                  out.write(_jsp_string9);
                  // Writes the label for the close link that points to the secure content page.
                  if (this._jspx_meth_bean_message_0(_jspx_th_map, _jspx_th_html_html_0, pageContext)) {
                     return;
                  }

                  out.write(_jsp_string10);
                  // Renders the title key again, this time as the heading of the collapsible
                  // portlet.
                  MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_2.setPageContext(pageContext);
                  _jspx_th_bean_message_2.setParent(_jspx_th_html_html_0);
                  _jspx_th_bean_message_2.setKey(title);
                  int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
                  if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
                     return;
                  }

                  out.write(_jsp_string11);
                  out.print(request.getContextPath());
                  out.write(_jsp_string12);
                  // Fills the alt text of the minimize image that shows or hides the portlet area.
                  if (this._jspx_meth_bean_message_1(_jspx_th_map, _jspx_th_html_html_0, pageContext)) {
                     return;
                  }

                  out.write(_jsp_string13);
                  // Writes any queued error messages above the form; a SKIP_PAGE result ends the
                  // page here.
                  if (this._jspx_meth_ibmcommon_errors_0(_jspx_th_map, _jspx_th_html_html_0, pageContext)) {
                     return;
                  }

                  out.write(_jsp_string14);
                  // The action, the form bean name and the form bean type set here tie the
                  // submitted buttons to the removal action.
                  FormTag _jspx_th_html_form_0 = (FormTag)_jspx_th_map.get("_jspx_th_html_form_0");
                  _jspx_th_html_form_0.setPageContext(pageContext);
                  _jspx_th_html_form_0.setParent(_jspx_th_html_html_0);
                  _jspx_th_html_form_0.setAction("middlewareappsRemoveSplat.do");
                  _jspx_th_html_form_0.setName("MiddlewareAppsRemoveSplatForm");
                  _jspx_th_html_form_0.setType("com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoveSplatForm");
                  int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
                  if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
                     do {
                        out.write(_jsp_string15);
                        // Same reused MessageTag, now parented to the form tag, writing the
                        // sub-title key as the description paragraph.
                        MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                        _jspx_th_bean_message_3.setPageContext(pageContext);
                        _jspx_th_bean_message_3.setParent(_jspx_th_html_form_0);
                        _jspx_th_bean_message_3.setKey(sub_title);
                        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
                        if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
                           return;
                        }

                        out.write(_jsp_string16);
                        // Writes the heading of the single name column in the list table.
                        if (this._jspx_meth_bean_message_2(_jspx_th_map, _jspx_th_html_form_0, pageContext)) {
                           return;
                        }

                        out.write(_jsp_string17);
                        Object _jspx_temp1 = null;
                        // ids and items are read once here, but the loop condition calls
                        // getSelectedObjectIds again on each pass.
                        String[] ids = uninstallCollectionForm.getSelectedObjectIds();
                        List items = uninstallCollectionForm.getContents();

                        // one row per selected application
                        for(int j = 0; uninstallCollectionForm.getSelectedObjectIds() != null && j < uninstallCollectionForm.getSelectedObjectIds().length; ++j) {
                           // Scans every detail form for each selected id, so rows follow the
                           // order of ids, not of items. For example, ids {"a","b"} with items [b,
                           // a] gives row a and then row b. An id with no match adds no row, and
                           // an id listed twice adds its row twice. A detail form whose getRefId
                           // returns null throws here.
                           for(Iterator i = items.iterator(); i.hasNext();) {
                              MiddlewareAppsDetailForm detailForm = (MiddlewareAppsDetailForm)i.next();
                              if (detailForm.getRefId().equals(ids[j])) {
                                 out.write(_jsp_string18);
                                 // ResponseUtils.filter escapes HTML-sensitive characters in the
                                 // name and the edition alias, which are printed side by side with
                                 // a non-breaking space between them.
                                 out.print(ResponseUtils.filter(detailForm.getName()));
                                 out.write(_jsp_string19);
                                 out.print(ResponseUtils.filter(detailForm.getEditionAlias()));
                                 out.write(_jsp_string20);
                                 out.write(_jsp_string21);
                              }
                           }
                        }

                        out.write(_jsp_string22);
                        // Writes the value of the OK submit button; the button's name tells the
                        // action which choice was made.
                        if (this._jspx_meth_bean_message_3(_jspx_th_map, _jspx_th_html_form_0, pageContext)) {
                           return;
                        }

                        out.write(_jsp_string23);
                        // Writes the value of the Cancel submit button in the same way.
                        if (this._jspx_meth_bean_message_4(_jspx_th_map, _jspx_th_html_form_0, pageContext)) {
                           return;
                        }

                        out.write(_jsp_string24);
                     } while(_jspx_th_html_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }

                  // Closes the form; SKIP_PAGE from its end tag stops the rest of the page,
                  // including the closing body markup.
                  if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
                     return;
                  }

                  // Closes the body markup inside the html tag's body loop.
                  out.write(_jsp_string25);
               } while(_jspx_th_html_html_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }

            // Either branch ends the method and runs the finally block; only the path without
            // SKIP_PAGE writes the final line break.
            if (_jspx_th_html_html_0.doEndTag() != Tag.SKIP_PAGE) {
               out.write(_jsp_string1);
               return;
            }
         }
      } catch (Throwable t) {
         // A skip-page exception ends the response quietly; the subclass checked next may print
         // its stack trace, but only when tracing is enabled.
         if (t instanceof SkipPageException) {
            if (t instanceof WsSkipPageException) {
               ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }

            return;
         }

         // Clears any buffered, partly written markup so the error page output does not follow
         // half of this page.
         if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
         }

         // Sends the failure to the error page chosen when the page context was created; if
         // getting the page context failed, the throwable is not reported here.
         if (pageContext != null) {
            pageContext.handlePageException(t);
         }
      } finally {
         // Releases the page context only if the factory was obtained, whichever path ended the
         // method.
         if (_jspFactory != null) {
            _jspFactory.releasePageContext(pageContext);
         }

         // Hands the pooled handlers back even after an early return or an exception, so they can
         // be reused by later requests.
         this.cleanupTaglibLookup(request, _jspx_th_map);
      }

   }

   /**
    * Fetches one handler per tag from the pool through getTagHandler, under a key made of the
    * class name and a suffix. It stores each handler under the local name that _jspService and the
    * helpers look up. Five handlers cover all tags; every message on the page shares the single
    * MessageTag.
    */
   private HashMap initTaglibLookup(HttpServletRequest request) {
      HashMap _jspx_th_map = new HashMap();
      _jspx_th_map.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)this.getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
      _jspx_th_map.put("_jspx_th_html_html_0", (HtmlTag)this.getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
      _jspx_th_map.put("_jspx_th_bean_message_0", (MessageTag)this.getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
      _jspx_th_map.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag)this.getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));
      _jspx_th_map.put("_jspx_th_html_form_0", (FormTag)this.getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
      return _jspx_th_map;
   }

   /**
    * Returns each handler under exactly the pool key used in initTaglibLookup; a key that differs
    * between the two methods would put the handler into a different pool slot.
    */
   private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_map) {
      this.putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_map.get("_jspx_th_ibmcommon_detectLocale_0"));
      this.putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (HtmlTag)_jspx_th_map.get("_jspx_th_html_html_0"));
      this.putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0"));
      this.putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag)_jspx_th_map.get("_jspx_th_ibmcommon_errors_0"));
      this.putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag)_jspx_th_map.get("_jspx_th_html_form_0"));
   }

   /**
    * Runs the locale tag with no parent and reports true when its end tag returns SKIP_PAGE, which
    * tells the caller to stop writing.
    */
   private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_map, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag)_jspx_th_map.get("_jspx_th_ibmcommon_detectLocale_0");
      _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_detectLocale_0.setParent((Tag)null);
      int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
      if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Renders the "portal.close.page" label for the close link under the html tag, returning true
    * on SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_map, JspTag _jspx_th_html_html_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_1.setPageContext(pageContext);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_html_html_0);
      _jspx_th_bean_message_1.setKey("portal.close.page");
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Renders the "wsc.expand.collapse.alt" text used as the image alt attribute, returning true on
    * SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_map, JspTag _jspx_th_html_html_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_3.setPageContext(pageContext);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_html_html_0);
      _jspx_th_bean_message_3.setKey("wsc.expand.collapse.alt");
      int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs the errors tag under the html tag, returning true when its end tag asks to skip the
    * page.
    */
   private boolean _jspx_meth_ibmcommon_errors_0(HashMap _jspx_th_map, JspTag _jspx_th_html_html_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      ErrorsTag _jspx_th_ibmcommon_errors_0 = (ErrorsTag)_jspx_th_map.get("_jspx_th_ibmcommon_errors_0");
      _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_errors_0.setParent((Tag)_jspx_th_html_html_0);
      int _jspx_eval_ibmcommon_errors_0 = _jspx_th_ibmcommon_errors_0.doStartTag();
      if (_jspx_th_ibmcommon_errors_0.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Renders the "middlewareapps.displayName" column heading under the form tag, returning true on
    * SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_2.setPageContext(pageContext);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_html_form_0);
      _jspx_th_bean_message_2.setKey("middlewareapps.displayName");
      int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Renders the "button.ok" label used as the OK button value, returning true on SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_4.setPageContext(pageContext);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_html_form_0);
      _jspx_th_bean_message_4.setKey("button.ok");
      int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Renders the "button.cancel" label used as the Cancel button value, returning true on
    * SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext pageContext) throws Throwable {
      JspWriter out = pageContext.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_5.setPageContext(pageContext);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_html_form_0);
      _jspx_th_bean_message_5.setKey("button.cancel");
      int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
         return true;
      } else {
         return false;
      }
   }

}
