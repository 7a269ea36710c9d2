/*
 * Renders one step of a deployment wizard as HTML: it reads the wizard form from the session,
 * appends a separator entry to its two target lists, and writes a filter selector, a name filter
 * box and two multi-select lists joined by add and remove buttons, along with the client script
 * that drives them. _jspService writes fixed text from the staticText arrays in a set order and
 * calls a small render helper for each message, option list and button label. Tag handlers are
 * taken from a per-request pool by initTaglibLookup into one map, reused by several tags in turn,
 * and handed back by cleanupTaglibLookup in the finally block. Each helper returns true when its
 * tag asks to skip the page, and _jspService then returns at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;

import java.util.ArrayList;

/**
 * The class keeps no per-request instance fields; everything a request needs lives in locals of
 * _jspService and in the handler map passed to each helper, so the helpers get all request state
 * through their parameters.
 */
public final class _deploymentPropertiesWASCEAppLayout extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {
  
  /**
   * The <code>tld</code> files that this page is dependent upon, each encoded
   * as &lt;file-name&gt;^&lt;time-stamp&gt;^&lt;date&gt;.
   */
  private static java.lang.String[] dependants = new String[5];
 
  /**
   * Constant "unknown", returned unchanged by getVersionInformation; nothing in this class assigns
   * it again.
   */
  private static java.lang.String classVersion = "unknown";
  /**
   * Always false here, and isDebugClassFile reports it as is.
   */
  private static boolean debugClassFile = false;
  
  /**
   * Runs once when the class is loaded and fills all five slots of dependants in order; the array
   * was sized to five, so an added entry needs the size raised too or the store throws
   * ArrayIndexOutOfBoundsException.
   */
  static
    {
      dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
      dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
      dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
      dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
      dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }
  
  /**
   * Returns the static array itself, so a caller that writes into it changes the list that every
   * later call sees, across all instances.
   */
  public String[] getDependants()
    {
      return dependants;
    }
  
  /**
   * Reports the fixed classVersion string.
   */
  public java.lang.String getVersionInformation()
    {
      return classVersion;
    }
  
  /**
   * Reports the fixed debugClassFile flag.
   */
  public boolean isDebugClassFile()
    {
      return debugClassFile;
    }

