/*
 * Renders a quick-search layout fragment: it copies Tiles attributes into local variables, reads
 * three properties of a form bean held in the session, and writes a script block with functions
 * that toggle a filter row, clear the search fields and submit on Enter. All request work runs
 * straight through _jspService. That method obtains tag handlers through initTaglibLookup, reuses
 * some handlers for several tags, and returns them through cleanupTaglibLookup in its finally
 * block. When any doEndTag returns SKIP_PAGE, the page returns at once and writes nothing more.
 * Two loops over searchList build the clearFilter body and set the script variables firstCol and
 * SELECTEDFilter. The labelled entries and the three form properties are then stored back into the
 * HTTP session.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Implements JspClassInformation so the runtime can ask for the dependency list, version string
 * and debug flag below.
 */
public final class _customQuickSearchLayout extends HttpJspBase implements JspClassInformation
{

    /**
     * Holds four entries, one per tag library descriptor the page uses (bean, html, logic and
     * tiles). getDependants passes the text after each path through unchanged.
     */
    private static String[] _jspx_dependants = new String[4];

    static
    {
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    }

    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * what every later call sees.
     */
    public String [] getDependants()
    {
        return _jspx_dependants;
    }

    public String getVersionInformation(){
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile(){
        return _jspx_isDebugClassFile;
    }

    /**
     * Steps run in source order because later steps read locals set earlier. The bean:define tags
     * read collectionForm, and the script output uses filter, contextType and searchList. Changing
     * the order of the attribute lookups can leave those locals null when they are used.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;

	JspWriter _jspx_out = null;

	// Built before the try block, so the handlers are obtained before any output and handed back
	// in the finally block on every path through the try, including early returns.
	HashMap _jspx_taghandlermap = initTaglibLookup(request);

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html");
            // The arguments are: no error page, a session is required, an 8192-character buffer,
            // and auto-flush. Until that buffer is flushed, the catch block can still discard
            // partial output with clearBuffer.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
	    pageContext.getServletContext();
	    pageContext.getServletConfig();
	    // The session is needed at the end, where searchList and the three form properties are
	    // written back.
	    session = pageContext.getSession();
	    JspWriter out = pageContext.getOut();
	    _jspx_out = out;


      // These writes emit only line breaks ahead of the attribute lookups; they add blank lines to
      // the response and nothing else.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_to_0= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_to_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_to_0.setParent(null);
      _jspx_th_tiles_useAttribute_to_0.setName("selectUri");
      _jspx_th_tiles_useAttribute_to_0.setClassname("java.lang.String");
      // doStartTag does the Tiles lookup. If doEndTag returns SKIP_PAGE the method returns at
      // once; the finally block still releases the page context and hands back the handlers.
      _jspx_th_tiles_useAttribute_to_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_to_0.doEndTag() == Tag.SKIP_PAGE )
        return;
      String selectUri = null;
      // findAttribute searches page, request, session and application scope in that order and
      // yields null if the name is found in none. The cast throws ClassCastException if the stored
      // value is not a String.
      selectUri = (java.lang.String) pageContext.findAttribute("selectUri");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_0= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("openImage");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE )
        return;
      String openImage = null;
      openImage = (java.lang.String) pageContext.findAttribute("openImage");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_1= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("closedImage");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE )
        return;
      String closedImage = null;
      closedImage = (java.lang.String) pageContext.findAttribute("closedImage");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_2= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("parameterName");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE )
        return;
      String parameterName = null;
      parameterName = (java.lang.String) pageContext.findAttribute("parameterName");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_3= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_3.setParent(null);
      _jspx_th_tiles_useAttribute_3.setName("collectionForm");
      _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_3.doStartTag();
      if (_jspx_th_tiles_useAttribute_3.doEndTag() == Tag.SKIP_PAGE )
        return;
      String collectionForm = null;
      collectionForm = (java.lang.String) pageContext.findAttribute("collectionForm");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_4= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_4.setParent(null);
      _jspx_th_tiles_useAttribute_4.setName("searchLabelKey");
      _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_4.doStartTag();
      if (_jspx_th_tiles_useAttribute_4.doEndTag() == Tag.SKIP_PAGE )
        return;
      String searchLabelKey = null;
      searchLabelKey = (java.lang.String) pageContext.findAttribute("searchLabelKey");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_5= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_5.setParent(null);
      _jspx_th_tiles_useAttribute_5.setName("searchInLabelKey");
      _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_5.doStartTag();
      if (_jspx_th_tiles_useAttribute_5.doEndTag() == Tag.SKIP_PAGE )
        return;
      String searchInLabelKey = null;
      searchInLabelKey = (java.lang.String) pageContext.findAttribute("searchInLabelKey");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_6= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_6.setParent(null);
      _jspx_th_tiles_useAttribute_6.setName("searchWithStringLabelKey");
      _jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_6.doStartTag();
      if (_jspx_th_tiles_useAttribute_6.doEndTag() == Tag.SKIP_PAGE )
        return;
      String searchWithStringLabelKey = null;
      searchWithStringLabelKey = (java.lang.String) pageContext.findAttribute("searchWithStringLabelKey");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_7= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_7.setParent(null);
      _jspx_th_tiles_useAttribute_7.setName("goLabelKey");
      _jspx_th_tiles_useAttribute_7.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_7.doStartTag();
      if (_jspx_th_tiles_useAttribute_7.doEndTag() == Tag.SKIP_PAGE )
        return;
      String goLabelKey = null;
      goLabelKey = (java.lang.String) pageContext.findAttribute("goLabelKey");
      out.write(_jsp_string2);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_8= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_8.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_8.setParent(null);
      _jspx_th_tiles_useAttribute_8.setName("filter");
      _jspx_th_tiles_useAttribute_8.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_8.doStartTag();
      if (_jspx_th_tiles_useAttribute_8.doEndTag() == Tag.SKIP_PAGE )
        return;
      String filter = null;
      filter = (java.lang.String) pageContext.findAttribute("filter");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_9= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_9.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_9.setParent(null);
      _jspx_th_tiles_useAttribute_9.setName("formAction");
      _jspx_th_tiles_useAttribute_9.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_9.doStartTag();
      if (_jspx_th_tiles_useAttribute_9.doEndTag() == Tag.SKIP_PAGE )
        return;
      String formAction = null;
      formAction = (java.lang.String) pageContext.findAttribute("formAction");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_10= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_10.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_10.setParent(null);
      _jspx_th_tiles_useAttribute_10.setName("formName");
      _jspx_th_tiles_useAttribute_10.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_10.doStartTag();
      if (_jspx_th_tiles_useAttribute_10.doEndTag() == Tag.SKIP_PAGE )
        return;
      String formName = null;
      formName = (java.lang.String) pageContext.findAttribute("formName");
      out.write(_jsp_string1);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_11= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_11.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_11.setParent(null);
      _jspx_th_tiles_useAttribute_11.setName("formType");
      _jspx_th_tiles_useAttribute_11.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_11.doStartTag();
      if (_jspx_th_tiles_useAttribute_11.doEndTag() == Tag.SKIP_PAGE )
        return;
      String formType = null;
      formType = (java.lang.String) pageContext.findAttribute("formType");
      out.write(_jsp_string2);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_12= (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_12.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_12.setParent(null);
      _jspx_th_tiles_useAttribute_12.setId("searchList");
      _jspx_th_tiles_useAttribute_12.setName("searchList");
      _jspx_th_tiles_useAttribute_12.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_12.doStartTag();
      if (_jspx_th_tiles_useAttribute_12.doEndTag() == Tag.SKIP_PAGE )
        return;
      List searchList = null;
      // Entries are expected as "field" or "field:label". Both loops below split each entry on
      // ':'.
      searchList = (java.util.List) pageContext.findAttribute("searchList");
      out.write(_jsp_string3);
      //  bean:define
      DefineTag _jspx_th_bean_define_0= (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("quickSearchState");
      _jspx_th_bean_define_0.setName(collectionForm);
      _jspx_th_bean_define_0.setProperty("quickSearchState");
      _jspx_th_bean_define_0.setScope("session");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE )
        return;
      Object quickSearchState = null;
      // Kept as Object, so the later equals test and the session writes accept whatever type the
      // form property has.
      quickSearchState = pageContext.findAttribute("quickSearchState");
      out.write(_jsp_string1);
      //  bean:define
      DefineTag _jspx_th_bean_define_1= (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("searchPattern");
      _jspx_th_bean_define_1.setName(collectionForm);
      _jspx_th_bean_define_1.setProperty("searchPattern");
      _jspx_th_bean_define_1.setScope("session");
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE )
        return;
      Object searchPattern = null;
      searchPattern = pageContext.findAttribute("searchPattern");
      out.write(_jsp_string1);
      //  bean:define
      DefineTag _jspx_th_bean_define_2= (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_2.setPageContext(pageContext);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("searchFilter");
      _jspx_th_bean_define_2.setName(collectionForm);
      _jspx_th_bean_define_2.setProperty("searchFilter");
      _jspx_th_bean_define_2.setScope("session");
      _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE )
        return;
      Object searchFilter = null;
      searchFilter = pageContext.findAttribute("searchFilter");
      out.write(_jsp_string2);
      out.write(_jsp_string4);

        // contextType comes from a request attribute, not from Tiles. It is used only as a suffix
        // for the two script function names.
        String contextType = (String)request.getAttribute("contextType");

        String action;
        if (selectUri.indexOf('?') != -1) {
            action = selectUri + "&" + parameterName + "=" + quickSearchState;
        }
        else {
            action = selectUri + "?" + parameterName + "=" + quickSearchState;
        }

      // The script names its toggle function showHideFilter followed by contextType. With
      // contextType "Server" this gives showHideFilterServer; a null contextType prints as "null",
      // giving showHideFilternull.
      out.write(_jsp_string5);
      out.print(contextType);
      out.write(_jsp_string6);
      // Prefixes the image path with the web context path. With context path "/app" the image URL
      // becomes "/app/images/wtable_filter_row_hide.gif".
      out.print(request.getContextPath());
      out.write(_jsp_string7);
      // The hide.filter message becomes the image title while the filter row is shown. A true
      // result means the tag asked to skip the page, so the method stops writing.
      if (_jspx_meth_bean_message_0(_jspx_taghandlermap, pageContext))
        return;
      out.write(_jsp_string8);
      out.print(request.getContextPath());
      out.write(_jsp_string9);
      // The show.filter message becomes the image title once the row is hidden; a true result
      // stops the page the same way as above.
      if (_jspx_meth_bean_message_1(_jspx_taghandlermap, pageContext))
        return;
      out.write(_jsp_string10);
      // Closes the toggle function by setting the display of the element whose id is filter to the
      // chosen value, either the shown style or "none".
      out.print(filter);
      out.write(_jsp_string11);
      // Completes the clearing function's name, for example clearFilterServer, which takes the
      // form id as theForm.
      out.print(contextType);
      out.write(_jsp_string12);

                  // The first loop emits one clearing block per entry, whatever its form, so every
                  // entry must be a String whose part before any ':' names a field of the form. A
                  // null searchList throws here.
                  for(String item: ((List<String>)searchList)) {
                      out.write(_jsp_string13);
            // The text before the first ':' becomes the form field name. "status:Status" emits
            // element = elForm.status; and an entry with no ':' is used whole.
            out.print(item.split(":")[0]);
            out.write(_jsp_string14);

                  }

      // Ends clearFilter by calling iscDeselectAll and clicking the customSearchAction element. It
      // then defines onenter, which clicks searchAction on key code 13 and returns false so the
      // key press goes no further.
      out.write(_jsp_string15);

                    // validSearchList collects the entries kept for the session, and count marks
                    // the first pass. label is reassigned on every iteration, so no value leaks
                    // from one entry into the next.
                    List validSearchList = new ArrayList();
                    String el = null;
                    String label = null;
                    int count = 0;
                    for(String item: ((List<String>)searchList)) {
                      // Worked cases: "name:Name" gives el "name" and label "Name". "name" gives
                      // label null. "a:b:c" gives label "b", and the rest is ignored.
                      el = item.split(":")[0];
                      if(item.split(":").length > 1)
                          label = item.split(":")[1];
                          else
                          label =  null;
                      // keep only entries that carry a label
                      if(label != null) {
                        validSearchList.add(item);
                      }
                      // Only the first entry sets firstCol. If that entry has no label, JspWriter
                      // prints the null as "null" and the script receives firstCol = "null".
                      if(count == 0) {
        
      out.write(_jsp_string16);
      out.print(label);
      out.write(_jsp_string17);
      
                      }
                      // Writes a SELECTEDFilter assignment for each entry whose label equals
                      // searchFilter; if several match, the last one written takes effect in the
                      // script. Entries without a label never match a non-null searchFilter, and a
                      // null searchFilter throws a NullPointerException on the first entry.
                      if(searchFilter.equals(label)) {
        
      out.write(_jsp_string18);
      out.print(label);
      out.write(_jsp_string17);
      
                      }
                      count ++;
                    }
                    // Replaces the session's searchList with only the labelled entries, so an
                    // entry such as "name" without a ':' is absent from it afterwards.
                    session.setAttribute("searchList", validSearchList);
            
                    // The three form properties read above are stored under fixed session names,
                    // whatever collectionForm was.
                    session.setAttribute("quickSearchState", quickSearchState);
                    session.setAttribute("searchPattern", searchPattern);
                    session.setAttribute("searchFilter", searchFilter);

      // Closes the SCRIPT element that was opened before showHideFilter.
      out.write(_jsp_string19);
        } catch( Throwable t ) {
            // Other failures discard buffered output where possible and go to handlePageException.
            // A SkipPageException is not reported as an error; only the WsSkipPageException
            // subtype prints a trace, and only when tracing is enabled.
            if (!(t instanceof SkipPageException)){
                JspWriter out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException)
                {((WsSkipPageException)t).printStackTraceIfTraceEnabled();}
} finally {
            // Runs on every exit from the try, including the SKIP_PAGE returns, so the page
            // context is released and the handlers are handed back.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_taghandlermap);
        }
    }

    /**
     * Each map key names a handler slot used above, and the second argument to getTagHandler is
     * its lookup key. cleanupTaglibLookup hands each handler back under that same key, so adding a
     * tag needs matching lines in both methods.
     */
    private HashMap initTaglibLookup(HttpServletRequest request){
        HashMap _jspx_taghandlermap = new HashMap();
            _jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag"));
            _jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_1", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809","org.apache.struts.taglib.tiles.UseAttributeTag"));
            _jspx_taghandlermap.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request,"org.apache.struts.taglib.bean.DefineTag_765761217","org.apache.struts.taglib.bean.DefineTag"));
            _jspx_taghandlermap.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag"));
        return _jspx_taghandlermap;
    }

    /**
     * Mirrors initTaglibLookup entry for entry, passing each handler back under the key it was
     * obtained with.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taghandlermap){
        putTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",(org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",(org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request,"org.apache.struts.taglib.bean.DefineTag_765761217",(org.apache.struts.taglib.bean.DefineTag)_jspx_taghandlermap.get("_jspx_th_bean_define_0"));
        putTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182",(org.apache.struts.taglib.bean.MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0"));
    }

    /**
     * Writes the localized text for key hide.filter. It returns true only when doEndTag asks to
     * skip the rest of the page, and the caller then returns.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_taghandlermap, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("hide.filter");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Shares the handler slot with the hide.filter method. setKey replaces the earlier key before
     * the tag runs, so the two calls must not overlap.
     */
    private boolean _jspx_meth_bean_message_1(HashMap _jspx_taghandlermap, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_1.setPageContext(pageContext);
        _jspx_th_bean_message_1.setParent(null);
        _jspx_th_bean_message_1.setKey("show.filter");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

	private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Part of showHideFilter's else branch, where the image switches to the "show" picture.
     */
    private static final char _jsp_string8[] = "\";\r\n    }\r\n    else {\r\n        filterTableImg.src = \"".toCharArray();
    private static final char _jsp_string9[] = "/images/wtable_filter_row_show.gif\";\r\n        filterTableImg.title = \"".toCharArray();
    /**
     * Ends the else branch by setting disFilter to "none", then opens the getElementById call that
     * receives the filter id.
     */
    private static final char _jsp_string10[] = "\";\r\n        disFilter = \"none\";\r\n    }\r\n\r\n    document.getElementById(\"".toCharArray();
    private static final char _jsp_string3[] = "\r\n\r\n          \r\n".toCharArray();
    private static final char _jsp_string16[] = "\r\nfirstCol = \"".toCharArray();
    private static final char _jsp_string19[] = "\r\n</SCRIPT>\r\n\r\n\r\n".toCharArray();
    /**
     * Follows each field name inside clearFilter. A multi-select gets every option selected; any
     * other field is set to "*".
     */
    private static final char _jsp_string14[] = ";\r\n\r\n\t\t//If multiple attribute is true, then set it all to selected.\t\t\r\n        if (element.multiple) {\r\n\t        for(var i = 0; i<element.length; i++){\r\n    \t    \telement.item(i).selected = \"true\";\r\n        \t}        \r\n        } else {\r\n        \telement.value=\"*\";\r\n        }   \r\n\t".toCharArray();
    /**
     * Starts the toggle function body. It picks "table-row-group" or "inline" as the shown style
     * from itsgecko. If the image src contains wtable_filter_row_show, the row is being shown, so
     * the hide picture is set next.
     */
    private static final char _jsp_string6[] = "() {\r\n\t// Bug 7725 - utilizing Gecko browser layout engine check from menu_functions script\r\n\t// Added because Mozilla wants to use the TBODY and table-row-group to show/hide table rows\r\n\tif (itsgecko > 0) {\r\n    \tshowString = \"table-row-group\";\r\n\t}\r\n\telse {\r\n    \tshowString = \"inline\"; \r\n\t}\r\n\t//alert(\"showString = \" + showString);\r\n\t\r\n    var filterTableImg = document.getElementById (\"filterTableImg\"); \r\n    \r\n    if (filterTableImg.src.indexOf(\"wtable_filter_row_show\") > 0) {\r\n        disFilter = showString;\r\n        filterTableImg.src = \"".toCharArray();
    /**
     * Holds only a line break; _jsp_string2, _jsp_string3 and _jsp_string4 likewise hold only line
     * breaks and spaces.
     */
    private static final char _jsp_string1[] = "\r\n".toCharArray();
    private static final char _jsp_string11[] = "\").style.display = disFilter;\r\n}\r\n\r\n\r\nfunction clearFilter".toCharArray();
    private static final char _jsp_string17[] = "\";\r\n".toCharArray();
    private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_string18[] = "\r\nSELECTEDFilter = \"".toCharArray();
    private static final char _jsp_string4[] = "\r\n\r\n\r\n".toCharArray();
    private static final char _jsp_string12[] = "(theForm) {\r\n\t".toCharArray();
    private static final char _jsp_string7[] = "/images/wtable_filter_row_hide.gif\";\r\n        filterTableImg.title = \"".toCharArray();
    /**
     * Written once per searchList entry. It fetches the form by id before the field name from the
     * first loop is appended.
     */
    private static final char _jsp_string13[] = "\r\n\t    elForm = document.getElementById(theForm);\r\n\t\telement = elForm.".toCharArray();
    private static final char _jsp_string5[] = "\r\n\r\n<SCRIPT>\r\nfunction showHideFilter".toCharArray();
    /**
     * Also declares SELECTEDFilter and firstCol as empty strings. The assignments from the second
     * loop come after it, so those values override the defaults.
     */
    private static final char _jsp_string15[] = "\r\n    iscDeselectAll(theForm);\r\n    //elForm.submit();\r\n    document.getElementById(\"customSearchAction\").click();\r\n}\r\n\r\nfunction onenter(e, theForm) {\r\n    var keyCodeChar  \r\n      \r\n\tif (e && e.which){\r\n        e = e;\r\n        keyCodeChar = e.which;\r\n    }\r\n    else{\r\n        e = event;\r\n        keyCodeChar = e.keyCode;\r\n    }\r\n    \r\n    if (keyCodeChar == 13){\r\n\t\tdocument.getElementById(\"searchAction\").click();\r\n        return false;\r\n    }\r\n\telse{\r\n\t\treturn true;\r\n    }\r\n}\r\n\r\n\r\nvar SELECTEDFilter = \"\";\r\nvar firstCol = \"\";\r\n".toCharArray();
}
