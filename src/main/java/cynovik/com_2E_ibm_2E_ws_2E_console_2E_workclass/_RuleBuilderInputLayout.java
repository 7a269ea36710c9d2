/*
 * Renders the input boxes for one rule-builder condition value. Three Tiles useAttribute steps put
 * the attributes initial, type and prefix into local variables, all through the one
 * UseAttributeTag handler taken in initTaglibLookup and returned in cleanupTaglibLookup. The type
 * then picks a layout: four dot-separated boxes for clientipv4, six colon-separated boxes for
 * clientipv6, seven boxes for startDate or endDate, and one box otherwise. Each box's name is
 * prefix plus a suffix, HTML-escaped with ResponseUtils.filter. Its onchange sends that name, run
 * through escapeJsString, with the new value to RuleBuilderConditionCollection.do.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.ResponseUtils;

public final class _RuleBuilderInputLayout extends HttpJspBase
  implements JspClassInformation
{
  private static String[] dependants = new String[4];
  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;

  private static final char[] NEWLINE = "\n".toCharArray();

  private static final char[] THREE_NEWLINES = "\n\n\n".toCharArray();

  private static final char[] NEWLINES_INDENT = "\n\n   ".toCharArray();

  private static final char[] NEWLINE_INDENT = "\n   ".toCharArray();

  private static final char[] SPACER_BLOCK = "\n   \n   \n".toCharArray();

  /**
   * With TD_COMMENT_BODY this wraps a table cell inside an HTML comment, so the cell markup is
   * sent but not rendered; COMMENT_OPEN_2 and TD_CLOSE_COMMENT do the same after the inputs.
   */
  private static final char[] COMMENT_OPEN_START = "<!--        ".toCharArray();

  private static final char[] TD_COMMENT_BODY = "<td class=\"table-text\"  scope=\"row\" valign=\"top\">\n                      \n            <BR/> -->\n".toCharArray();

  private static final char[] INPUT_NAME_START = "\n\t\t\t<input type=\"text\" name=\"".toCharArray();

  /**
   * The onchange fragments differ only in the size attribute and whitespace. Each ends just before
   * the query pair, so the caller writes the escaped field name next, and VALUE_START then closes
   * the JavaScript string with this.value appended.
   */
  private static final char[] INPUT_ONCHANGE_A = "\" size=\"3\" \n\t\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] VALUE_START = "='+this.value)\"\n\t\t\t\tvalue=\"".toCharArray();

  private static final char[] INPUT_END = "\"></input>".toCharArray();

  private static final char[] INPUT_ONCHANGE_B = "\" size=\"3\" \n\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] INPUT_END_TRAILER = "\"></input>\n\n            \n".toCharArray();

  private static final char[] INPUT_ONCHANGE_SIZE4 = "\" size=\"4\" \n\t\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] INPUT_END_TRAILER_2 = "\"></input>\n\n \t\t\t\n".toCharArray();

  private static final char[] INPUT_ONCHANGE_SIZE8 = "\" size=\"8\" \n\t\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] INPUT_ONCHANGE_SIZE2 = "\" size=\"2\" \n\t\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] INPUT_END_BLOCK = "\"></input>\n\t\t\t\n\t\t\t\n\t\t\t\n\t\t\n".toCharArray();

  private static final char[] INPUT_START_ALT = "            \n \t\t\t<input type=\"text\" name=\"".toCharArray();

  private static final char[] INPUT_ONCHANGE_ALT = "\" \n \t\t\t\tonchange=\"window.location=encodeURI('/ibm/console/RuleBuilderConditionCollection.do?Action=Update&".toCharArray();

  private static final char[] VALUE_START_ALT = "='+this.value)\"\n \t\t\t\tvalue=\"".toCharArray();

  private static final char[] INPUT_END_NEWLINE = "\"></input>\n".toCharArray();

  private static final char[] INDENT_TWO = "\n  ".toCharArray();

  private static final char[] COMMENT_OPEN_2 = "<!--      ".toCharArray();

  private static final char[] TD_CLOSE_COMMENT = "</td> -->\n       \n    ".toCharArray();

  private static ProtectedFunctionMapper functionMapper = null;
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    Object exception = null;

    // Taken before the try block, so a failure here never reaches the finally block that hands the
    // handler back.
    HashMap tagHandlerMap = initTaglibLookup(request);
    Object value = null;
    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();

      config = pageContext.getServletConfig();

      session = pageContext.getSession();

      out = pageContext.getOut();
      _jspx_out = out;

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(THREE_NEWLINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(THREE_NEWLINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINES_INDENT);

      // All three useAttribute steps read the same map entry, so one handler instance is
      // configured, run and ended before the next step sets a new id and name on it; interleaving
      // the steps would overwrite its settings.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)tagHandlerMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);

      _jspx_th_tiles_useAttribute_0.setId("initial");

      _jspx_th_tiles_useAttribute_0.setName("initial");

      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      // The start result is not used; only the doEndTag result decides whether the page continues.
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // On SKIP_PAGE rendering stops here, and the finally block still releases the context and
      // the handler.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String initial = null;
      // findAttribute looks through page, request, session and application scope in that order and
      // yields null when no scope holds the name.
      initial = (String)pageContext.findAttribute("initial");

      out.write(NEWLINE_INDENT);

      UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)tagHandlerMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);

      _jspx_th_tiles_useAttribute_1.setId("type");

      _jspx_th_tiles_useAttribute_1.setName("type");

      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String type = null;
      type = (String)pageContext.findAttribute("type");

      out.write(NEWLINE_INDENT);

      UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)tagHandlerMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);

      _jspx_th_tiles_useAttribute_2.setId("prefix");

      _jspx_th_tiles_useAttribute_2.setName("prefix");

      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_2 = _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String prefix = null;
      prefix = (String)pageContext.findAttribute("prefix");

      out.write(SPACER_BLOCK);
      out.write(NEWLINE);

      out.write(COMMENT_OPEN_START);
      out.write(TD_COMMENT_BODY);

      // A null type throws a NullPointerException here, which the outer catch passes to
      // handlePageException after clearing the buffer.
      if (type.equals("clientipv4"))
      {
        String[] ip;
        if (initial.split("\\.", 4).length == 4) {
          ip = initial.split("\\.", 4);
        } else
        {
          // The placeholder splits into four single spaces, so in this branch ip has four entries
          // and every index below is in range.
          initial = " . . . ";
          ip = initial.split("\\.", 4);
        }
        // Each box writes the HTML-escaped name prefix_ipv4_N and the same name JavaScript-escaped
        // inside onchange, with the filtered part as its value. A dot is printed after the first
        // three boxes; the fourth ends with INPUT_END_TRAILER instead.
        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv4_1"); out.write(INPUT_ONCHANGE_A); out.print(escapeJsString(prefix)); out.write("_ipv4_1"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[0])); out.write(INPUT_END); out.print(".");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv4_2"); out.write(INPUT_ONCHANGE_B); out.print(escapeJsString(prefix)); out.write("_ipv4_2"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[1])); out.write(INPUT_END); out.print(".");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv4_3"); out.write(INPUT_ONCHANGE_A); out.print(escapeJsString(prefix)); out.write("_ipv4_3"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[2])); out.write(INPUT_END); out.print(".");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv4_4"); out.write(INPUT_ONCHANGE_A); out.print(escapeJsString(prefix)); out.write("_ipv4_4"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[3])); out.write(INPUT_END_TRAILER);
      } else if (type.equals("clientipv6"))
      {
        String[] ip;
        // Limit 6 keeps any extra groups in the last part: a:b:c:d:e:f:g:h gives a, b, c, d, e and
        // f:g:h, so the sixth box can hold several groups. With fewer than five colons the value
        // becomes six single-space parts.
        if (initial.split(":", 6).length == 6) {
          ip = initial.split(":", 6);
        } else
        {
          initial = " : : : : : ";
          ip = initial.split(":", 6);
        }
        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_1"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_1"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[0])); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_2"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_2"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[1])); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_3"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_3"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[2])); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_4"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_4"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[3])); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_5"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_5"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[4])); out.write(INPUT_END); out.print(":");

        // The sixth box closes with INPUT_END_TRAILER_2 instead of a colon.
        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_ipv6_6"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_ipv6_6"); out.write(VALUE_START); out.print(ResponseUtils.filter(ip[5])); out.write(INPUT_END_TRAILER_2);
      } else if ((type.equals("startDate")) || (type.equals("endDate")))
      {
        String dayOfWeek = "";
        String month = "";
        String day = "";
        String year = "";
        String hours = "";
        String minutes = "";
        String seconds = "";
        // Fields are assigned left to right, so a short value keeps whatever was parsed before the
        // first missing index. X 1/2 sets dayOfWeek, month and day, then date[2] throws and year
        // and the time stay empty. Only a missing index is caught here; a null initial throws a
        // NullPointerException to the outer catch.
        try
        {
          // The value is expected as three space-separated parts: X 1/2/3 4:5:6 fills dayOfWeek X,
          // month 1, day 2, year 3, hours 4, minutes 5 and seconds 6.
          String[] split = initial.split(" ");
          dayOfWeek = split[0];
          String[] date = split[1].split("/");
          month = date[0];
          day = date[1];
          year = date[2];

          String[] time = split[2].split(":");
          hours = time[0];
          minutes = time[1];
          seconds = time[2];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
          // missing parts stay empty
        }

        // Seven boxes follow in parse order. They are size 8 for the day of week, 4 for the year
        // and 2 for the rest, separated by two spaces, slashes and colons as in the parsed format.
        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_dayOfWeek"); out.write(INPUT_ONCHANGE_SIZE8); out.print(escapeJsString(prefix)); out.write("_dayOfWeek"); out.write(VALUE_START); out.print(ResponseUtils.filter(dayOfWeek)); out.write(INPUT_END); out.print("  ");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_month"); out.write(INPUT_ONCHANGE_SIZE2); out.print(escapeJsString(prefix)); out.write("_month"); out.write(VALUE_START); out.print(ResponseUtils.filter(month)); out.write(INPUT_END); out.print("/");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_day"); out.write(INPUT_ONCHANGE_SIZE2); out.print(escapeJsString(prefix)); out.write("_day"); out.write(VALUE_START); out.print(ResponseUtils.filter(day)); out.write(INPUT_END); out.print("/");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_year"); out.write(INPUT_ONCHANGE_SIZE4); out.print(escapeJsString(prefix)); out.write("_year"); out.write(VALUE_START); out.print(ResponseUtils.filter(year)); out.write(INPUT_END); out.print("  ");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_hours"); out.write(INPUT_ONCHANGE_SIZE2); out.print(escapeJsString(prefix)); out.write("_hours"); out.write(VALUE_START); out.print(ResponseUtils.filter(hours)); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_minutes"); out.write(INPUT_ONCHANGE_SIZE2); out.print(escapeJsString(prefix)); out.write("_minutes"); out.write(VALUE_START); out.print(ResponseUtils.filter(minutes)); out.write(INPUT_END); out.print(":");

        out.write(INPUT_NAME_START); out.print(ResponseUtils.filter(prefix)); out.write("_seconds"); out.write(INPUT_ONCHANGE_SIZE2); out.print(escapeJsString(prefix)); out.write("_seconds"); out.write(VALUE_START); out.print(ResponseUtils.filter(seconds)); out.write(INPUT_END_BLOCK);
      } else
      {
        // Every other type gets one box named prefix_single that holds the whole initial value,
        // filtered.
        out.write(INPUT_START_ALT); out.print(ResponseUtils.filter(prefix)); out.write("_single"); out.write(INPUT_ONCHANGE_ALT); out.print(escapeJsString(prefix)); out.write("_single"); out.write(VALUE_START_ALT); out.print(ResponseUtils.filter(initial)); out.write(INPUT_END_NEWLINE);
      }

      // Written after every branch, closing the layout with the second commented-out cell.
      out.write(INDENT_TWO);
      out.write(COMMENT_OPEN_2);
      out.write(TD_CLOSE_COMMENT);
    }
    catch (Throwable localThrowable)
    {
      // A SkipPageException ends the request quietly, without clearing output or running error
      // handling.
      if ((localThrowable instanceof SkipPageException))
      {
        if ((localThrowable instanceof WsSkipPageException))
          ((WsSkipPageException)localThrowable).printStackTraceIfTraceEnabled();
        return;
      }

      // Clears buffered output before handlePageException so the error response starts from an
      // empty body.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(localThrowable);
    }
    finally
    {
      if (factory != null) factory.releasePageContext(pageContext);
      // Runs even after a failure, returning the one UseAttributeTag handler under the same key
      // initTaglibLookup used.
      cleanupTaglibLookup(request, tagHandlerMap);
    }
  }
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap tagHandlerMap = new HashMap();

    // Only one handler is registered; _jspService reads this entry for all three useAttribute
    // steps.
    tagHandlerMap.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));

    return tagHandlerMap;
  }
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagHandlerMap) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag)tagHandlerMap.get("_jspx_th_tiles_useAttribute_0"));
  }
  /**
   * Encodes a value for the single-quoted JavaScript string in onchange. Letters, digits,
   * underscore, hyphen and dot pass through, including letters outside ASCII. Every other char
   * becomes a backslash-u escape of its code in four hex digits: a space, code 20 hex, becomes
   * backslash-u 0020. A char never exceeds FFFF hex, so four digits suffice. A null value returns
   * null.
   */
  private static String escapeJsString(String value) {
    if (value == null) return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        // Pads on the left to four digits: hex 20 gets two zeros, giving 0020, while hex 2028
        // needs none.
        for (int j = hex.length(); j < 4; j++) sb.append('0');
        sb.append(hex);
      }
    }
    return sb.toString();
  }
}