  /**
   * Handles one request from start to end: builds the handler map, opens the page context, writes
   * the script and table in document order, and on any throwable other than a skip clears buffered
   * output and passes it to handlePageException. The finally block runs on every path out of the
   * try block, including the early returns taken after SKIP_PAGE, so the page context and the
   * handlers are released once per call.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest httpServletRequest,
                          final javax.servlet.http.HttpServletResponse httpServletResponse)
    throws java.io.IOException, javax.servlet.ServletException
    {
      // These start as null so the catch and finally blocks can tell how far setup got before a
      // failure.
      javax.servlet.jsp.JspFactory _jspFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      javax.servlet.http.HttpSession session = null;
      javax.servlet.jsp.JspWriter out = null;
      javax.servlet.jsp.JspWriter _jspx_out = null;
      // Built before the try block, so the finally block always has a map to hand back; every tag
      // below takes its handler from this map by key.
      java.util.HashMap _jspx_th_lookup = initTaglibLookup(httpServletRequest);
      // Hold the first button's and first select's doStartTag results, which are read again after
      // each body loop to decide whether a body was pushed and must be popped.
      int _jspx_eval_html_button_0 = 0;
      int _jspx_eval_html_select_0 = 0;
      try 
        {
          // Obtained inside the try block so that a failure here still reaches the catch block,
          // where out and pageContext are still null and are skipped.
          _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
          // Set before the page context and writer exist, so the content type is in place before
          // any character of the body is buffered.
          httpServletResponse.setContentType("text/html");

          // No error page URL is given, a session is required, and the writer buffers 8192
          // characters and flushes itself when full. Example: a failure after 5000 characters lets
          // the catch block discard them all, but after 10000 characters the first 8192 have
          // already been flushed and only the remaining 1808 can be cleared.
          pageContext = _jspFactory.getPageContext(this,
                                                   httpServletRequest, 
                                                   httpServletResponse, 
                                                   null, 
                                                   true, 
                                                   8192, 
                                                   true);

          pageContext.getServletContext();
          pageContext.getServletConfig();
          // The page context was asked for a session, so this yields an existing or newly created
          // session, which the form lookup below reads from.
          session = pageContext.getSession();
          out     = pageContext.getOut();
          // Keeps the page's own writer, since out is swapped for a BodyContent inside each
          // buffered tag body and must be restored on error.
          _jspx_out = out;


          // Only line breaks are written here, before the Tiles attribute is read and before any
          // markup.
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText2);
          out.write(staticText2);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText1);
          out.write(staticText2);
          out.write(staticText1);
          out.write(staticText2);
          out.write(staticText1);
          out.write(staticText2);

    // The Tiles useAttribute tag copies the tile attribute named actionForm into a scoped
    // attribute of the same name, declared as a String.
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0"); 
    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setName("actionForm");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    // The tag's start result is not used; the value is then read back by name with findAttribute,
    // which searches page, request, session and application scope in turn.
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // Returning here still runs the finally block, so the page context and the handlers are
    // released.
    if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
    java.lang.String actionForm = null;
    // Null when no attribute named actionForm is found in any scope; the value is only passed on
    // to the bean define tag below.
    actionForm = (java.lang.String) pageContext.findAttribute("actionForm");

            // All client script is written before the table, so its functions exist by the time
            // any control's handler can call them.
            out.write(staticText3);
            out.write(staticText4);
            out.write(staticText5);
            out.write(staticText6);
            out.write(staticText7);

    // These are written as onchange and onclick attribute values. Each list and button handler
    // calls initVars first, because the selection arrays and the references to the two select
    // elements are set only there, and the inited flag makes every later call return at once.
    String availableString = "initVars(this);setSelectedTargets(selectedAvailableTargets,availTargets)";
    String currentString = "initVars(this);setSelectedTargets(selectedCurrentTargets,currentTargets)";
    String removeString = "initVars(this);removeClicked(selectedCurrentTargets)";
    String addString = "initVars(this);addClicked(selectedAvailableTargets)";
    String filterString = "initVars(this);filterTargets()";
    // The name filter handler reads the text box by element name and needs none of the arrays, so
    // it does not call initVars.
    String nameFilterString = "nameFilterClicked()";

    
    // The wizard form is read from the session under this key and used without a null check, so
    // this page assumes an earlier wizard step has already stored it; a missing form fails here
    // with a NullPointerException, which the catch block below hands to the page's error handling.
    InstallMiddlewareAppForm myform = (InstallMiddlewareAppForm) session.getAttribute("InstallWASCEWizDeployForm");
    // Both lists come straight from the session form; if either getter returned null, the contains
    // call below would throw and the page would go to error handling.
    ArrayList currentTargetsArray = myform.getCurrentTargets();
    ArrayList availableTargetsArray = myform.getAvailableTargets();

    // Both lists end with a separator entry, added once
    if (!currentTargetsArray.contains("----------------------------------------"))
    currentTargetsArray.add(currentTargetsArray.size(), "----------------------------------------");
    // The contains check keeps the separator from piling up when the same session form is rendered
    // again, since these lists are changed in place and stay in the session between requests.
    if (!availableTargetsArray.contains("----------------------------------------"))
   	 availableTargetsArray.add(availableTargetsArray.size(), "----------------------------------------");

    // The options tags further down look these lists up by name in page scope, so the attribute
    // names must match the names set in renderAvailableOptions and renderCurrentOptions.
    pageContext.setAttribute("availableTargets", availableTargetsArray);
    pageContext.setAttribute("currentTargets", currentTargetsArray);

    // The defaults hide the name filter cell, leave its text box empty and treat the filter type
    // as unset.
    String nameFilterValue = myform.getNameFilter();
    String nameFilterDisplay = "display:none";
    String nameFilterText = "";
    String filterView = "";

    // A null filter type becomes the empty string, so every equals call below is made on a
    // non-null value and the "None" option is selected.
    if (myform.getFilterType() != null)
    	filterView = myform.getFilterType();
    
    // The name filter text box is shown only when the filter type is exactly "Name" and a name
    // value exists; in every other case the cell is hidden and the box starts empty.
    if ((nameFilterValue != null) && (filterView.equals("Name")))
    {
		// Example: filter type "Name" with stored name "web" gives display:block and a box
		// prefilled with "web"; filter type "Clusters" with the same stored name keeps the cell
		// hidden and the box empty.
		nameFilterDisplay = "display:block";
		nameFilterText = nameFilterValue;
	}
    
            // Opens the outer layout table; the cells and labels inside it follow in the order the
            // render helpers are called.
            out.write(staticText8);

    // The Struts bean define tag reads property typeKey of the bean named by actionForm and stores
    // that value as a String attribute named typeKey.
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag)_jspx_th_lookup.get("_jspx_th_bean_define_0"); 
    _jspx_th_bean_define_0.setPageContext(pageContext);
    _jspx_th_bean_define_0.setParent(null);
    _jspx_th_bean_define_0.setId("typeKey");
    // The bean name comes from the actionForm attribute read above; if that attribute was missing,
    // the name passed here is null.
    _jspx_th_bean_define_0.setName(actionForm);
    _jspx_th_bean_define_0.setProperty("typeKey");
    _jspx_th_bean_define_0.setType("java.lang.String");
    _jspx_th_bean_define_0.doStartTag();
    if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
    java.lang.String typeKey = null;
    // Read back through findAttribute, which checks page scope first, the scope the define tag
    // uses when none is set.
    typeKey = (java.lang.String) pageContext.findAttribute("typeKey");

            // The markup ends inside a single-quoted title attribute on the deploymentTargets
            // label, which the next helper fills.
            out.write(staticText9);
            // Every render helper returns true when its tag asked to skip the rest of the page,
            // and the caller then returns at once without writing later static text.
            if (renderDeploymentTargetsDescription(_jspx_th_lookup, pageContext)) return;
            // Closes that title and opens the alt attribute of the required-field marker image,
            // filled by renderInformationRequired.
            out.write(staticText10);
            if (renderInformationRequired(_jspx_th_lookup, pageContext)) return;
            // After the image, the label's visible text comes from renderDeploymentTargetsLabel.
            out.write(staticText11);
            if (renderDeploymentTargetsLabel(_jspx_th_lookup, pageContext)) return;
            // Opens the filter label's title, filled by renderFilterDescription; renderFilterLabel
            // then writes the visible text, which the following markup ends with a colon.
            out.write(staticText12);
            if (renderFilterDescription(_jspx_th_lookup, pageContext)) return;
            out.write(staticText13);
            if (renderFilterLabel(_jspx_th_lookup, pageContext)) return;
            // Ends the label and opens the filter select's onchange attribute, which receives
            // filterString so that picking an entry runs filterTargets.
            out.write(staticText14);
            out.print(filterString);
            // Closes the onchange attribute and the opening select tag, ahead of the four option
            // entries.
            out.write(staticText15);
  	// Exactly one branch of each pair writes the selected attribute, so the empty and "None"
  	// filter types both select the None entry, and any unknown value leaves only None selected.
  	if ((filterView.equals("")) || (filterView.equals("None"))) {
            out.write(staticText16);
            if (renderFilterNoneLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	} else {
            out.write(staticText18);
            if (renderFilterNoneOption(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}
            out.write(staticText19);
  	// Example: with filterView "Servers", this pair writes the plain Clusters opener, the next
  	// pair the selected Servers opener and the Name pair the plain one, so the browser shows
  	// Servers chosen.
  	if (filterView.equals("Clusters")){
            out.write(staticText20);
            if (renderClustersLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}else{
            out.write(staticText21);
            if (renderClustersOption(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}
            out.write(staticText19);
  	if (filterView.equals("Servers")){
            out.write(staticText22);
            if (renderServersLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}else{
            out.write(staticText23);
            if (renderServersOption(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}
            out.write(staticText19);
  	// "Name" is also the value for which filterTargets reveals the name cell instead of
  	// navigating, so this option value and that script check must use the same string.
  	if (filterView.equals("Name")){
            out.write(staticText24);
            if (renderNameLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}else{
            out.write(staticText25);
            if (renderNameOption(_jspx_th_lookup, pageContext)) return;
            out.write(staticText17);
  	}
            // Closes the select and its cell, then opens the NameFilterCell cell whose style
            // attribute receives nameFilterDisplay.
            out.write(staticText26);
            out.write(staticText27);
            // Prints either display:none or display:block; the client script only ever switches
            // the cell to block.
            out.print(nameFilterDisplay);
            out.write(staticText28);
            // Fills the double-quoted title of the nameFilter label.
            if (renderNameFilterDescription(_jspx_th_lookup, pageContext)) return;
            out.write(staticText15);

    // The text box id "nameFilter" is read by nameFilterClicked and catchEnter in the page script,
    // so it must not be renamed apart from that script.
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag)_jspx_th_lookup.get("_jspx_th_html_text_0"); 
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    // The property names the form field, while the explicit value set below is what the box shows,
    // in place of any bean property value.
    _jspx_th_html_text_0.setProperty("nameFilter");
    _jspx_th_html_text_0.setSize("10");
    _jspx_th_html_text_0.setStyleClass("textEntry");
    _jspx_th_html_text_0.setStyleId("nameFilter");
    // nameFilterText is empty unless the "Name" filter is active with a stored name, so the box
    // starts empty for every other filter type.
    _jspx_th_html_text_0.setValue(nameFilterText);
    // catchEnter returns false for Enter after setting a new location, which stops the browser's
    // default submit; for other keys it returns nothing and typing goes on normally.
    _jspx_th_html_text_0.setOnkeydown("return catchEnter(event);");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            out.write(staticText29);

    // The go button sends the name filter; its visible label comes from the body written by
    // renderGoButtonText.
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag)_jspx_th_lookup.get("_jspx_th_html_button_0"); 
    _jspx_th_html_button_0.setPageContext(pageContext);
    _jspx_th_html_button_0.setParent(null);
    // Every button and select on this page uses this same fixed property name.
    _jspx_th_html_button_0.setProperty("notUsed");
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setStyleId("other");
    // nameFilterString only reads the box and navigates, so the go button works even before
    // initVars has run.
    _jspx_th_html_button_0.setOnclick(nameFilterString);
    // The result decides whether a body is pushed and, after the loop, whether it is popped, so
    // both tests use this one saved value.
    _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // When the tag asks for buffered body evaluation, output is sent to a BodyContent until
        // the matching popBody; an early return between push and pop leaves out pointing at the
        // pushed body, and the finally block still releases the page context.
        out = pageContext.pushBody();
        _jspx_th_html_button_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_0.doInitBody();
      }
      // Each pass writes indentation, the button text and more indentation into the current
      // writer, which is the pushed body when buffering.
      do {
 	out.write(staticText30);
            if (renderGoButtonText(_jspx_th_lookup, _jspx_th_html_button_0, pageContext)) return;
            out.write(staticText29);
        // The body is written again for as long as the tag returns EVAL_BODY_AGAIN; any other
        // value ends the loop.
        int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only when a push happened above, which keeps the page writer stack balanced.
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    // The button markup itself is written at the end tag, using the body text gathered above as
    // its label.
    if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            // Closes the filter table and opens the lists table; the next helper fills the title
            // of the available list's label.
            out.write(staticText31);
            if (renderAvailableTargetsLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText15);

    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag)_jspx_th_lookup.get("_jspx_th_html_select_0"); 
    _jspx_th_html_select_0.setPageContext(pageContext);
    _jspx_th_html_select_0.setParent(null);
    // Multiple selection with eight visible rows; the client arrays collect every selected option,
    // not just one.
    _jspx_th_html_select_0.setMultiple("true");
    _jspx_th_html_select_0.setSize("8");
    _jspx_th_html_select_0.setProperty("notUsed");
    // The style ids "availableTargets" and "currentTargets" are the element names that initVars
    // looks up through document.forms[0], so renaming them breaks the add and remove handlers.
    _jspx_th_html_select_0.setStyleId("availableTargets");
    // availableString runs on each change, so selectedAvailableTargets is rebuilt from the options
    // selected at that moment.
    _jspx_th_html_select_0.setOnchange(availableString);
    _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
      if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_select_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_select_0.doInitBody();
      }
      do {
 	out.write(staticText30);
            // The options helper gets the select as parent, so the options tag can find the select
            // it writes into.
            if (renderAvailableOptions(_jspx_th_lookup, _jspx_th_html_select_0, pageContext)) return;
            out.write(staticText29);
        int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    // The end tag writes the closing of the select after the options written in its body.
    if (_jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            // Closes the available list's cell; the HTML comment text that follows is sent to the
            // browser as written.
            out.write(staticText32);
            out.write(staticText33);
            out.write(staticText34);
            // Fills the title of the add button's label.
            if (renderAddTargetsLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText15);

    // The add button reuses the handler stored under the first button's key, so it is reset with
    // fresh setters and has no text set; any property set on the first button and not set again
    // here would carry over.
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_1 = (org.apache.struts.taglib.html.ButtonTag)_jspx_th_lookup.get("_jspx_th_html_button_0"); 
    _jspx_th_html_button_1.setPageContext(pageContext);
    _jspx_th_html_button_1.setParent(null);
    _jspx_th_html_button_1.setStyleClass("buttons");
    _jspx_th_html_button_1.setProperty("notUsed");
    // addString turns the current available selection into an add request, leaving the separator
    // entry out.
    _jspx_th_html_button_1.setOnclick(addString);
    _jspx_th_html_button_1.setStyleId("other");
    // Kept in its own local and used again after the loop for the same push and pop decision as
    // the go button.
    int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
    if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
      if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_button_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_1.doInitBody();
      }
      do {
 	out.write(staticText30);
            // The add button's text is written with this button handler as its parent.
            if (renderAddButtonText(_jspx_th_lookup, _jspx_th_html_button_1, pageContext)) return;
            out.write(staticText29);
        int evalDoAfterBody = _jspx_th_html_button_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            // Closes the add label, writes a line break and opens the title of the remove button's
            // label.
            out.write(staticText35);
            if (renderRemoveTargetsLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText15);

    // The remove button reuses the same pooled handler as the go and add buttons, so it must set
    // every attribute it relies on before doStartTag.
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_2 = (org.apache.struts.taglib.html.ButtonTag)_jspx_th_lookup.get("_jspx_th_html_button_0"); 
    _jspx_th_html_button_2.setPageContext(pageContext);
    _jspx_th_html_button_2.setParent(null);
    _jspx_th_html_button_2.setStyleClass("buttons");
    _jspx_th_html_button_2.setProperty("notUsed");
    // removeString sends the current-list selection, mirroring the add button.
    _jspx_th_html_button_2.setOnclick(removeString);
    _jspx_th_html_button_2.setStyleId("other");
    int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
    if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
      if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_button_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_2.doInitBody();
      }
      do {
 	out.write(staticText30);
            // The remove button's text is written with this button handler as its parent.
            if (renderRemoveButtonText(_jspx_th_lookup, _jspx_th_html_button_2, pageContext)) return;
            out.write(staticText29);
        int evalDoAfterBody = _jspx_th_html_button_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            // Closes the button cell and opens the current list's cell and the title of its label.
            out.write(staticText36);
            if (renderCurrentTargetsLabel(_jspx_th_lookup, pageContext)) return;
            out.write(staticText15);

    // The second select reuses the first select's pooled handler, so its id, size, multiple and
    // onchange values are all set again here.
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_1 = (org.apache.struts.taglib.html.SelectTag)_jspx_th_lookup.get("_jspx_th_html_select_0"); 
    _jspx_th_html_select_1.setPageContext(pageContext);
    _jspx_th_html_select_1.setParent(null);
    _jspx_th_html_select_1.setMultiple("true");
    _jspx_th_html_select_1.setSize("8");
    _jspx_th_html_select_1.setProperty("notUsed");
    _jspx_th_html_select_1.setStyleId("currentTargets");
    // currentString rebuilds selectedCurrentTargets on every selection change in this list.
    _jspx_th_html_select_1.setOnchange(currentString);
    int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
    if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
      if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_select_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_select_1.doInitBody();
      }
      do {
 	out.write(staticText30);
            // The options come from the page attribute currentTargets set near the top of this
            // method.
            if (renderCurrentOptions(_jspx_th_lookup, _jspx_th_html_select_1, pageContext)) return;
            out.write(staticText29);
        int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;

            // Closes the label, the lists table, the outer cell and the outer table; nothing is
            // written after this on a normal run.
            out.write(staticText37);
        } 
      catch (Throwable _ex)
        {
          // A SkipPageException means a tag asked to end the page normally, so it is neither
          // cleared nor reported as an error; only the WebSphere subtype may print its trace.
          if (!(_ex instanceof javax.servlet.jsp.SkipPageException))
            {
              // The original writer is restored because out may still point at a pushed
              // BodyContent. Buffered output is cleared so that a partly written page is not sent
              // with the error page.
              out = _jspx_out;
              // A writer with no buffer has nothing to clear, so clearBuffer is called only when a
              // buffer exists.
              if (out != null && out.getBufferSize() != 0)
                  out.clearBuffer();
              // With no error page given to getPageContext, handlePageException rethrows the
              // throwable for the container's own error handling instead of forwarding.
              if (pageContext != null)
                  pageContext.handlePageException(_ex);
            }
	    else 
	      if (_ex instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
		((com.ibm.ws.jsp.runtime.WsSkipPageException)_ex).printStackTraceIfTraceEnabled();
        }
      finally
        {
          // The factory is null only if getDefaultFactory failed, and then there is no page
          // context to release. The tag handlers go back to the pool whether or not rendering
          // ended early.
          if (_jspFactory != null) 
             {
                // Hands the page context back to the factory that created it.
                _jspFactory.releasePageContext(pageContext);
             }
            // Runs after the release, including after an early SKIP_PAGE return or a handled
            // error, so the handlers go back to the pool on every path out of the try block.
            cleanupTaglibLookup(httpServletRequest, _jspx_th_lookup);
        }
    }

  /**
   * Fetches one pooled handler per distinct tag use for this request and stores it under a fixed
   * key. Several tags on the page share one handler, so they must run one after another and never
   * be nested in each other.
   */
  private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest httpServletRequest)
   {
    // A fresh map per request, so its keys refer only to this request's handlers, each fetched by
    // getTagHandler with a pool key and a class name.
    java.util.HashMap map = new java.util.HashMap();
    map.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    // This single message handler serves every message helper in turn, which is why each helper
    // sets the page context, parent and key again.
    map.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    map.put("_jspx_th_html_text_0", (org.apache.struts.taglib.html.TextTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.html.TextTag_1302135045", "org.apache.struts.taglib.html.TextTag"));
    // One button handler serves the go, add and remove buttons, one select handler serves both
    // lists and one options handler fills both; none of these tags is nested in another of its
    // kind, so only one use of each is active at a time.
    map.put("_jspx_th_html_button_0", (org.apache.struts.taglib.html.ButtonTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
    map.put("_jspx_th_html_select_0", (org.apache.struts.taglib.html.SelectTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.html.SelectTag_1094436003", "org.apache.struts.taglib.html.SelectTag"));
    map.put("_jspx_th_html_options_0", (org.apache.struts.taglib.html.OptionsTag) getTagHandler(httpServletRequest, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
    return map;
  }
  
  /**
   * Returns every handler taken in initTaglibLookup to the pool under the same pool keys. The pool
   * keys and map keys here must match those in initTaglibLookup one for one, or handlers are lost
   * or placed under the wrong key.
   */
  private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest httpServletRequest, java.util.HashMap map)
   {
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag) map.get("_jspx_th_bean_define_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) map.get("_jspx_th_bean_message_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.html.TextTag_1302135045", (org.apache.struts.taglib.html.TextTag) map.get("_jspx_th_html_text_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.html.ButtonTag_690646808", (org.apache.struts.taglib.html.ButtonTag) map.get("_jspx_th_html_button_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.html.SelectTag_1094436003", (org.apache.struts.taglib.html.SelectTag) map.get("_jspx_th_html_select_0"));
    putTagHandler(httpServletRequest, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (org.apache.struts.taglib.html.OptionsTag) map.get("_jspx_th_html_options_0"));
  }
  

  /**
   * All message helpers share the one pooled MessageTag and set only a key and parent, so each
   * helper sets the parent again, whether to null or to the enclosing tag.
   */
  private boolean renderDeploymentTargetsDescription(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // The key is resolved against the application's message resources for the current user's
    // locale.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets.description");
    // The message tag writes its text in doStartTag and has no body, so the start result is not
    // needed; doEndTag is still called so that a SKIP_PAGE can be seen.
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderInformationRequired(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text becomes the alt attribute of the required-field marker image.
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderDeploymentTargetsLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text is the visible label for the deployment targets section.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderFilterDescription(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title attribute of the filter label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderFilterLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text is the visible filter label, which the following markup ends with a colon.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderFilterNoneLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text is shown in the None option when that option is written as selected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.none");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderFilterNoneOption(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Same key as renderFilterNoneLabel, so the None entry reads the same whether or not it is
    // selected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.none");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderClustersLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Text of the Clusters option when written as selected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.clusters");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderClustersOption(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Same key as renderClustersLabel, used when the Clusters option is written unselected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.clusters");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderServersLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Text of the Servers option when written as selected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.servers");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderServersOption(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Same key as renderServersLabel, used when the Servers option is written unselected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.servers");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderNameLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Text of the Name option when written as selected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderNameOption(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Same key as renderNameLabel, used when the Name option is written unselected.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderNameFilterDescription(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title attribute of the name filter label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter.name.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  /**
   * The button handler is passed in as the parent so the message is written inside the button's
   * body, which may be a pushed BodyContent.
   */
  private boolean renderGoButtonText(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_0, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_0);
    // This text becomes the go button's visible label.
    _jspx_th_bean_message_0.setKey("middlewareapps.button.go");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderAvailableTargetsLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title of the available list's label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets.available");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  /**
   * Writes one option for each entry of the page-scope "availableTargets" list, including the
   * trailing separator entry added in _jspService.
   */
  private boolean renderAvailableOptions(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_0, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag)_jspx_th_lookup.get("_jspx_th_html_options_0"); 
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    // With only a name given, the options tag uses the collection itself, so each string is both
    // the option value and its shown label, and that value is what addClicked sends.
    _jspx_th_html_options_0.setName("availableTargets");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderAddTargetsLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title of the add button's label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets.add");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderAddButtonText(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_1, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_1);
    // This text becomes the add button's visible label.
    _jspx_th_bean_message_0.setKey("workclass.button.add");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderRemoveTargetsLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title of the remove button's label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets.remove");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderRemoveButtonText(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_2, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_2);
    // This text becomes the remove button's visible label.
    _jspx_th_bean_message_0.setKey("workclass.button.remove");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  private boolean renderCurrentTargetsLabel(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"); 
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // This text fills the title of the current list's label.
    _jspx_th_bean_message_0.setKey("middlewareapps.deploy.deploymentTargets.current");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  /**
   * Same options handler as for the available list; only the name and the parent select change, so
   * both must be set on every call.
   */
  private boolean renderCurrentOptions(java.util.HashMap _jspx_th_lookup, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_1, javax.servlet.jsp.PageContext pageContext) throws java.lang.Throwable
    {
      pageContext.getOut();

    org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag)_jspx_th_lookup.get("_jspx_th_html_options_0"); 
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_1);
    // The value of each current option is what removeClicked sends.
    _jspx_th_html_options_0.setName("currentTargets");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
    }


  /**
   * A line break written between sections; staticText2 is a double break.
   */
  private final static char staticText1[] = "\r\n".toCharArray();
  private final static char staticText2[] = "\r\n\r\n".toCharArray();
  /**
   * Client script for the target lists. The option value
   * "----------------------------------------" is skipped when building the add and remove
   * requests, so it must stay the same as the separator string added in _jspService.
   */
  private final static char staticText3[] = "\r\n\r\n<script language=\"JavaScript\">\r\nvar changing = false;\r\nvar selectedAvailableTargets; // Array of Currently Selected Available Targets\r\nvar selectedCurrentTargets; // Array of Currently Selected Deployment Targets\r\nvar selectedModuleGroups;\r\nvar selectedVirtualGroups;\r\nvar selectedContextRootGroups;\r\nvar selectedDeploymentTargetGroups;\r\nvar availTargets;\r\nvar currentTargets;\r\nvar inited = false;\r\nvar filterValue;\r\nvar originalTargets;  // Array of All Targets Available Initially\r\n\r\nfunction initVars() {\r\n    if (inited) {\r\n        return;\r\n    }\r\n\r\n    changing = false;\r\n    selectedAvailableTargets = new Array(); // Currently Selected Available Targets\r\n    selectedCurrentTargets = new Array(); // Currently Selected Deployment Targets\r\n    selectedModuleGroups = new Array();\r\n    selectedVirtualGroups = new Array();\r\n    selectedContextRootGroups = new Array();\r\n    selectedDeploymentTargetGroups = new Array();\r\n    originalTargets = new Array();\r\n    availTargets = document.forms[0].availableTargets;\r\n    currentTargets = document.forms[0].currentTargets;\r\n    filterValue = document.forms[0].filter;\r\n\r\n    inited = true;\r\n}\r\n\r\n".toCharArray();
  /**
   * Selected values are joined with ";;" and the leading ";;" is cut off. For example, values a
   * and b become "a;;b", so a target name that contains ";;" would be split apart.
   */
  private final static char staticText4[] = "\r\nfunction addClicked(optionsToAdd) {\r\n    if (optionsToAdd.length > 0) {\r\n        var optionsToAddString = \"\";\r\n\r\n        for (var x = 0; x < optionsToAdd.length; x++) {\r\n            if (optionsToAdd[x].value != \"----------------------------------------\") {\r\n                optionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToAddString.length != 0) {\r\n            optionsToAddString = optionsToAddString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddClicked=true\" + \"&TargetsToAdd=\" + encodeURIComponent(optionsToAddString);\r\n\t\t}\r\n\t}\r\n}\r\n\r\n".toCharArray();
  /**
   * Mirrors addClicked: the selected current targets, minus the separator, joined with ";;" and
   * sent under the remove flag. Example: selecting only the separator leaves the string empty, so
   * no request is sent.
   */
  private final static char staticText5[] = "\r\nfunction removeClicked(optionsToRemove) {\r\n    if (optionsToRemove.length > 0) {\r\n        var optionsToRemoveString = \"\";\r\n\r\n        for (var x = 0; x < optionsToRemove.length; x++) {\r\n            if (optionsToRemove[x].value != \"----------------------------------------\") {\r\n                optionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToRemoveString.length != 0) {\r\n        \r\n            optionsToRemoveString = optionsToRemoveString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallWASCEWizDeploy.do?RemoveClicked=true\" + \"&TargetsToRemove=\" + encodeURIComponent(optionsToRemoveString);\r\n        }\r\n    }\r\n}\r\n\r\n".toCharArray();
  /**
   * Choosing the "Name" filter only reveals the NameFilterCell; the request is sent later by the
   * go button or by Enter in catchEnter. Every other non-empty choice navigates at once.
   */
  private final static char staticText6[] = "\r\nfunction filterTargets() {\r\n    var filterValueString = trimString(document.forms[0].filter.value);\r\n\r\n\tif (filterValueString.length > 0) {\r\n\t    if (filterValueString == \"Name\") {\r\n            var nameFilterCell = document.getElementById(\"NameFilterCell\");\r\n            nameFilterCell.style.display = \"block\";\r\n        } else {\r\n            window.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddFilter=true\" + \"&NewFilterValue=\" + encodeURIComponent(filterValueString);\r\n        }\r\n\t}\r\n}\r\n\r\n".toCharArray();
  /**
   * nameFilterClicked and catchEnter both send the box value under the name-filter flag through
   * encodeURIComponent; setSelectedTargets empties the chosen array and refills it with references
   * to the selected options, in list order.
   */
  private final static char staticText7[] = "\r\nfunction nameFilterClicked() {\r\n    window.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n}\r\n\r\n/**\r\n    Set the Global selectedTargets Arrays to correspond with the\r\n    Selected Objects in the Box represented by 'targetList' (either currentTargets or availTargets)\r\n**/\r\nfunction setSelectedTargets(targetsList, selectedTargets) {\r\n    changing = true;\r\n    empty(targetsList);\r\n\r\n    var numSelected = 0;\t\r\n    var itemSelected;\r\n\r\n    if (selectedTargets.selectedIndex != -1) {\r\n        var index = 0;\r\n        var str;\r\n\r\n        for (var x = 0; x < selectedTargets.options.length; x++) {\r\n            if (selectedTargets.options[x].selected) {\r\n                targetsList[index++] = selectedTargets.options[x]; // Copy a Reference to this Field into List of Selected Targets\r\n                itemSelected = selectedTargets.options[x].value;\r\n                numSelected = numSelected + 1;\r\n            }\r\n        }\r\n    }\r\n\r\n    var tempString = \"\";\r\n    first = true;\r\n    for (var y = 0; y < targetsList.length; y++) {\r\n        if (!first) {\r\n            tempString += \"!\";\r\n        }\r\n\r\n        tempString += targetsList[y].value;\r\n        first = false;\r\n    }\r\n\r\n    changing = false;\r\n}\r\n\r\n/**\r\n    Removes all Elements from the 'targetsList' Array\r\n**/\r\nfunction empty(targetsList) {\r\n    while (targetsList.length > 0) {\r\n        targetsList.pop();\r\n    }\r\n}\r\n\r\n/**\r\n    Removes Leading and Trailing Whitespace from a String\r\n**/\r\nfunction trimString(string) {\r\n    var s = string.replace(/^\\s + /g, \"\"); // Remove Leading Whitespace\r\n    return s.replace(/\\s + $/g, \"\"); // Remove Leading Whitespace\r\n}\r\n\r\n/**\r\n   Add the modules to the list of modules, didn't use this one\r\n**/\r\nfunction addModuleClicked() {\r\n\tvar currentTargets = document.forms[0].currentTargets;\r\n    var targets =\"\";\r\n            \r\n    for (var x = 0; x < currentTargets.length; x++) {\r\n            if (currentTargets[x].value != \"----------------------------------------\") {\r\n                targets = targets + \";;\" + currentTargets[x].value;\r\n            }\r\n        }\r\n        \r\n\tif (availTargets.length != 0) {\r\n    \twindow.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddModuleClicked=true\" + \"&deploymentTargetsToAdd=\" + encodeURIComponent(targets);\r\n    }\r\n}\r\n\r\nfunction removeModuleClicked() {\r\n}\r\n\r\nfunction focusOnGoButton() {\r\n    document.getElementById('goButton').focus();\r\n}\r\n\r\nfunction catchEnter(e) {\r\n\tif (!e) var e = window.event;\r\n\tif (e.keyCode) code = e.keyCode;\r\n\telse if (e.which) code = e.which.keyCode;\r\n\r\n\tif (code == 13) {\r\n\t\twindow.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n\t\treturn false;\r\n\t}\r\n}\r\n</script>\r\n\r\n".toCharArray();
  /**
   * Opens the outer layout table that staticText37 closes.
   */
  private final static char staticText8[] = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t".toCharArray();
  /**
   * Ends inside an open single-quoted title attribute, which staticText10 closes after the
   * description text.
   */
  private final static char staticText9[] = "\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n\r\n            <table border=\"0\" cellspacing=\"0\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <span class=\"requiredField\">\r\n                            <label for=\"deploymentTargets\" title='".toCharArray();
  private final static char staticText10[] = "'>\r\n                                <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='".toCharArray();
  private final static char staticText11[] = "'>\r\n                                ".toCharArray();
  private final static char staticText12[] = "\r\n                            </label>\r\n                        </span>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"filter\" title='".toCharArray();
  private final static char staticText13[] = "'>\r\n                            ".toCharArray();
  /**
   * Ends inside the filter select's open onchange attribute, which staticText15 closes after
   * filterString is printed.
   */
  private final static char staticText14[] = ":\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <select name=\"filter\" id=\"filter\" onchange=\"".toCharArray();
  private final static char staticText15[] = "\">\r\n                            ".toCharArray();
  /**
   * The selected and plain openers for each filter entry differ only in the selected word, and
   * both are closed by staticText17.
   */
  private final static char staticText16[] = "\r\n                                <option selected value=\"None\">".toCharArray();
  private final static char staticText17[] = "</option>\r\n                            ".toCharArray();
  private final static char staticText18[] = "\r\n                                <option value=\"None\">".toCharArray();
  private final static char staticText19[] = "\r\n\r\n                            ".toCharArray();
  private final static char staticText20[] = "\r\n                                <option selected value=\"Clusters\">".toCharArray();
  private final static char staticText21[] = "\r\n                                <option value=\"Clusters\">".toCharArray();
  private final static char staticText22[] = "\r\n                                <option selected value=\"Servers\">".toCharArray();
  private final static char staticText23[] = "\r\n                                <option value=\"Servers\">".toCharArray();
  private final static char staticText24[] = "\r\n                                <option selected value=\"Name\">".toCharArray();
  private final static char staticText25[] = "\r\n                                <option value=\"Name\">".toCharArray();
  private final static char staticText26[] = "\r\n                        </select>\r\n                    </td>\r\n                    ".toCharArray();
  /**
   * NameFilterCell is the id filterTargets looks up; the style attribute is left open for
   * nameFilterDisplay and closed by staticText28.
   */
  private final static char staticText27[] = "\r\n                    <td class=\"table-text\" id=\"NameFilterCell\" style=\"".toCharArray();
  private final static char staticText28[] = "\">\r\n                        <label for=\"nameFilter\" title=\"".toCharArray();
  private final static char staticText29[] = "\r\n                            ".toCharArray();
  private final static char staticText30[] = "\r\n                                ".toCharArray();
  private final static char staticText31[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        <label for=\"availableTargets\" title=\"".toCharArray();
  private final static char staticText32[] = "\r\n                        </label>\r\n                    </td>\r\n\r\n                    ".toCharArray();
  /**
   * An HTML comment sent to the browser as written.
   */
  private final static char staticText33[] = "<!-- this is the selected targets which will passed to next step -->".toCharArray();
  private final static char staticText34[] = "\r\n                    <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\r\n                        <label for=\"addButton\" title=\"".toCharArray();
  private final static char staticText35[] = "\r\n                        </label>\r\n                        <br/>\r\n                        <label for=\"removeButton\" title=\"".toCharArray();
  private final static char staticText36[] = "\r\n                        </label>\r\n                    </td>\r\n\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        <label for=\"currentTargets\" title=\"".toCharArray();
  /**
   * Closes the label, cells and tables opened by staticText8, staticText9 and staticText31.
   */
  private final static char staticText37[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();
}
