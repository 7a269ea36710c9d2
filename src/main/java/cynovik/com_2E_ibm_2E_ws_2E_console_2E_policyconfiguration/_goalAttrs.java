/*
 * Renders the goal-attributes part of a service class detail form as a Struts and Tiles page.
 * First it writes a browser script whose changeType enables, disables, hides and refills fields
 * when the goal type changes. Then it writes a table of goal type, goal value with units, goal
 * percent, importance, violation checkbox, goal delta value and percent, and time period.
 * _jspService reads four Tiles attributes, finds the form bean, derives per-type flags and styles,
 * and interleaves static char[] fragments with tag handler output. Handlers come from a
 * per-request map; each helper returns true to stop the page.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.xd.util.XD;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.CheckboxTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * JspClassInformation is satisfied by getDependants, getVersionInformation and isDebugClassFile,
 * which only return the static values assigned in the static block below.
 */
public final class _goalAttrs extends HttpJspBase implements JspClassInformation {

  /**
   * Five tag library descriptor entries, each a path, a numeric stamp and a readable stamp joined
   * by '^'; getDependants returns this same array object, so a caller writing into it changes what
   * every later call sees.
   */
  private static String[] _jspx_dependants = new String[5];
  /**
   * Assigned "unknown" and false in the static block; nothing in this class changes them
   * afterwards, and they are read only by getVersionInformation and isDebugClassFile.
   */
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  /**
   * Static template text written verbatim between dynamic values. Numbering follows output order,
   * but several fragments (1, 2, 4, 5, 11, 18, 25, 28, 30, 31, 42 and others) are written at more
   * than one place, so editing one changes every spot that uses it.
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
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string41;
  private static final char[] _jsp_string42;
  private static final char[] _jsp_string43;
  private static final char[] _jsp_string44;
  private static final char[] _jsp_string45;
  private static final char[] _jsp_string46;
  private static final char[] _jsp_string47;
  private static final char[] _jsp_string48;
  private static final char[] _jsp_string49;
  private static final char[] _jsp_string50;
  private static final char[] _jsp_string51;
  private static final char[] _jsp_string52;
  private static final char[] _jsp_string53;
  private static final char[] _jsp_string54;
  private static final char[] _jsp_string55;
  private static final char[] _jsp_string56;
  private static ProtectedFunctionMapper _jspx_fnmap;

static {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_classVersion = "unknown";
    _jspx_isDebugClassFile = false;
    _jsp_string1 = "\n".toCharArray();
    _jsp_string2 = "\n\n".toCharArray();
    // Start of the browser script. goalTypeMappings uses bare keys, so its keys are the strings
    // such as "GOAL_TYPE_QUEUETIME", each mapped to 0..4. changeType turns the selected value into
    // a row of fieldSettings and enables or disables ten fields by index through getField.
    // Example: queue time maps to 3, row [true,false,true,true,false,...], so goalValue,
    // importance and timeInterval stay enabled and the other seven are disabled. The fragment ends
    // inside new Option(" so the next printed label becomes that option's text.
    _jsp_string3 = "\n\n<script language=\"JavaScript\">\n\n// Array indices\nvar GOAL_TYPE_AVG_RESPONSE_TIME = 0;\nvar GOAL_TYPE_PCT_RESPONSE_TIME = 1;\nvar GOAL_TYPE_DISCRETIONARY = 2;\nvar GOAL_TYPE_QUEUETIME = 3;\nvar GOAL_TYPE_COMPLETIONTIME = 4;\n\n// These double as array indices and field types.\nvar FIELD_VALUE = 0;\nvar FIELD_PERCENT = 1;\nvar FIELD_IMPORTANCE = 2;\nvar FIELD_UNITS = 3;\nvar FIELD_GOALDELTA = 4;\nvar FIELD_GOALDELTAUNIT = 5;\nvar FIELD_GOALDELTAPERCENT = 6;\nvar FIELD_TIMEPERIOD = 7;\nvar FIELD_TIMEPERIODUNIT = 8;\nvar FIELD_SPVBOX = 9;\n\nvar goalTypeMappings = {GOAL_TYPE_AVG_RESPONSE_TIME:GOAL_TYPE_AVG_RESPONSE_TIME, GOAL_TYPE_PCT_RESPONSE_TIME:GOAL_TYPE_PCT_RESPONSE_TIME, GOAL_TYPE_DISCRETIONARY:GOAL_TYPE_DISCRETIONARY, GOAL_TYPE_QUEUETIME:GOAL_TYPE_QUEUETIME,GOAL_TYPE_COMPLETIONTIME:GOAL_TYPE_COMPLETIONTIME};\n\n// Arrays specifying whether Value, Percentile, and Importance are required/enabled or not.\nvar avgRespTimeSettings = [true, false, true, true, true, true, false, true, true, true];\nvar pctRespTimeSettings = [true, true, true, true, false, false, true, true, true, true];\nvar discretionarySettings = [false, false, false, false, false, false, false, false, false, false];\n\n// D313929: Disable SPV Fields for Queue Time\n// var queuetimeSettings = [true, false, true, false, true, true, false, true, true, true];\n// D328422: Units should not be disabled for Queue Time\n// var queuetimeSettings = [true, false, true, false, false, false, false, false, false, false];\nvar queuetimeSettings = [true, false, true, true, false, false, false, false, false, false];\nvar completiontimeSettings = [true, false, true, true, false, false, false, false, false, false];\n\nvar fieldSettings = [avgRespTimeSettings, pctRespTimeSettings, discretionarySettings, queuetimeSettings, completiontimeSettings];\n\nfunction changeType(selectBox) {\n\tvar options = selectBox.options;\n\tif (!options || selectBox.selectedIndex < 0)\n\t\treturn;\n\tvar\tform = selectBox.form;\n\tvar goalType = options[selectBox.selectedIndex].value;\n\tvar goalTypeInt = goalTypeMappings[goalType];\n\tfor (var fieldType = 0; fieldType < 10; fieldType++) {\n\t\tif (fieldSettings[goalTypeInt][fieldType])\n\t\t\tenableField(getField(form, fieldType));\n\t\telse\n\t\t\tdisableField(getField(form, fieldType));\n\t}\n\n\tvar goalValueBox = document.getElementById(\"GoalValueTextBox\");\n\tvar goalPercentBox = document.getElementById(\"GoalPercentTextBox\");\n\tvar importanceBox = document.getElementById(\"ImportanceTextBox\");\n\n\tvar goalDeltaValueBox = document.getElementById(\"GoalDeltaValueTextBox\");\n\tvar goalDeltaPercentBox = document.getElementById(\"GoalDeltaPercentTextBox\");\n\n    // D313929: Disable SPV for Queue Time\n    var spvCheckBox = document.getElementById(\"SPVCheckBox\");\n    var spvText = document.getElementById(\"SPVText\");\n    var timePeriodValueBox = document.getElementById(\"TimePeriodValueTextBox\");\n\n    goalValueBox.style.display = \"block\";\n    goalPercentBox.style.display = \"block\";\n    importanceBox.style.display = \"block\";\n\n    spvCheckBox.style.display = \"block\";\n    spvText.style.display = \"block\";\n    goalDeltaValueBox.style.display = \"block\";\n    goalDeltaPercentBox.style.display = \"block\";\n    timePeriodValueBox.style.display = \"block\";\n\n\tif (goalType == \"GOAL_TYPE_AVG_RESPONSE_TIME\") {\n               goalPercentBox.style.display = \"none\";\n\n               form.timeInterval.options.length = 3;\n               form.timeInterval.options[0] = new Option(\""
            .toCharArray();
    // Closes the milliseconds option and opens the seconds option; fragments 4 and 5 are also
    // reused for the percent-response-time branch, so the average and percent branches always list
    // the same three units in the same order.
    _jsp_string4 = "\",\"UNITS_MILLISECONDS\");\n               form.timeInterval.options[1] = new Option(\""
            .toCharArray();
    _jsp_string5 = "\",\"UNITS_SECONDS\");\n               form.timeInterval.options[2] = new Option(\""
            .toCharArray();
    // Ends the average-response-time branch: it copies the hidden tempOrigTimeInterval value back
    // into timeInterval, needed because the queue and completion branches cut the list to a single
    // minutes option and force UNITS_MINUTES. It also hides the delta percent row, then opens the
    // percent branch's first option.
    _jsp_string6 = "\",\"UNITS_MINUTES\");\n\t\t       form.timeInterval.value = form.tempOrigTimeInterval.value;\n\n\t\t       goalDeltaPercentBox.style.display = \"none\";\n\t} else if (goalType == \"GOAL_TYPE_PCT_RESPONSE_TIME\") {\n               form.timeInterval.options.length = 3;\n               form.timeInterval.options[0] = new Option(\""
            .toCharArray();
    // Ends the percent branch, which hides the delta value row, and starts the queue time branch,
    // which shrinks the units list to one minutes option.
    _jsp_string7 = "\",\"UNITS_MINUTES\");\n\t\t       form.timeInterval.value = form.tempOrigTimeInterval.value;\n\n\t\t       goalDeltaValueBox.style.display = \"none\";\n\t} else if (goalType == \"GOAL_TYPE_QUEUETIME\") {\n               goalPercentBox.style.display = \"none\";\n\n               form.timeInterval.options.length = 1;\n               form.timeInterval.options[0] = new Option(\""
            .toCharArray();
    // Queue time forces UNITS_MINUTES and hides the violation checkbox row, its text row, both
    // delta rows and the time period row; then the completion time branch opens its single minutes
    // option the same way.
    _jsp_string8 = "\",\"UNITS_MINUTES\");\n\t\t       form.timeInterval.value = \"UNITS_MINUTES\";\n\n\t\t// D313929: Disable SPV for Queue Time\n\t\tspvCheckBox.style.display = \"none\";\n\t\tspvText.style.display = \"none\";\n\t\tgoalDeltaValueBox.style.display = \"none\";\n\t\tgoalDeltaPercentBox.style.display = \"none\";\n\t\ttimePeriodValueBox.style.display = \"none\";\n\t} else if(goalType == \"GOAL_TYPE_COMPLETIONTIME\") {\n\t\t\t   goalPercentBox.style.display = \"none\";\n\n               form.timeInterval.options.length = 1;\n               form.timeInterval.options[0] = new Option(\""
            .toCharArray();
    // Rest of the script. Discretionary hides every row but the goal type. changeType always ends
    // with checkViolation on violationEnabled, which enables the five delta and period fields only
    // when the box is both checked and enabled. Example: queue time disables the box through
    // fieldSettings, so even a checked box leaves those five fields disabled. getField maps each
    // field index to the form control of the same name used in the table below.
    _jsp_string9 = "\",\"UNITS_MINUTES\");\n\t\tform.timeInterval.value = \"UNITS_MINUTES\";\n\n\t\t// D313929: Disable SPV for Completion Time\n\t\tspvCheckBox.style.display = \"none\";\n\t\tspvText.style.display = \"none\";\n\t\tgoalDeltaValueBox.style.display = \"none\";\n\t\tgoalDeltaPercentBox.style.display = \"none\";\n\t\ttimePeriodValueBox.style.display = \"none\";\n\t\t\t\n\t} else if (goalType == \"GOAL_TYPE_DISCRETIONARY\") {\n               goalValueBox.style.display = \"none\";\n               goalPercentBox.style.display = \"none\";\n               importanceBox.style.display = \"none\";\n\n\t\tspvCheckBox.style.display = \"none\";\n\t\tspvText.style.display = \"none\";\n\t\tgoalDeltaValueBox.style.display = \"none\";\n\t\tgoalDeltaPercentBox.style.display = \"none\";\n\t\ttimePeriodValueBox.style.display = \"none\";\n\t}\n\n\t// checkViolation(form.ServicePolicyViolation);\n\tcheckViolation(form.violationEnabled);\n}\n\n// Grays out box (disables form field)\nfunction disableField(field){\n\tfield.disabled = true;\n}\n\nfunction enableField(field) {\n\tfield.disabled = false;\n}\n\nfunction getField(form, fieldType) {\n\tvar ret = null;\n\tswitch(fieldType) {\n\t\tcase FIELD_VALUE:\n\t\t\tret = form.goalValue;\n\t\t\tbreak;\n\t\tcase FIELD_PERCENT:\n\t\t\tret = form.goalPercent;\n\t\t\tbreak;\n\t\tcase FIELD_IMPORTANCE:\n\t\t\tret = form.importance;\t\t\n\t\t\tbreak;\n\t\tcase FIELD_UNITS:\n\t\t\tret = form.timeInterval;\n\t\t\tbreak;\n\t\tcase FIELD_GOALDELTA:\n\t\t\tret = form.goalDeltaValue;\n\t\t\tbreak;\n\t\tcase FIELD_GOALDELTAUNIT:\n\t\t\tret = form.goalDeltaValueUnits;\n\t\t\tbreak;\n\t\tcase FIELD_GOALDELTAPERCENT:\n\t\t\tret = form.goalDeltaPercent;\n\t\t\tbreak;\n\t\tcase FIELD_TIMEPERIOD:\n\t\t\tret = form.timePeriodValue;\n\t\t\tbreak;\n\t\tcase FIELD_TIMEPERIODUNIT:\n\t\t\tret = form.timePeriodValueUnits;\n\t\t\tbreak;\n\t\tcase FIELD_SPVBOX:\n\t\t\t// ret = form.ServicePolicyViolation;\n\t\t\tret = form.violationEnabled;\n\t\t\tbreak;\n\t}\n\treturn ret;\n}\n\nfunction checkViolation(spvBox) {\n\tif (spvBox.checked) {\n\t\tif (spvBox.disabled) {\n\t\t\tspvBox.form.goalDeltaValue.disabled = true;\n\t\t\tspvBox.form.goalDeltaValueUnits.disabled = true;\n\t\t\tspvBox.form.goalDeltaPercent.disabled = true;\n\t\t\tspvBox.form.timePeriodValue.disabled = true;\n\t\t\tspvBox.form.timePeriodValueUnits.disabled = true;\n\t\t} else {\n\t\t\tspvBox.form.goalDeltaValue.disabled = false;\n\t\t\tspvBox.form.goalDeltaValueUnits.disabled = false;\n\t\t\tspvBox.form.goalDeltaPercent.disabled = false;\n\t\t\tspvBox.form.timePeriodValue.disabled = false;\n\t\t\tspvBox.form.timePeriodValueUnits.disabled = false;\n\t\t}\n\t} else {\n\t\tspvBox.form.goalDeltaValue.disabled = true;\n\t\tspvBox.form.goalDeltaValueUnits.disabled = true;\n\t\tspvBox.form.goalDeltaPercent.disabled = true;\n\t\tspvBox.form.timePeriodValue.disabled = true;\n\t\tspvBox.form.timePeriodValueUnits.disabled = true;\n\t}\n}\n\n// ONLOAD doesn't appear to work properly under the Console Framework/Layout.\n// Back/Forward Button won't have to SPV Fields shaded properly.\n// window.onload = checkViolation(document.ServiceClassDetailForm.violationEnabled);\n\n</script>\n\n"
            .toCharArray();
    // Opens the attributes table and the goal type row; the fragment stops inside the label's
    // title attribute, which the description message fills next.
    _jsp_string10 = "\n\n    <table class=\"categorizedField\" id=\"serviceClass.attributes\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Category Table\" >\n  \t\t\t<tbody>\n             <tr valign=\"top\">\n       \t\t\t<td class=\"table-text\" valign=\"top\" width=\"25%\">\n\t\t\t\t\t<label for=\"goalType\" title=\""
            .toCharArray();
    _jsp_string11 = "\">\n\t\t             \t".toCharArray();
    _jsp_string12 = "\n        \t\t    </label>\n              \t\t<br>     \t\t\n              \t\t".toCharArray();
    _jsp_string13 = "\n              \t\t\t".toCharArray();
    _jsp_string14 = "\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string15 = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
    _jsp_string16 = "\n              \t\t".toCharArray();
    _jsp_string17 = "\n        \t\t\t\t".toCharArray();
    _jsp_string18 = "\n\t\t\t\t\t\t".toCharArray();
    _jsp_string19 = "\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string20 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string21 = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string22 = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string23 = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
    _jsp_string24 = "\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
    _jsp_string25 = "\n\t\t\t\t\t".toCharArray();
    // Closes the goal type cell and opens the row the script finds by id GoalValueTextBox; the
    // style attribute is left open for goalValueStyle, so the server sets the row's first
    // visibility and changeType may change it later. Row ids here must match the ids the script
    // looks up.
    _jsp_string26 = "\n\t\t\t\t</td>\n             </TR>\n             <tr valign=\"top\" id=\"GoalValueTextBox\" style=\""
            .toCharArray();
    _jsp_string27 = "\">\n       \t\t\t<td class=\"table-text\" valign=\"top\" width=\"25%\">\n\t\t\t\t\t<label for=\"goalValue\" title=\""
            .toCharArray();
    _jsp_string28 = "\n        \t\t    </label>\n              \t\t<br>\n\t\t\t\t\t".toCharArray();
    // Hidden label for the timeInterval select; its title gets the time interval description and
    // its text the time interval label.
    _jsp_string29 = "\r\n\t\t\t\t\t<label class=\"hidden\" for=\"timeInterval\" title=\"".toCharArray();
    _jsp_string30 = "\">\r\n\t\t             \t".toCharArray();
    _jsp_string31 = "\r\n        \t\t    </label>\n\t\t\t\t\t".toCharArray();
    _jsp_string32 = "\n                                               ".toCharArray();
    _jsp_string33 = "\n                                                     ".toCharArray();
    _jsp_string34 = "\n\t\t\t\t</td>\n             </TR>\n             <tr valign=\"top\" id=\"GoalPercentTextBox\" style=\""
            .toCharArray();
    _jsp_string35 = "\">\n       \t\t\t<td class=\"table-text\" valign=\"top\" width=\"25%\">\n\t\t\t\t\t<label for=\"goalPercent\" title=\""
            .toCharArray();
    // Writes a literal % after the goal percent field, closes that row and opens the
    // ImportanceTextBox row with its style attribute left open for importanceStyle.
    _jsp_string36 = " %\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t</td>\n             </TR>\n             <tr valign=\"top\" id=\"ImportanceTextBox\" style=\""
            .toCharArray();
    _jsp_string37 = "\">\n       \t\t\t<td class=\"table-text\" valign=\"top\" width=\"25%\">\n\t\t\t\t\t<label for=\"importance\" title=\""
            .toCharArray();
    // Opens the SPVCheckBox row, whose style attribute takes violationStyle; the checkbox itself
    // follows fragments 39 and 40.
    _jsp_string38 = "\n\t\t\t\t</td>\n             </TR>\n             <TR valign=\"top\" id=\"SPVCheckBox\" style=\""
            .toCharArray();
    _jsp_string39 = "\">\n             \t<TD class=\"table-text\" valign=\"top\">\n                    "
            .toCharArray();
    _jsp_string40 = "\n\n                    ".toCharArray();
    _jsp_string41 = "\n             \t\t<LABEL for=\"violationEnabled\" title=\"".toCharArray();
    _jsp_string42 = "\">\n             \t\t\t".toCharArray();
    // Closes the violation label and opens the SPVText row, whose style attribute takes
    // spvTextStyle.
    _jsp_string43 = "\n             \t\t</LABEL>\n\n             \t</TD>\n             </TR>\n             <tr valign=\"top\" id=\"SPVText\" style=\""
            .toCharArray();
    _jsp_string44 = "\">\n             \t<td class=\"complex-property\" valign=\"top\">\n             \t\t"
            .toCharArray();
    // Closes the violation text cell and opens the GoalDeltaValueTextBox row for
    // goalDeltaValueStyle.
    _jsp_string45 = "\n             \t</td>\n             </tr>\n             <tr valign=\"top\" id=\"GoalDeltaValueTextBox\" style=\""
            .toCharArray();
    _jsp_string46 = "\">\n             \t<td class=\"complex-property\" valign=\"top\">\n             \t\t<label for=\"goalDeltaValue\" title=\""
            .toCharArray();
    _jsp_string47 = "\n             \t\t</label>\n             \t\t<br />\n             \t\t".toCharArray();
    // Hidden label for the goalDeltaValueUnits select, filled with the same time interval messages
    // as the goal value units label.
    _jsp_string48 = "\r\n\t\t\t\t\t<label class=\"hidden\" for=\"goalDeltaValueUnits\" title=\"".toCharArray();
    _jsp_string49 = "\n             \t</td>\n             </tr>\n             <tr valign=\"top\" id=\"GoalDeltaPercentTextBox\" style=\""
            .toCharArray();
    _jsp_string50 = "\">\n             \t<td class=\"complex-property\" valign=\"top\">\n             \t\t<label for=\"goalDeltaPercent\" title=\""
            .toCharArray();
    // Writes % after the delta percent field, closes that row and opens the TimePeriodValueTextBox
    // row for timePeriodStyle.
    _jsp_string51 = "\n             \t\t%\n             \t</td>\n             </tr>\n\n             <tr valign=\"top\" id=\"TimePeriodValueTextBox\" style=\""
            .toCharArray();
    _jsp_string52 = "\">\n             \t<td class=\"complex-property\" valign=\"top\">\n             \t\t<lable for=\"timePeriodValue\" title=\""
            .toCharArray();
    _jsp_string53 = "\n             \t\t</lable>\n             \t\t<br />\n             \t\t".toCharArray();
    _jsp_string54 = "\r\n\t\t\t\t\t<label class=\"hidden\" for=\"timePeriodValueUnits\" title=\"".toCharArray();
    // Closes the table and starts the hidden tempOrigTimeInterval input that the script reads
    // back; the value attribute is left open for the filtered interval printed next.
    _jsp_string55 = "\n             \t</td>\n             </tr>\n        </tbody>\n    </table>\n    <input type=\"hidden\" name=\"tempOrigTimeInterval\" value=\""
            .toCharArray();
    _jsp_string56 = "\">\n".toCharArray();
    _jspx_fnmap = null;
  }

  /**
   * Returns the static array itself rather than a copy.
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


	// Get a resource from the MessageResources

	String getString(String key, MessageResources resources, ServletRequest request) {

		// Looks up a message for the request's locale. It is used only for unit labels placed
		// inside the script's Option text. If resources is null this throws NullPointerException,
		// which the inner catch in _jspService prints, so output stops partway through the script.
		return resources.getMessage(request.getLocale(), key);
	}


  /**
   * Renders one request. The outer try owns the page context and sends any escaping Throwable to
   * the error page. The inner try around the body catches Exception, prints it and still writes
   * the final newline, so a failure partway leaves whatever was already written. Whenever a
   * handler or helper reports SKIP_PAGE the method simply returns, and the finally block still
   * runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    JspWriter _jspx_out = null;
    // Built before the try so the finally block can hand the same handlers back; every handler
    // used in this method and in the helpers comes from this map.
    HashMap _jspx_tag_handler_map = initTaglibLookup(request);
    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Error page /error.jsp, session required, 8192-character buffer with autoflush; the
        // buffer is what lets the Throwable handler below clear unsent output before the error
        // page is shown.
        _jspx_page_context = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
        ServletContext application = _jspx_page_context.getServletContext();
        _jspx_page_context.getServletConfig();
        _jspx_page_context.getSession();
        JspWriter out = _jspx_page_context.getOut();
        _jspx_out = out;
        // Leading newlines only; they change spacing in the output, not markup.
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string1);
        // Get Resource Bundle
        MessageResources resources = (MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE");
        try {
            new StringBuffer(String.valueOf("initVars(this);")).append(" submitIt()").toString();
            out.write(_jsp_string2);

            // Tiles useAttribute copies the tile attribute named formBean into page scope as a
            // String, and findAttribute reads it back. The same handler instance is reused for
            // readOnly, property and isRequired, so page context, parent, name and class name are
            // set again on each use.
            UseAttributeTag formBeanAttrTag = (UseAttributeTag) _jspx_tag_handler_map.get("_jspx_th_tiles_useAttribute_0");
            formBeanAttrTag.setPageContext(_jspx_page_context);
            formBeanAttrTag.setParent(null);
            formBeanAttrTag.setName("formBean");
            formBeanAttrTag.setClassname("java.lang.String");
            formBeanAttrTag.doStartTag();
            if (formBeanAttrTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // formBean holds the name under which the form bean is stored, not the bean itself; it
            // is used to look up form further down.
            String formBean = (String) _jspx_page_context.findAttribute("formBean");
            out.write(_jsp_string1);

            UseAttributeTag readOnlyAttrTag = (UseAttributeTag) _jspx_tag_handler_map.get("_jspx_th_tiles_useAttribute_0");
            readOnlyAttrTag.setPageContext(_jspx_page_context);
            readOnlyAttrTag.setParent(null);
            readOnlyAttrTag.setName("readOnly");
            readOnlyAttrTag.setClassname("java.lang.String");
            readOnlyAttrTag.doStartTag();
            if (readOnlyAttrTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Kept as text; only a case-insensitive "true" makes the page read-only, so null or
            // any other value leaves fields editable.
            String readOnlyAttr = (String) _jspx_page_context.findAttribute("readOnly");
            out.write(_jsp_string1);

            UseAttributeTag propertyAttrTag = (UseAttributeTag) _jspx_tag_handler_map.get("_jspx_th_tiles_useAttribute_0");
            propertyAttrTag.setPageContext(_jspx_page_context);
            propertyAttrTag.setParent(null);
            propertyAttrTag.setName("property");
            propertyAttrTag.setClassname("java.lang.String");
            propertyAttrTag.doStartTag();
            if (propertyAttrTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String property = (String) _jspx_page_context.findAttribute("property");
            out.write(_jsp_string1);

            UseAttributeTag isRequiredAttrTag = (UseAttributeTag) _jspx_tag_handler_map.get("_jspx_th_tiles_useAttribute_0");
            isRequiredAttrTag.setPageContext(_jspx_page_context);
            isRequiredAttrTag.setParent(null);
            isRequiredAttrTag.setName("isRequired");
            isRequiredAttrTag.setClassname("java.lang.String");
            isRequiredAttrTag.doStartTag();
            if (isRequiredAttrTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String isRequired = (String) _jspx_page_context.findAttribute("isRequired");

            // Prints the script with localized labels spliced in; the print order must follow the
            // fragments: milliseconds, seconds, minutes for the average branch, the same three for
            // the percent branch, then minutes for queue time and minutes for completion time.
            // Example: fragment 3 ends with new Option(" and fragment 4 begins
            // ","UNITS_MILLISECONDS"), so the first label becomes that option's text.
            out.write(_jsp_string3);
            out.print(getString("UNITS_MILLISECONDS", resources, request));
            out.write(_jsp_string4);
            out.print(getString("UNITS_SECONDS", resources, request));
            out.write(_jsp_string5);
            out.print(getString("UNITS_MINUTES", resources, request));
            out.write(_jsp_string6);
            out.print(getString("UNITS_MILLISECONDS", resources, request));
            out.write(_jsp_string4);
            out.print(getString("UNITS_SECONDS", resources, request));
            out.write(_jsp_string5);
            out.print(getString("UNITS_MINUTES", resources, request));
            out.write(_jsp_string7);
            out.print(getString("UNITS_MINUTES", resources, request));
            out.write(_jsp_string8);
            out.print(getString("UNITS_MINUTES", resources, request));
            out.write(_jsp_string9);

            // findAttribute searches page, request, session and application scope for the name
            // held in formBean. A null bean or a null goal type makes the lines below throw
            // NullPointerException, which the inner catch prints, so nothing after the script is
            // written.
            ServiceClassDetailForm form = (ServiceClassDetailForm) _jspx_page_context.findAttribute(formBean);
            String goalType = form.getGoalType();

            // Which fields start out enabled and which rows start out visible for the current goal type
            boolean goalValueEnabled = true;
            boolean goalPercentEnabled = true;
            boolean importanceEnabled = true;
            boolean timeIntervalEnabled = true;
            boolean goalDeltaValueEnabled = true;
            boolean goalDeltaValueUnitsEnabled = true;
            boolean timePeriodValueEnabled = true;
            boolean timePeriodValueUnitsEnabled = true;
            boolean goalDeltaPercentEnabled = true;
            boolean violationEnabledFlag = true;
            String goalValueStyle = "display:block";
            String goalPercentStyle = "display:block";
            String importanceStyle = "display:block";
            String goalDeltaValueStyle = "display:block";
            String goalDeltaPercentStyle = "display:block";
            String violationStyle = "display:block";
            String spvTextStyle = "display:block";
            String timePeriodStyle = "display:block";
            String tempOrigTimeInterval = "UNITS_SECONDS";
            // Row visibility chosen in these branches matches what changeType shows or hides for
            // the same type, so the first render looks like the script's result. Average response
            // time hides goal percent and delta percent and records the form's current interval
            // for the hidden input; types other than average and percent leave
            // tempOrigTimeInterval at UNITS_SECONDS.
            if (goalType.equals("GOAL_TYPE_AVG_RESPONSE_TIME")) {
                goalPercentEnabled = false;
                goalPercentStyle = "display:none";
                goalDeltaPercentEnabled = false;
                goalDeltaPercentStyle = "display:none";
                tempOrigTimeInterval = form.getTimeInterval();
            } else if (goalType.equals("GOAL_TYPE_QUEUETIME")) {
                goalPercentEnabled = false;
                goalPercentStyle = "display:none";
                goalDeltaPercentEnabled = false;
                goalDeltaPercentStyle = "display:none";
                violationStyle = "display:none";
                spvTextStyle = "display:none";
                goalDeltaValueStyle = "display:none";
                timePeriodStyle = "display:none";
            } else if (goalType.equals("GOAL_TYPE_COMPLETIONTIME")) {
                goalPercentEnabled = false;
                goalPercentStyle = "display:none";
                goalDeltaPercentEnabled = false;
                goalDeltaPercentStyle = "display:none";
                violationStyle = "display:none";
                spvTextStyle = "display:none";
                goalDeltaValueStyle = "display:none";
                timePeriodStyle = "display:none";
            } else if (goalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME")) {
                goalDeltaValueEnabled = false;
                goalDeltaValueUnitsEnabled = false;
                goalDeltaValueStyle = "display:none";
                tempOrigTimeInterval = form.getTimeInterval();
            } else if (!goalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME") && !goalType.equals("GOAL_TYPE_QUEUETIME")
                    && !goalType.equals("GOAL_TYPE_AVG_RESPONSE_TIME")
                    && !goalType.equals("GOAL_TYPE_COMPLETIONTIME")) {
                goalValueEnabled = false;
                goalPercentEnabled = false;
                importanceEnabled = false;
                goalValueStyle = "display:none";
                goalPercentStyle = "display:none";
                importanceStyle = "display:none";
                goalDeltaValueEnabled = false;
                goalDeltaValueUnitsEnabled = false;
                timePeriodValueEnabled = false;
                timePeriodValueUnitsEnabled = false;
                goalDeltaPercentEnabled = false;
                violationEnabledFlag = false;
                violationStyle = "display:none";
                spvTextStyle = "display:none";
                goalDeltaValueStyle = "display:none";
                goalDeltaPercentStyle = "display:none";
                timePeriodStyle = "display:none";
            }
            // Each field's disabled setting below ORs this with its own flag, so a read-only page
            // disables every control, the goal type select included.
            boolean readOnly = readOnlyAttr != null && readOnlyAttr.equalsIgnoreCase("true");
            out.write(_jsp_string2);
            // Violation fields stay disabled until the violation checkbox is set
            if (!form.isViolationEnabled()) {
                goalDeltaValueEnabled = false;
                goalDeltaValueUnitsEnabled = false;
                timePeriodValueEnabled = false;
                timePeriodValueUnitsEnabled = false;
                goalDeltaPercentEnabled = false;
            }
            out.write(_jsp_string10);
            // Goal type row: the description message goes into the label title, the plain message
            // into the label text.
            if (_jspx_meth_bean_message_0(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string11);
            if (_jspx_meth_bean_message_1(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string12);
            // A form named Default_SP always gets a disabled select offering only discretionary,
            // whatever its goal type; every other form gets the editable select built inline
            // below. trim() lets a name with surrounding spaces still match.
            if (form.getName().trim().equals("Default_SP")) {
                out.write(_jsp_string13);
                if (_jspx_meth_html_select_0(_jspx_tag_handler_map, _jspx_page_context)) {
                    return;
                }
                out.write(_jsp_string16);
            } else {
                out.write(_jsp_string17);
                // Shares the select_0 handler with _jspx_meth_html_select_0; only one of the two
                // branches runs per request. onchange calls changeType so the script reacts when
                // the user picks another type.
                SelectTag goalTypeSelect = (SelectTag) _jspx_tag_handler_map.get("_jspx_th_html_select_0");
                goalTypeSelect.setPageContext(_jspx_page_context);
                goalTypeSelect.setParent(null);
                goalTypeSelect.setSize("1");
                goalTypeSelect.setProperty("goalType");
                goalTypeSelect.setStyleId("goalType");
                goalTypeSelect.setOnchange("changeType(this)");
                goalTypeSelect.setDisabled(readOnly);
                // SKIP_BODY skips the options; EVAL_BODY_INCLUDE writes them straight to the page;
                // any other result pushes a BodyContent, which becomes out until popBody, so
                // option output goes into the select's buffer. The do-while repeats the body while
                // doAfterBody returns EVAL_BODY_AGAIN.
                int goalTypeEval = goalTypeSelect.doStartTag();
                if (goalTypeEval != Tag.SKIP_BODY) {
                    if (goalTypeEval != Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        goalTypeSelect.setBodyContent((BodyContent) out);
                        goalTypeSelect.doInitBody();
                    }
                    do {
                        out.write(_jsp_string18);
                        // Options depend on the stored goal type. Average or percent: average,
                        // percent, discretionary. Discretionary: those three plus completion time
                        // when XD.isEnabledCG() is true. Queue time: discretionary, queue time,
                        // plus completion time when XD.isEnabledCG() is true. Completion time:
                        // discretionary and completion time. Any other value: discretionary only.
                        if (goalType.equals("GOAL_TYPE_AVG_RESPONSE_TIME")
                                || goalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME")
                                || goalType.equals("GOAL_TYPE_DISCRETIONARY")) {
                            out.write(_jsp_string18);
                            if (_jspx_meth_html_option_1(_jspx_tag_handler_map, goalTypeSelect, _jspx_page_context)) {
                                return;
                            }
                            out.write(_jsp_string18);
                            if (_jspx_meth_html_option_2(_jspx_tag_handler_map, goalTypeSelect, _jspx_page_context)) {
                                return;
                            }
                            out.write(_jsp_string19);
                        }
                        out.write(_jsp_string18);
                        if (_jspx_meth_html_option_3(_jspx_tag_handler_map, goalTypeSelect, _jspx_page_context)) {
                            return;
                        }
                        out.write(_jsp_string19);
                        if (goalType.equals("GOAL_TYPE_QUEUETIME") || goalType.equals("GOAL_TYPE_COMPLETIONTIME")
                                || goalType.equals("GOAL_TYPE_DISCRETIONARY")) {
                            out.write(_jsp_string20);
                            if (goalType.equals("GOAL_TYPE_QUEUETIME")) {
                                out.write(_jsp_string21);
                                if (_jspx_meth_html_option_4(_jspx_tag_handler_map, goalTypeSelect, _jspx_page_context)) {
                                    return;
                                }
                                out.write(_jsp_string14);
                            }
                            out.write(_jsp_string22);
                            // A completion-time form always gets the completion option, so its
                            // stored value has a matching entry; other types get it only when
                            // XD.isEnabledCG() returns true.
                            if (XD.isEnabledCG() || goalType.equals("GOAL_TYPE_COMPLETIONTIME")) {
                                out.write(_jsp_string22);
                                if (_jspx_meth_html_option_5(_jspx_tag_handler_map, goalTypeSelect, _jspx_page_context)) {
                                    return;
                                }
                                out.write(_jsp_string20);
                            }
                            out.write(_jsp_string23);
                        }
                        out.write(_jsp_string24);
                    } while (goalTypeSelect.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    // Restores the writer saved by pushBody; without it, everything written after
                    // the select would land in the select's body buffer.
                    if (goalTypeEval != Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                    }
                }
                if (goalTypeSelect.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string25);
            }
            out.write(_jsp_string26);
            // Fills the open style attribute with the value chosen above, for example display:none
            // for a discretionary form.
            out.print(goalValueStyle);
            out.write(_jsp_string27);
            if (_jspx_meth_bean_message_2(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string11);
            if (_jspx_meth_bean_message_3(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string28);
            // One TextTag handler serves goalValue, goalPercent, goalDeltaValue and
            // timePeriodValue. Each use sets size, property, id, class and disabled again, so an
            // attribute added to one use must also be set in the others or it carries over.
            TextTag goalValueText = (TextTag) _jspx_tag_handler_map.get("_jspx_th_html_text_0");
            goalValueText.setPageContext(_jspx_page_context);
            goalValueText.setParent(null);
            goalValueText.setSize("30");
            goalValueText.setProperty("goalValue");
            goalValueText.setStyleId("goalValue");
            goalValueText.setStyleClass("textEntry");
            // Browsers do not send disabled inputs when the form is submitted, so a disabled goal
            // value is absent from the posted data.
            goalValueText.setDisabled(readOnly || !goalValueEnabled);
            goalValueText.doStartTag();
            if (goalValueText.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string29);
            if (_jspx_meth_bean_message_4(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string30);
            if (_jspx_meth_bean_message_5(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string31);
            // The select_1 handler serves timeInterval, importance, goalDeltaValueUnits and
            // timePeriodValueUnits; each use sets size, property, id and disabled again.
            SelectTag timeIntervalSelect = (SelectTag) _jspx_tag_handler_map.get("_jspx_th_html_select_1");
            timeIntervalSelect.setPageContext(_jspx_page_context);
            timeIntervalSelect.setParent(null);
            timeIntervalSelect.setSize("1");
            timeIntervalSelect.setProperty("timeInterval");
            timeIntervalSelect.setStyleId("timeInterval");
            // Units follow the goal value: when goalValueEnabled is false, as for discretionary,
            // the units select is disabled too.
            timeIntervalSelect.setDisabled(readOnly || !goalValueEnabled || !timeIntervalEnabled);
            int timeIntervalEval = timeIntervalSelect.doStartTag();
            if (timeIntervalEval != Tag.SKIP_BODY) {
                if (timeIntervalEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    timeIntervalSelect.setBodyContent((BodyContent) out);
                    timeIntervalSelect.doInitBody();
                }
                do {
                    out.write(_jsp_string32);
                    // Queue and completion time offer minutes only, matching the script's
                    // one-option list; other types get milliseconds, seconds and minutes. If the
                    // stored interval has no matching option, no option is marked selected and the
                    // browser shows the first one.
                    if (!goalType.equals("GOAL_TYPE_QUEUETIME") && !goalType.equals("GOAL_TYPE_COMPLETIONTIME")) {
                        out.write(_jsp_string33);
                        if (_jspx_meth_html_option_7(_jspx_tag_handler_map, timeIntervalSelect, _jspx_page_context)) {
                            return;
                        }
                        out.write(_jsp_string33);
                        if (_jspx_meth_html_option_8(_jspx_tag_handler_map, timeIntervalSelect, _jspx_page_context)) {
                            return;
                        }
                        out.write(_jsp_string33);
                        if (_jspx_meth_html_option_9(_jspx_tag_handler_map, timeIntervalSelect, _jspx_page_context)) {
                            return;
                        }
                        out.write(_jsp_string32);
                    } else {
                        out.write(_jsp_string33);
                        if (_jspx_meth_html_option_6(_jspx_tag_handler_map, timeIntervalSelect, _jspx_page_context)) {
                            return;
                        }
                        out.write(_jsp_string32);
                    }
                    out.write(_jsp_string25);
                } while (timeIntervalSelect.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (timeIntervalEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (timeIntervalSelect.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string34);
            // Goal percent row: visible and enabled only for percent response time.
            out.print(goalPercentStyle);
            out.write(_jsp_string35);
            if (_jspx_meth_bean_message_6(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string11);
            if (_jspx_meth_bean_message_7(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string28);
            TextTag goalPercentText = (TextTag) _jspx_tag_handler_map.get("_jspx_th_html_text_0");
            goalPercentText.setPageContext(_jspx_page_context);
            goalPercentText.setParent(null);
            goalPercentText.setSize("30");
            goalPercentText.setProperty("goalPercent");
            goalPercentText.setStyleId("goalPercent");
            goalPercentText.setStyleClass("textEntry");
            goalPercentText.setDisabled(readOnly || !goalPercentEnabled);
            goalPercentText.doStartTag();
            if (goalPercentText.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string36);
            out.print(importanceStyle);
            out.write(_jsp_string37);
            if (_jspx_meth_bean_message_8(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string11);
            if (_jspx_meth_bean_message_9(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string28);
            // Importance offers seven levels from highest to lowest; each option's value is also
            // its message key.
            SelectTag importanceSelect = (SelectTag) _jspx_tag_handler_map.get("_jspx_th_html_select_1");
            importanceSelect.setPageContext(_jspx_page_context);
            importanceSelect.setParent(null);
            importanceSelect.setSize("1");
            importanceSelect.setProperty("importance");
            importanceSelect.setStyleId("importance");
            importanceSelect.setDisabled(readOnly || !importanceEnabled);
            int importanceEval = importanceSelect.doStartTag();
            if (importanceEval != Tag.SKIP_BODY) {
                if (importanceEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    importanceSelect.setBodyContent((BodyContent) out);
                    importanceSelect.doInitBody();
                }
                do {
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_10(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_11(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_12(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_13(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_14(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_15(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_16(_jspx_tag_handler_map, importanceSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string25);
                } while (importanceSelect.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (importanceEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (importanceSelect.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string38);
            // Violation checkbox row: visible for average and percent response time, hidden for
            // every other type.
            out.print(violationStyle);
            out.write(_jsp_string39);
            out.write(_jsp_string40);
            // onclick calls checkViolation, so toggling the box enables or disables the delta and
            // period fields in the browser. It is disabled on read-only pages and for types
            // outside the four named ones.
            CheckboxTag violationCheckbox = (CheckboxTag) _jspx_tag_handler_map.get("_jspx_th_html_checkbox_0");
            violationCheckbox.setPageContext(_jspx_page_context);
            violationCheckbox.setParent(null);
            violationCheckbox.setProperty("violationEnabled");
            violationCheckbox.setStyleId("violationEnabled");
            violationCheckbox.setStyleClass("chkbox");
            violationCheckbox.setOnclick("checkViolation(this)");
            violationCheckbox.setDisabled(readOnly || !violationEnabledFlag);
            violationCheckbox.doStartTag();
            if (violationCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string41);
            if (_jspx_meth_bean_message_10(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string42);
            if (_jspx_meth_bean_message_11(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string43);
            // The SPVText row shows the violation description and is hidden exactly when the
            // checkbox row is hidden.
            out.print(spvTextStyle);
            out.write(_jsp_string44);
            if (_jspx_meth_bean_message_12(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string45);
            out.print(goalDeltaValueStyle);
            out.write(_jsp_string46);
            if (_jspx_meth_bean_message_13(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string42);
            if (_jspx_meth_bean_message_14(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string47);
            // Delta value is disabled when read-only, for percent response time, for types outside
            // the four named ones, or when the stored violation flag is false.
            TextTag goalDeltaValueText = (TextTag) _jspx_tag_handler_map.get("_jspx_th_html_text_0");
            goalDeltaValueText.setPageContext(_jspx_page_context);
            goalDeltaValueText.setParent(null);
            goalDeltaValueText.setSize("30");
            goalDeltaValueText.setProperty("goalDeltaValue");
            goalDeltaValueText.setStyleId("goalDeltaValue");
            goalDeltaValueText.setStyleClass("textEntry");
            goalDeltaValueText.setDisabled(readOnly || !goalDeltaValueEnabled);
            goalDeltaValueText.doStartTag();
            if (goalDeltaValueText.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string48);
            if (_jspx_meth_bean_message_15(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string30);
            if (_jspx_meth_bean_message_16(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string31);
            // Delta value units: milliseconds, seconds and minutes, disabled under the same
            // conditions as the delta value field.
            SelectTag goalDeltaValueUnitsSelect = (SelectTag) _jspx_tag_handler_map.get("_jspx_th_html_select_1");
            goalDeltaValueUnitsSelect.setPageContext(_jspx_page_context);
            goalDeltaValueUnitsSelect.setParent(null);
            goalDeltaValueUnitsSelect.setSize("1");
            goalDeltaValueUnitsSelect.setProperty("goalDeltaValueUnits");
            goalDeltaValueUnitsSelect.setStyleId("goalDeltaValueUnits");
            goalDeltaValueUnitsSelect.setDisabled(readOnly || !goalDeltaValueUnitsEnabled);
            int goalDeltaValueUnitsEval = goalDeltaValueUnitsSelect.doStartTag();
            if (goalDeltaValueUnitsEval != Tag.SKIP_BODY) {
                if (goalDeltaValueUnitsEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    goalDeltaValueUnitsSelect.setBodyContent((BodyContent) out);
                    goalDeltaValueUnitsSelect.doInitBody();
                }
                do {
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_17(_jspx_tag_handler_map, goalDeltaValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_18(_jspx_tag_handler_map, goalDeltaValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_19(_jspx_tag_handler_map, goalDeltaValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string25);
                } while (goalDeltaValueUnitsSelect.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (goalDeltaValueUnitsEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (goalDeltaValueUnitsSelect.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string49);
            // Delta percent row: visible only for percent response time.
            out.print(goalDeltaPercentStyle);
            out.write(_jsp_string50);
            if (_jspx_meth_bean_message_17(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string42);
            if (_jspx_meth_bean_message_18(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string47);
            TextTag goalDeltaPercentText = (TextTag) _jspx_tag_handler_map.get("_jspx_th_html_text_0");
            goalDeltaPercentText.setPageContext(_jspx_page_context);
            goalDeltaPercentText.setParent(null);
            goalDeltaPercentText.setSize("30");
            goalDeltaPercentText.setProperty("goalDeltaPercent");
            goalDeltaPercentText.setStyleId("goalDeltaPercent");
            goalDeltaPercentText.setStyleClass("textEntry");
            goalDeltaPercentText.setDisabled(readOnly || !goalDeltaPercentEnabled);
            goalDeltaPercentText.doStartTag();
            if (goalDeltaPercentText.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string51);
            // Time period row: visible for average and percent response time; the field and its
            // units are also disabled while the stored violation flag is false.
            out.print(timePeriodStyle);
            out.write(_jsp_string52);
            if (_jspx_meth_bean_message_19(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string42);
            if (_jspx_meth_bean_message_20(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string53);
            TextTag timePeriodValueText = (TextTag) _jspx_tag_handler_map.get("_jspx_th_html_text_0");
            timePeriodValueText.setPageContext(_jspx_page_context);
            timePeriodValueText.setParent(null);
            timePeriodValueText.setSize("30");
            timePeriodValueText.setProperty("timePeriodValue");
            timePeriodValueText.setStyleId("timePeriodValue");
            timePeriodValueText.setStyleClass("textEntry");
            timePeriodValueText.setDisabled(readOnly || !timePeriodValueEnabled);
            timePeriodValueText.doStartTag();
            if (timePeriodValueText.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string54);
            if (_jspx_meth_bean_message_21(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string30);
            if (_jspx_meth_bean_message_22(_jspx_tag_handler_map, _jspx_page_context)) {
                return;
            }
            out.write(_jsp_string31);
            // Units for the time period, same three choices as the delta units.
            SelectTag timePeriodValueUnitsSelect = (SelectTag) _jspx_tag_handler_map.get("_jspx_th_html_select_1");
            timePeriodValueUnitsSelect.setPageContext(_jspx_page_context);
            timePeriodValueUnitsSelect.setParent(null);
            timePeriodValueUnitsSelect.setSize("1");
            timePeriodValueUnitsSelect.setProperty("timePeriodValueUnits");
            timePeriodValueUnitsSelect.setStyleId("timePeriodValueUnits");
            timePeriodValueUnitsSelect.setDisabled(readOnly || !timePeriodValueUnitsEnabled);
            int timePeriodValueUnitsEval = timePeriodValueUnitsSelect.doStartTag();
            if (timePeriodValueUnitsEval != Tag.SKIP_BODY) {
                if (timePeriodValueUnitsEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    timePeriodValueUnitsSelect.setBodyContent((BodyContent) out);
                    timePeriodValueUnitsSelect.doInitBody();
                }
                do {
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_20(_jspx_tag_handler_map, timePeriodValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_21(_jspx_tag_handler_map, timePeriodValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string18);
                    if (_jspx_meth_html_option_22(_jspx_tag_handler_map, timePeriodValueUnitsSelect, _jspx_page_context)) {
                        return;
                    }
                    out.write(_jsp_string25);
                } while (timePeriodValueUnitsSelect.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (timePeriodValueUnitsEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (timePeriodValueUnitsSelect.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string55);
            // ResponseUtils.filter escapes characters that are special in HTML so the value cannot
            // end the attribute early. For average and percent types this is the form's interval,
            // otherwise UNITS_SECONDS; the script copies it back into timeInterval when switching
            // to average or percent.
            out.print(ResponseUtils.filter(tempOrigTimeInterval));
            out.write(_jsp_string56);
        } catch (Exception e) {
            // The exception is printed and dropped, so the request still completes with the output
            // written so far; throwables that are not Exceptions reach the outer handler instead.
            e.printStackTrace();
        }
        out.write(_jsp_string1);
    } catch (Throwable t) {
        // SkipPageException means a tag ended the page on purpose, so it is not reported. Any
        // other throwable clears unsent output when the writer is buffered and goes to
        // handlePageException, which forwards to the /error.jsp page set above.
        if (!(t instanceof SkipPageException)) {
            JspWriter pageOut = _jspx_out;
            if (pageOut != null && pageOut.getBufferSize() != 0)
                pageOut.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
        else
            if (t instanceof WsSkipPageException)
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
        // Runs on every path, including early returns on SKIP_PAGE: releases the page context and
        // hands the seven tag handlers back to the request.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        cleanupTaglibLookup(request, _jspx_tag_handler_map);
    }
  }

  /**
   * Maps each tag key the page uses to a handler from getTagHandler, passing the request, a lookup
   * key and the class name. Only seven instances exist per request, one per tag kind and attribute
   * set, so the same object is configured and run at many places.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
      HashMap prefixMap = new HashMap();
      prefixMap.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
      prefixMap.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
      prefixMap.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1366638095", "org.apache.struts.taglib.html.SelectTag"));
      prefixMap.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_-882676611", "org.apache.struts.taglib.html.OptionTag"));
      prefixMap.put("_jspx_th_html_text_0", (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_1563379601", "org.apache.struts.taglib.html.TextTag"));
      prefixMap.put("_jspx_th_html_select_1", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_77518081", "org.apache.struts.taglib.html.SelectTag"));
      prefixMap.put("_jspx_th_html_checkbox_0", (CheckboxTag) getTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_1079835499", "org.apache.struts.taglib.html.CheckboxTag"));
      return prefixMap;
  }

  /**
   * Hands each handler back under the same lookup key used to fetch it; this method and
   * initTaglibLookup must stay in step key for key, or a fetched handler is never returned.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap prefixMap) {
      putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) prefixMap.get("_jspx_th_tiles_useAttribute_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) prefixMap.get("_jspx_th_bean_message_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1366638095", (SelectTag) prefixMap.get("_jspx_th_html_select_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_-882676611", (OptionTag) prefixMap.get("_jspx_th_html_option_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.TextTag_1563379601", (TextTag) prefixMap.get("_jspx_th_html_text_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_77518081", (SelectTag) prefixMap.get("_jspx_th_html_select_1"));
      putTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_1079835499", (CheckboxTag) prefixMap.get("_jspx_th_html_checkbox_0"));
  }

  /**
   * Title of the goal type label. Like every _jspx_meth helper, it writes through the shared
   * handler to the page context's current writer and returns true only when doEndTag returns
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goaltype.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible goal type label text, written after the title attribute closes.
   */
  private boolean _jspx_meth_bean_message_1(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goaltype");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * The only option of the Default_SP select; its parent is that select.
   */
  private boolean _jspx_meth_html_option_0(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_DISCRETIONARY");
      optionTag.setKey("GOAL_TYPE_DISCRETIONARY");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  // Read-only goal type selector used for the default service policy
  private boolean _jspx_meth_html_select_0(HashMap prefixMap, PageContext pageContext) throws Throwable {
      // Same body handling as the inline goal type select, but always disabled and with one
      // option; popBody's result is not kept because nothing is written afterwards in this method.
      JspWriter out = pageContext.getOut();
      SelectTag selectTag = (SelectTag) prefixMap.get("_jspx_th_html_select_0");
      selectTag.setPageContext(pageContext);
      selectTag.setParent(null);
      selectTag.setSize("1");
      selectTag.setProperty("goalType");
      selectTag.setStyleId("goalType");
      selectTag.setOnchange("changeType(this)");
      selectTag.setDisabled(true);
      int evalResult = selectTag.doStartTag();
      if (evalResult != Tag.SKIP_BODY) {
          if (evalResult != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              selectTag.setBodyContent((BodyContent) out);
              selectTag.doInitBody();
          }
          do {
              out.write(_jsp_string14);
              if (_jspx_meth_html_option_0(prefixMap, selectTag, pageContext)) {
                  return true;
              }
              out.write(_jsp_string15);
          } while (selectTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          if (evalResult != Tag.EVAL_BODY_INCLUDE) {
              pageContext.popBody();
          }
      }
      if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Average response time option, written only for average, percent and discretionary forms.
   */
  private boolean _jspx_meth_html_option_1(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_AVG_RESPONSE_TIME");
      optionTag.setKey("GOAL_TYPE_AVG_RESPONSE_TIME");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Percent response time option, written under the same condition as the average option.
   */
  private boolean _jspx_meth_html_option_2(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_PCT_RESPONSE_TIME");
      optionTag.setKey("GOAL_TYPE_PCT_RESPONSE_TIME");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Discretionary option, written for every goal type in the editable select, so it is always
   * offered.
   */
  private boolean _jspx_meth_html_option_3(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_DISCRETIONARY");
      optionTag.setKey("GOAL_TYPE_DISCRETIONARY");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Queue time option, written only when the form's goal type is already queue time.
   */
  private boolean _jspx_meth_html_option_4(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_QUEUETIME");
      optionTag.setKey("GOAL_TYPE_QUEUETIME");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Completion time option, written for completion-time forms and, when XD.isEnabledCG() is true,
   * for queue time and discretionary forms.
   */
  private boolean _jspx_meth_html_option_5(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("GOAL_TYPE_COMPLETIONTIME");
      optionTag.setKey("GOAL_TYPE_COMPLETIONTIME");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the goal value label.
   */
  private boolean _jspx_meth_bean_message_2(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goalvalue.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible goal value label text.
   */
  private boolean _jspx_meth_bean_message_3(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goalvalue");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the hidden timeInterval label; the same two message keys also label the delta and
   * period unit selects.
   */
  private boolean _jspx_meth_bean_message_4(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Text of the hidden timeInterval label.
   */
  private boolean _jspx_meth_bean_message_5(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * The only units option for queue and completion time.
   */
  private boolean _jspx_meth_html_option_6(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MINUTES");
      optionTag.setKey("UNITS_MINUTES");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * First of three units options for every type except queue and completion time.
   */
  private boolean _jspx_meth_html_option_7(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MILLISECONDS");
      optionTag.setKey("UNITS_MILLISECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Seconds option in the three-option units list.
   */
  private boolean _jspx_meth_html_option_8(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_SECONDS");
      optionTag.setKey("UNITS_SECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Minutes option ending the three-option units list; same value as the single queue and
   * completion option.
   */
  private boolean _jspx_meth_html_option_9(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MINUTES");
      optionTag.setKey("UNITS_MINUTES");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the goal percent label.
   */
  private boolean _jspx_meth_bean_message_6(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goalpercent.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible goal percent label text.
   */
  private boolean _jspx_meth_bean_message_7(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.goalpercent");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the importance label.
   */
  private boolean _jspx_meth_bean_message_8(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.importance.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible importance label text.
   */
  private boolean _jspx_meth_bean_message_9(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.importance");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Highest importance, the first of seven options written in descending order.
   */
  private boolean _jspx_meth_html_option_10(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_HIGHEST");
      optionTag.setKey("IMPORTANCE_HIGHEST");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Second of the seven importance options.
   */
  private boolean _jspx_meth_html_option_11(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_HIGHER");
      optionTag.setKey("IMPORTANCE_HIGHER");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Third of the seven importance options.
   */
  private boolean _jspx_meth_html_option_12(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_HIGH");
      optionTag.setKey("IMPORTANCE_HIGH");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Middle importance option, fourth of seven.
   */
  private boolean _jspx_meth_html_option_13(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_MEDIUM");
      optionTag.setKey("IMPORTANCE_MEDIUM");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Fifth of the seven importance options.
   */
  private boolean _jspx_meth_html_option_14(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_LOW");
      optionTag.setKey("IMPORTANCE_LOW");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Sixth of the seven importance options.
   */
  private boolean _jspx_meth_html_option_15(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_LOWER");
      optionTag.setKey("IMPORTANCE_LOWER");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Lowest importance, the last option in the list.
   */
  private boolean _jspx_meth_html_option_16(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("IMPORTANCE_LOWEST");
      optionTag.setKey("IMPORTANCE_LOWEST");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the violation checkbox label.
   */
  private boolean _jspx_meth_bean_message_10(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible text of the violation checkbox label.
   */
  private boolean _jspx_meth_bean_message_11(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.title");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Body of the SPVText row below the checkbox.
   */
  private boolean _jspx_meth_bean_message_12(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the goal delta value label.
   */
  private boolean _jspx_meth_bean_message_13(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.goaldeltavalue");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible text of the goal delta value label.
   */
  private boolean _jspx_meth_bean_message_14(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.goaldeltavalue.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the hidden goalDeltaValueUnits label, same key as the timeInterval label title.
   */
  private boolean _jspx_meth_bean_message_15(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Text of the hidden goalDeltaValueUnits label.
   */
  private boolean _jspx_meth_bean_message_16(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Milliseconds option for the delta units select.
   */
  private boolean _jspx_meth_html_option_17(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MILLISECONDS");
      optionTag.setKey("UNITS_MILLISECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Seconds option for the delta units select.
   */
  private boolean _jspx_meth_html_option_18(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_SECONDS");
      optionTag.setKey("UNITS_SECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Minutes option for the delta units select.
   */
  private boolean _jspx_meth_html_option_19(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MINUTES");
      optionTag.setKey("UNITS_MINUTES");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the goal delta percent label.
   */
  private boolean _jspx_meth_bean_message_17(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.goaldeltapercent");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible text of the goal delta percent label.
   */
  private boolean _jspx_meth_bean_message_18(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.goaldeltapercent.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the time period label.
   */
  private boolean _jspx_meth_bean_message_19(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.timeperiodvalue");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Visible text of the time period label.
   */
  private boolean _jspx_meth_bean_message_20(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.violation.timeperiodvalue.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Title of the hidden timePeriodValueUnits label, same key as the other unit labels.
   */
  private boolean _jspx_meth_bean_message_21(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval.description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Text of the hidden timePeriodValueUnits label.
   */
  private boolean _jspx_meth_bean_message_22(HashMap prefixMap, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      MessageTag messageTag = (MessageTag) prefixMap.get("_jspx_th_bean_message_0");
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("serviceclass.detail.timeinterval");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Milliseconds option for the time period units select.
   */
  private boolean _jspx_meth_html_option_20(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MILLISECONDS");
      optionTag.setKey("UNITS_MILLISECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Seconds option for the time period units select.
   */
  private boolean _jspx_meth_html_option_21(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_SECONDS");
      optionTag.setKey("UNITS_SECONDS");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }

  /**
   * Minutes option for the time period units select, the last tag output before the hidden input.
   */
  private boolean _jspx_meth_html_option_22(HashMap prefixMap, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      OptionTag optionTag = (OptionTag) prefixMap.get("_jspx_th_html_option_0");
      optionTag.setPageContext(pageContext);
      optionTag.setParent((Tag) parent);
      optionTag.setValue("UNITS_MINUTES");
      optionTag.setKey("UNITS_MINUTES");
      optionTag.doStartTag();
      if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
          return true;
      }
      return false;
  }
}
