package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import java.util.HashMap;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.PutTag;

// Helper methods that set up and run the Struts tiles put tags and bean message tags
// used by the rule builder layout page. Each returns true when the tag asks to skip
// the rest of the page.
public final class _ruleBuilderLayout extends HttpJspBase implements JspClassInformation
{

  /**
   * Every put helper here fetches the same key, "_jspx_th_tiles_put_0", from tagMap, so they all
   * drive one shared PutTag. Each call must set every attribute again, because nothing left by an
   * earlier call can be relied on.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    // The JSP tag lifecycle needs the page context and parent set before the attribute setters and
    // doStartTag. The handler is reused, so without this it would keep the context from its
    // previous use.
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    // The put hands its name and value to the enclosing tiles insert tag, which it finds through
    // this parent link. The caller must pass that insert tag, not null.
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    // Puts 0 to 5 describe one field, the simpleMatch property, always in the same order:
    // property, isReadOnly, isRequired, label, units, desc.
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("simpleMatch");
    _jspx_th_tiles_put_0.doStartTag();
    // 5 is Tag.SKIP_PAGE, meaning the tag asked that the rest of the page not be written. True
    // tells the caller to stop, and any other result, EVAL_PAGE included, gives false.
    if (_jspx_th_tiles_put_0.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_1(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_1 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_1.setPageContext(pageContext);
    _jspx_th_tiles_put_1.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_1.setName("isReadOnly");
    _jspx_th_tiles_put_1.setValue("false");
    _jspx_th_tiles_put_1.doStartTag();
    if (_jspx_th_tiles_put_1.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_2(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_2 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_2.setPageContext(pageContext);
    _jspx_th_tiles_put_2.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_2.setName("isRequired");
    _jspx_th_tiles_put_2.setValue("true");
    _jspx_th_tiles_put_2.doStartTag();
    if (_jspx_th_tiles_put_2.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_3(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_3 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_3.setPageContext(pageContext);
    _jspx_th_tiles_put_3.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_3.setName("label");
    _jspx_th_tiles_put_3.setValue("rule.builder.value");
    _jspx_th_tiles_put_3.doStartTag();
    if (_jspx_th_tiles_put_3.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_4(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_4 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_4.setPageContext(pageContext);
    _jspx_th_tiles_put_4.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_4.setName("units");
    // Units is set to an empty string rather than skipped. Because the handler is shared, an unset
    // value would carry over from the previous put.
    _jspx_th_tiles_put_4.setValue("");
    _jspx_th_tiles_put_4.doStartTag();
    if (_jspx_th_tiles_put_4.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_5(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_5 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_5.setPageContext(pageContext);
    _jspx_th_tiles_put_5.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_5.setName("desc");
    _jspx_th_tiles_put_5.setValue("rule.builder.value.desc");
    _jspx_th_tiles_put_5.doStartTag();
    if (_jspx_th_tiles_put_5.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * All message helpers share the MessageTag stored under "_jspx_th_bean_message_0". This one sits
   * outside any tag, so the parent is set to null, which also clears a parent left from an earlier
   * use.
   */
  private boolean _jspx_meth_bean_message_20(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_20 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_20.setPageContext(pageContext);
    _jspx_th_bean_message_20.setParent(null);
    _jspx_th_bean_message_20.setKey("rule.builder.lowerbound.desc");
    // The Struts message tag writes the looked-up text to the page output when it starts, so this
    // call is where the text appears.
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_bean_message_21(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_21 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_21.setPageContext(pageContext);
    _jspx_th_bean_message_21.setParent(null);
    _jspx_th_bean_message_21.setKey("rule.builder.lowerbound");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * Unlike _jspx_meth_bean_message_20 and _21, this message sits inside the tiles insert tag, and
   * the caller passes that tag as the parent.
   */
  private boolean _jspx_meth_bean_message_22(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_22 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_22.setPageContext(pageContext);
    _jspx_th_bean_message_22.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_22.setKey("none.text");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * Puts 6 to 11 repeat the field pattern for betweenLowerBoundMatch. Only property, label and
   * desc differ from puts 0 to 5.
   */
  private boolean _jspx_meth_tiles_put_6(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_6 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_6.setPageContext(pageContext);
    _jspx_th_tiles_put_6.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_6.setName("property");
    _jspx_th_tiles_put_6.setValue("betweenLowerBoundMatch");
    _jspx_th_tiles_put_6.doStartTag();
    if (_jspx_th_tiles_put_6.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_7(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_7 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_7.setPageContext(pageContext);
    _jspx_th_tiles_put_7.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_7.setName("isReadOnly");
    _jspx_th_tiles_put_7.setValue("false");
    _jspx_th_tiles_put_7.doStartTag();
    if (_jspx_th_tiles_put_7.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_8(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_8 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_8.setPageContext(pageContext);
    _jspx_th_tiles_put_8.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_8.setName("isRequired");
    _jspx_th_tiles_put_8.setValue("true");
    _jspx_th_tiles_put_8.doStartTag();
    if (_jspx_th_tiles_put_8.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_9(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_9 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_9.setPageContext(pageContext);
    _jspx_th_tiles_put_9.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_9.setName("label");
    // This is the same string that _jspx_meth_bean_message_21 uses as a message key, so the label
    // and that message name one resource entry.
    _jspx_th_tiles_put_9.setValue("rule.builder.lowerbound");
    _jspx_th_tiles_put_9.doStartTag();
    if (_jspx_th_tiles_put_9.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_10(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_10 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_10.setPageContext(pageContext);
    _jspx_th_tiles_put_10.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_10.setName("units");
    _jspx_th_tiles_put_10.setValue("");
    _jspx_th_tiles_put_10.doStartTag();
    if (_jspx_th_tiles_put_10.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_11(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_11 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_11.setPageContext(pageContext);
    _jspx_th_tiles_put_11.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_11.setName("desc");
    // The same string is the key written by _jspx_meth_bean_message_20.
    _jspx_th_tiles_put_11.setValue("rule.builder.lowerbound.desc");
    _jspx_th_tiles_put_11.doStartTag();
    if (_jspx_th_tiles_put_11.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * This is a top-level message with a null parent. It uses the between-and key that sits between
   * the lower and upper bound fields.
   */
  private boolean _jspx_meth_bean_message_23(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_23 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_23.setPageContext(pageContext);
    _jspx_th_bean_message_23.setParent(null);
    _jspx_th_bean_message_23.setKey("rule.builder.between.and");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_bean_message_24(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_24 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_24.setPageContext(pageContext);
    _jspx_th_bean_message_24.setParent(null);
    _jspx_th_bean_message_24.setKey("rule.builder.upperbound.desc");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_bean_message_25(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_25 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_25.setPageContext(pageContext);
    _jspx_th_bean_message_25.setParent(null);
    _jspx_th_bean_message_25.setKey("rule.builder.upperbound");
    _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * This one is nested under the insert tag like _jspx_meth_bean_message_22, and it writes the
   * same "none.text" key.
   */
  private boolean _jspx_meth_bean_message_26(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_26 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_26.setPageContext(pageContext);
    _jspx_th_bean_message_26.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_26.setKey("none.text");
    _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * Puts 12 to 17 repeat the field pattern for betweenUpperBoundMatch, with the upper bound keys
   * for label and desc.
   */
  private boolean _jspx_meth_tiles_put_12(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_12 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_12.setPageContext(pageContext);
    _jspx_th_tiles_put_12.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_12.setName("property");
    _jspx_th_tiles_put_12.setValue("betweenUpperBoundMatch");
    _jspx_th_tiles_put_12.doStartTag();
    if (_jspx_th_tiles_put_12.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_13(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_13 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_13.setPageContext(pageContext);
    _jspx_th_tiles_put_13.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_13.setName("isReadOnly");
    _jspx_th_tiles_put_13.setValue("false");
    _jspx_th_tiles_put_13.doStartTag();
    if (_jspx_th_tiles_put_13.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_14(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_14 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_14.setPageContext(pageContext);
    _jspx_th_tiles_put_14.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_14.setName("isRequired");
    _jspx_th_tiles_put_14.setValue("true");
    _jspx_th_tiles_put_14.doStartTag();
    if (_jspx_th_tiles_put_14.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_15(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_15 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_15.setPageContext(pageContext);
    _jspx_th_tiles_put_15.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_15.setName("label");
    // The same string is the key of _jspx_meth_bean_message_25, and desc below matches
    // _jspx_meth_bean_message_24.
    _jspx_th_tiles_put_15.setValue("rule.builder.upperbound");
    _jspx_th_tiles_put_15.doStartTag();
    if (_jspx_th_tiles_put_15.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_16(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_16 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_16.setPageContext(pageContext);
    _jspx_th_tiles_put_16.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_16.setName("units");
    _jspx_th_tiles_put_16.setValue("");
    _jspx_th_tiles_put_16.doStartTag();
    if (_jspx_th_tiles_put_16.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_17(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_17 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_17.setPageContext(pageContext);
    _jspx_th_tiles_put_17.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_17.setName("desc");
    _jspx_th_tiles_put_17.setValue("rule.builder.upperbound.desc");
    _jspx_th_tiles_put_17.doStartTag();
    if (_jspx_th_tiles_put_17.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * This uses the same key and parent as _jspx_meth_bean_message_28. Each call writes the button
   * text again wherever it is invoked.
   */
  private boolean _jspx_meth_bean_message_27(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_27 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_27.setPageContext(pageContext);
    _jspx_th_bean_message_27.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_27.setKey("rule.builder.generate.button");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_bean_message_28(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_28 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_28.setPageContext(pageContext);
    _jspx_th_bean_message_28.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_28.setKey("rule.builder.generate.button");
    _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * Puts 18 to 24 describe the subexpression field. Unlike the other fields it also passes size,
   * and its read-only and required flags are the string "no" where the others use "false" and
   * "true".
   */
  private boolean _jspx_meth_tiles_put_18(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_18 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_18.setPageContext(pageContext);
    _jspx_th_tiles_put_18.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_18.setName("property");
    _jspx_th_tiles_put_18.setValue("subexpression");
    _jspx_th_tiles_put_18.doStartTag();
    if (_jspx_th_tiles_put_18.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_19(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_19 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_19.setPageContext(pageContext);
    _jspx_th_tiles_put_19.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_19.setName("isReadOnly");
    _jspx_th_tiles_put_19.setValue("no");
    _jspx_th_tiles_put_19.doStartTag();
    if (_jspx_th_tiles_put_19.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_20(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_20 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_20.setPageContext(pageContext);
    _jspx_th_tiles_put_20.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_20.setName("isRequired");
    _jspx_th_tiles_put_20.setValue("no");
    _jspx_th_tiles_put_20.doStartTag();
    if (_jspx_th_tiles_put_20.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_21(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_21 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_21.setPageContext(pageContext);
    _jspx_th_tiles_put_21.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_21.setName("label");
    _jspx_th_tiles_put_21.setValue("rule.builder.subexpression");
    _jspx_th_tiles_put_21.doStartTag();
    if (_jspx_th_tiles_put_21.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_22(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_22 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_22.setPageContext(pageContext);
    _jspx_th_tiles_put_22.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_22.setName("desc");
    _jspx_th_tiles_put_22.setValue("rule.builder.subexpression.desc");
    _jspx_th_tiles_put_22.doStartTag();
    if (_jspx_th_tiles_put_22.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_23(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_23 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_23.setPageContext(pageContext);
    _jspx_th_tiles_put_23.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_23.setName("size");
    // Every put value is a String, numbers included, so the size goes in as "50".
    _jspx_th_tiles_put_23.setValue("50");
    _jspx_th_tiles_put_23.doStartTag();
    if (_jspx_th_tiles_put_23.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_tiles_put_24(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_24 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_24.setPageContext(pageContext);
    _jspx_th_tiles_put_24.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_24.setName("units");
    // Units is set to an empty string here as well, for the same carry-over reason as in the other
    // fields.
    _jspx_th_tiles_put_24.setValue("");
    _jspx_th_tiles_put_24.doStartTag();
    if (_jspx_th_tiles_put_24.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * This uses the same key and parent as _jspx_meth_bean_message_30, and each call writes the text
   * once more.
   */
  private boolean _jspx_meth_bean_message_29(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_29 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_29.setPageContext(pageContext);
    _jspx_th_bean_message_29.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_29.setKey("rule.builder.append.button");
    _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == 5) {
      return true;
    }
    return false; }

  private boolean _jspx_meth_bean_message_30(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_30 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_30.setPageContext(pageContext);
    _jspx_th_bean_message_30.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_30.setKey("rule.builder.append.button");
    _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == 5) {
      return true;
    }
    return false; }

  /**
   * This is a top-level message with a null parent, like _jspx_meth_bean_message_20, _21 and _23
   * to _25.
   */
  private boolean _jspx_meth_bean_message_31(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_31 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_31.setPageContext(pageContext);
    _jspx_th_bean_message_31.setParent(null);
    _jspx_th_bean_message_31.setKey("rule.edit.link.subexpression.close");
    _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == 5) {
      return true;
    }
    return false; }
}
