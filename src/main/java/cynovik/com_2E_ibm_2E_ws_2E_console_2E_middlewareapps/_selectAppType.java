/*
 * Renders a console page where the user picks an application type from a drop-down filled from the
 * form bean's appTypeList, then submits through a next or a cancel button. _jspService reads Tiles
 * attributes and derives a help topic from the form type. It then writes a head whose CSS sizes
 * scale with a multiplier taken from the User-Agent and Accept-Language headers, followed by the
 * form and a collapsible help column. Tag handlers are borrowed into a per-request map by
 * initTaglibLookup, shared by _jspService and the _jspx_meth helpers, and returned by
 * cleanupTaglibLookup in the finally block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.html.CancelTag;
import org.apache.struts.taglib.html.SubmitTag;

/**
 * HttpJspBase dispatches each request to _jspService, and the three JspClassInformation methods
 * report the dependency list, the version text and the debug flag. Every field is static and set
 * once in the static block. Each request gets its own PageContext, writer and tag-handler map, so
 * concurrent requests share only the fixed markup arrays and the dependency list.
 */
public final class _selectAppType extends HttpJspBase
	implements JspClassInformation {

	/**
	 * Seven entries, each a resource path followed by parts separated by '^'. They name the tag
	 * library descriptors and the included layout files that this page depends on, and
	 * getDependants returns them. The static block assigns a fresh array of the same size before
	 * filling it.
	 */
	private static String[] _jspx_dependants = new String[7];
	private static String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;

	/**
	 * Fixed pieces of page markup (HTML, CSS and JavaScript text), held as char arrays and filled
	 * once in the static block. _jspService writes them with out.write between dynamic values. A
	 * piece that ends with "font-size:" therefore expects the next write to be a number, and the
	 * piece after that starts with '%'. Changing how a piece ends or starts means changing the
	 * value printed between the two pieces as well.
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
	private static final char[] _jsp_string57;
	private static final char[] _jsp_string58;
	private static final char[] _jsp_string59;
	private static final char[] _jsp_string60;
	private static final char[] _jsp_string61;
	private static final char[] _jsp_string62;
	private static final char[] _jsp_string63;
	private static final char[] _jsp_string64;
	private static final char[] _jsp_string65;
	private static final char[] _jsp_string66;
	private static final char[] _jsp_string67;
	private static final char[] _jsp_string68;
	private static final char[] _jsp_string69;
	private static final char[] _jsp_string70;
	private static final char[] _jsp_string71;
	private static final char[] _jsp_string72;
	private static final char[] _jsp_string73;
	private static final char[] _jsp_string74;
	private static final char[] _jsp_string75;
	private static final char[] _jsp_string76;
	private static final char[] _jsp_string77;
	private static final char[] _jsp_string78;
	private static final char[] _jsp_string79;
	private static final char[] _jsp_string80;
	private static final char[] _jsp_string81;
	private static final char[] _jsp_string82;
	private static final char[] _jsp_string83;
	private static final char[] _jsp_string84;
	private static final char[] _jsp_string85;
	private static final char[] _jsp_string86;
	private static final char[] _jsp_string87;
	private static final char[] _jsp_string88;
	private static final char[] _jsp_string89;
	private static final char[] _jsp_string90;
	private static final char[] _jsp_string91;
	private static final char[] _jsp_string92;
	private static final char[] _jsp_string93;
	private static final char[] _jsp_string94;
	private static final char[] _jsp_string95;
	private static final char[] _jsp_string96;
	private static final char[] _jsp_string97;
	private static final char[] _jsp_string98;
	private static final char[] _jsp_string99;
	private static final char[] _jsp_string100;
	private static final char[] _jsp_string101;
	private static final char[] _jsp_string102;
	private static final char[] _jsp_string103;
	private static final char[] _jsp_string104;
	private static final char[] _jsp_string105;
	private static final char[] _jsp_string106;
	private static final char[] _jsp_string107;
	private static final char[] _jsp_string108;
	private static final char[] _jsp_string109;
	private static final char[] _jsp_string110;
	private static final char[] _jsp_string111;
	private static final char[] _jsp_string112;
	private static final char[] _jsp_string113;
	private static final char[] _jsp_string114;
	private static final char[] _jsp_string115;
	private static final char[] _jsp_string116;
	private static final char[] _jsp_string117;
	private static final char[] _jsp_string118;
	private static final char[] _jsp_string119;
	private static final char[] _jsp_string120;
	private static final char[] _jsp_string121;
	private static final char[] _jsp_string122;
	private static final char[] _jsp_string123;
	private static final char[] _jsp_string124;
	private static final char[] _jsp_string125;
	private static final char[] _jsp_string126;
	private static final char[] _jsp_string127;
	private static final char[] _jsp_string128;
	private static final char[] _jsp_string129;
	private static final char[] _jsp_string130;
	private static final char[] _jsp_string131;
	private static final char[] _jsp_string132;
	private static final char[] _jsp_string133;
	private static final char[] _jsp_string134;
	private static final char[] _jsp_string135;
	private static final char[] _jsp_string136;
	private static final char[] _jsp_string137;
	private static final char[] _jsp_string138;
	private static final char[] _jsp_string139;
	private static final char[] _jsp_string140;
	private static final char[] _jsp_string141;
	private static final char[] _jsp_string142;
	private static final char[] _jsp_string143;
	private static final char[] _jsp_string144;
	private static final char[] _jsp_string145;
	private static final char[] _jsp_string146;
	private static final char[] _jsp_string147;
	private static final char[] _jsp_string148;
	private static final char[] _jsp_string149;
	private static final char[] _jsp_string150;
	private static final char[] _jsp_string151;
	private static final char[] _jsp_string152;
	private static final char[] _jsp_string153;
	private static final char[] _jsp_string154;
	private static final char[] _jsp_string155;
	private static final char[] _jsp_string156;
	private static final char[] _jsp_string157;
	private static final char[] _jsp_string158;
	private static final char[] _jsp_string159;
	private static final char[] _jsp_string160;
	private static final char[] _jsp_string161;
	private static final char[] _jsp_string162;
	private static final char[] _jsp_string163;
	private static final char[] _jsp_string164;
	private static final char[] _jsp_string165;
	private static final char[] _jsp_string166;
	private static final char[] _jsp_string167;
	private static final char[] _jsp_string168;
	private static final char[] _jsp_string169;
	private static final char[] _jsp_string170;
	private static final char[] _jsp_string171;
	private static final char[] _jsp_string172;
	private static final char[] _jsp_string173;
	private static final char[] _jsp_string174;
	private static final char[] _jsp_string175;
	private static final char[] _jsp_string176;
	private static final char[] _jsp_string177;
	private static final char[] _jsp_string178;
	private static final char[] _jsp_string179;
	private static final char[] _jsp_string180;
	private static final char[] _jsp_string181;
	private static final char[] _jsp_string182;
	private static final char[] _jsp_string183;
	private static final char[] _jsp_string184;
	private static final char[] _jsp_string185;
	private static final char[] _jsp_string186;
	private static final char[] _jsp_string187;
	private static final char[] _jsp_string188;
	private static final char[] _jsp_string189;
	private static final char[] _jsp_string190;
	private static final char[] _jsp_string191;
	private static final char[] _jsp_string192;
	private static final char[] _jsp_string193;
	private static final char[] _jsp_string194;
	private static final char[] _jsp_string195;
	private static final char[] _jsp_string196;
	private static final char[] _jsp_string197;
	private static final char[] _jsp_string198;
	private static final char[] _jsp_string199;
	private static final char[] _jsp_string200;
	private static final char[] _jsp_string201;
	private static final char[] _jsp_string202;
	private static final char[] _jsp_string203;
	private static final char[] _jsp_string204;
	private static final char[] _jsp_string205;
	private static final char[] _jsp_string206;
	private static final char[] _jsp_string207;
	private static final char[] _jsp_string208;
	private static final char[] _jsp_string209;
	private static final char[] _jsp_string210;
	private static final char[] _jsp_string211;
	private static final char[] _jsp_string212;
	private static final char[] _jsp_string213;
	private static final char[] _jsp_string214;
	private static final char[] _jsp_string215;
	private static final char[] _jsp_string216;
	private static final char[] _jsp_string217;
	private static final char[] _jsp_string218;
	private static final char[] _jsp_string219;
	private static final char[] _jsp_string220;
	private static final char[] _jsp_string221;
	private static final char[] _jsp_string222;
	private static final char[] _jsp_string223;
	private static final char[] _jsp_string224;
	private static final char[] _jsp_string225;
	private static final char[] _jsp_string226;
	private static final char[] _jsp_string227;
	private static final char[] _jsp_string228;
	private static final char[] _jsp_string229;
	private static final char[] _jsp_string230;
	private static final char[] _jsp_string231;
	private static final char[] _jsp_string232;
	private static final char[] _jsp_string233;
	private static final char[] _jsp_string234;
	private static final char[] _jsp_string235;
	private static final char[] _jsp_string236;
	private static final char[] _jsp_string237;
	private static final char[] _jsp_string238;
	private static final char[] _jsp_string239;
	private static final char[] _jsp_string240;
	private static final char[] _jsp_string241;
	private static final char[] _jsp_string242;
	private static final char[] _jsp_string243;
	private static final char[] _jsp_string244;
	private static final char[] _jsp_string245;
	private static final char[] _jsp_string246;
	private static final char[] _jsp_string247;
	private static final char[] _jsp_string248;
	private static final char[] _jsp_string249;
	private static final char[] _jsp_string250;
	private static final char[] _jsp_string251;
	private static final char[] _jsp_string252;
	private static final char[] _jsp_string253;
	private static final char[] _jsp_string254;
	private static final char[] _jsp_string255;
	private static final char[] _jsp_string256;
	private static final char[] _jsp_string257;
	private static final char[] _jsp_string258;
	private static final char[] _jsp_string259;
	private static final char[] _jsp_string260;
	private static final char[] _jsp_string261;
	private static final char[] _jsp_string262;
	private static final char[] _jsp_string263;
	private static final char[] _jsp_string264;
	private static final char[] _jsp_string265;
	private static final char[] _jsp_string266;
	private static final char[] _jsp_string267;
	private static final char[] _jsp_string268;
	private static final char[] _jsp_string269;
	private static final char[] _jsp_string270;
	private static final char[] _jsp_string271;
	private static final char[] _jsp_string272;
	private static final char[] _jsp_string273;
	private static final char[] _jsp_string274;
	private static final char[] _jsp_string275;
	private static final char[] _jsp_string276;
	private static final char[] _jsp_string277;
	private static final char[] _jsp_string278;
	private static final char[] _jsp_string279;
	private static final char[] _jsp_string280;
	private static final char[] _jsp_string281;
	private static final char[] _jsp_string282;
	private static final char[] _jsp_string283;
	private static final char[] _jsp_string284;
	private static final char[] _jsp_string285;
	private static final char[] _jsp_string286;
	private static final char[] _jsp_string287;
	private static final char[] _jsp_string288;
	private static final char[] _jsp_string289;
	private static final char[] _jsp_string290;
	private static final char[] _jsp_string291;
	private static final char[] _jsp_string292;
	private static final char[] _jsp_string293;
	private static final char[] _jsp_string294;
	private static final char[] _jsp_string295;
	private static final char[] _jsp_string296;
	private static final char[] _jsp_string297;
	private static final char[] _jsp_string298;
	private static final char[] _jsp_string299;
	private static final char[] _jsp_string300;
	private static final char[] _jsp_string301;
	private static final char[] _jsp_string302;
	private static final char[] _jsp_string303;
	private static final char[] _jsp_string304;
	private static final char[] _jsp_string305;
	private static final char[] _jsp_string306;
	private static final char[] _jsp_string307;
	private static final char[] _jsp_string308;
	private static final char[] _jsp_string309;
	private static final char[] _jsp_string310;
	private static final char[] _jsp_string311;
	private static final char[] _jsp_string312;
	private static final char[] _jsp_string313;
	private static final char[] _jsp_string314;

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap;	

    static {
        // Runs once when the class loads, before any request, so the dependency list and every
        // _jsp_string array are ready when _jspService first writes. Nothing else in this class
        // reads the dependency entries; only getDependants returns them.
        _jspx_dependants = new String[7];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
        _jspx_dependants[5] = "/secure/layouts/browser_detection.jsp^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[6] = "/secure/layouts/helpPortlet.jspf^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_classVersion = new String("unknown");
        _jspx_isDebugClassFile = false;
        // Each literal is converted to a char array here, once, so each per-request write passes a
        // ready array to JspWriter.write(char[]) and no String is converted per request. Short
        // pieces such as _jsp_string1 (CR LF) and _jsp_string4 (LF) are written many times in a
        // row to reproduce the page's blank lines.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        _jsp_string3 = "\r\n\r\n<HEAD>\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n"
                .toCharArray();
        _jsp_string4 = "\n".toCharArray();
        _jsp_string5 = "\n\n".toCharArray();
        _jsp_string6 = "<!-- WSC Console Federation -->".toCharArray();
        _jsp_string7 = "\n\n\n".toCharArray();
        _jsp_string8 = "\n\n\n\n\n".toCharArray();
        _jsp_string9 = "\n\n\n<style type=\"text/css\">\n\n".toCharArray();
        _jsp_string10 = "\n\n/************  LOGIN PAGE ***************/\n/*  Check to see if these are still used  */\n.login-button-section {  padding-left: 0px; font-family: Verdana,Helvetica, sans-serif;  font-weight:normal; color: #000000; background-color:#CCCCCC; background-image: none;  } \n.login-background { \n    background-repeat: no-repeat; \n    background-position: right top;\n    background-color: transparent; \n}\n\n  \n  \n/* BANNER PAGE */\n\n.top-navigation { color: #000000; font-size:"
                .toCharArray();
        _jsp_string11 = "%; background-color:#ADB0EC; font-family: Verdana,Helvetica, sans-serif; padding-left: 10px; padding-right: 5px;}  \n.top-nav-item  { color: #000000; font-family: Verdana,Helvetica,sans-serif; font-weight:bold; text-decoration: none  } \na.top-nav-item  { color: #000000; font-family: Verdana,Helvetica,sans-serif; font-weight:bold;  } \na:active.top-nav-item  { color: #000000; font-family: sans-serif; }  \na:hover.top-nav-item {  text-decoration: underline}\n"
                .toCharArray();
        _jsp_string12 = "\n.header {  margin-top: 0px; margin-right: 0px; margin-bottom: 0px; margin-left: 0px ; font-family: Verdana, Helvetica, sans-serif; border-bottom: 0px solid black; }\n.bannerImages {\n        border-top: #000000 1px solid;  border-bottom: 1px solid #000000;\n}\n"
                .toCharArray();
        _jsp_string13 = "\n.header {  margin-top: 0px; margin-right: 0px; margin-bottom: 0px; margin-left: 0px ; font-family: Verdana, Helvetica, sans-serif;  }\n.bannerImages {\n        border-top: #CCCCCC 1px solid;  border-bottom: 1px solid #CCCCCC;\n}\n"
                .toCharArray();
        _jsp_string14 = "\n\n\n\n/************* ACCESSIBILITY *************/\n/*  Need to determine final form of these */\n.accessibility-jumps-bottom { font-size:50%; color: #FFFFFF; margin-top: 20px; margin-bottom: 0px; }\n.accessibility-jumps-top { font-size:50%; color: #FFFFFF; margin-top: -20px; margin-bottom: 0px; }\n.accessibility-jumps-bottom a  { color: #FFFFFF;}\n.accessibility-jumps-top a  { color: #FFFFFF;}\n\n\n/*************** WIZARDS *****************/\n/*  Need to determine if these are still used */\nth.wizard-step  { border-top: 1px solid #FFFFFF; border-left: 1px solid #88a4d7; border-bottom: 1px solid #88a4d7; border-right: 1px solid #88a4d7; color: #006699; font-size:"
                .toCharArray();
        _jsp_string15 = "%; background-color:#d1d9ec; font-family: Verdana,Helvetica, sans-serif;   padding-left: 8px; padding-right: 8px; padding-top: 5px; padding-bottom: 5px; text-align: left }\n.wizard-step  {  background-color:#FFFFFF; font-family: Verdana,Helvetica, sans-serif;  font-size: "
                .toCharArray();
        _jsp_string16 = "%; text-align: left;  color: #000000;}\n.wizard-step-text { background-color:#FFFFFF; font-family: Verdana,Helvetica, sans-serif;  font-size: "
                .toCharArray();
        _jsp_string17 = "%; text-align: left;  color: #000000;  }\n.wizard-button-section {  font-family: Verdana,Helvetica, sans-serif;  text-align: left; font-weight:normal; color: #000000; background-color:#B5C5DD; border-top: 1px solid #FFFFFF; border-left: 1px solid #FFFFFF; } \n.wizard-step-expanded { \n        color: #000000;  background-color:#FFFFFF; font-family: Verdana,Helvetica, sans-serif; font-weight:normal; \n        /*border-bottom: 1px solid #88a4d7; */\n        border-right: 1px solid white; padding-left: 8px; padding-right: 8px; padding-top: 5px; padding-bottom: 5px; text-align: left \n}        \n.wizard-table {  background-color:#708eb7; border: 1px solid #708eb7; }\n.wizard-step-title {\n    background-color:#b5c5dd;\n    font-size:"
                .toCharArray();
        _jsp_string18 = "%;\n    font-weight: bold;    \n}\n\n/*************** TABS *****************/\n\n\n.tabs-on { \n    color: #000000; \n    font-size:"
                .toCharArray();
        _jsp_string19 = "%; \n    background-color:#FFFFFF; \n    font-family: Verdana, sans-serif; \n    font-weight:normal; \n    border-bottom: 0px solid #FFFFFF; \n    border-right: 1px solid #88a4d7;\n    border-top: 1px solid #88a4d7; \n    border-left: 1px solid #88a4d7; \n    padding-left: 8px; \n    padding-right: 8px; \n    padding-top: 5px; \n    padding-bottom: 5px; \n    text-align: left;\n}\n.tabs-off { \n    border-top: 1px solid #88a4d7;   \n    border-bottom: 1px solid #88a4d7; \n    border-right: 1px solid #88a4d7; \n    border-left: 1px solid #88a4d7; \n    color: #006699; \n    font-size:"
                .toCharArray();
        _jsp_string20 = "%; \n    background-color:#d1d9ec; \n    font-family: Verdana, sans-serif;   \n    padding-left: 8px; \n    padding-right: 8px; \n    padding-top: 5px; \n    padding-bottom: 5px; \n    text-align: left; \n} \n\n.blank-tab { \n    background-color:#FFFFFF;  \n    border-bottom: 1px solid #88a4d7;  \n}\n\n.wizard-tabs-on { \n    border-right: 0px solid #88a4d7; \n    color: #FBEC97; \n    font-size:"
                .toCharArray();
        _jsp_string21 = "%; \n    background-color:#708eb7; \n    font-family: Verdana,Helvetica, sans-serif; \n    font-weight:bold;\n    padding-left: 0px; \n    padding-top: 6px; \n    text-align: left; \n}\n.wizard-tabs-off { \n    border-right: 0px solid #88a4d7; \n    color: #FFFFFF; \n    font-size:"
                .toCharArray();
        _jsp_string22 = "%; \n    background-color:#708eb7; \n    font-family: Verdana,Helvetica, sans-serif;   \n    padding-left: 0px; \n    padding-top: 5px; \n    text-align: left;\n}\n.wizard-tabs-image { \n    background-color:#708eb7; \n    padding-left: 0px; \n    padding-top: 5px; \n    text-align: right;    \n} \n\n.tabs-item { color: #006699; \n    font-family: Verdana, sans-serif;\n    text-decoration: none;   \n}\na:active.tabs-item  { color: #000000 }\n.tabsColumn { background-color:#b5c5dd; border-left: 1px solid #88a4d7; border-right: 0px solid #88a4d7; border-top: 1px solid #88a4d7; border-bottom: 1px solid #88a4d7; }\n\n.navtabs-on { color: #000000; font-size:"
                .toCharArray();
        _jsp_string23 = "%; background-color:#FFFFFF; font-family: Verdana, sans-serif;  border-left: 1px solid #CCCCCC; border-top: 1px solid #CCCCCC; border-right: 1px solid #CCCCCC;  padding-left: 8px; padding-right: 8px; padding-top: 5px; padding-bottom: 5px; text-align: center }\n.navtabs-off { color: #000000; font-size:"
                .toCharArray();
        _jsp_string24 = "%; background-color:#E2E2E2; font-family: Verdana, sans-serif;  border-left: 1px solid #C0C0C0; border-top: 1px solid #C0C0C0; border-right: 1px solid #C0C0C0; border-bottom: 1px solid #CCCCCC; padding-left: 8px; padding-right: 8px; padding-top: 5px; padding-bottom: 5px; text-align: center    } \n.navtabs-item { color: #000000;  background-color:#E2E2E2; font-family: Verdana, sans-serif; text-decoration:none }\n.navblank-tab { background-color:#FFFFFF;  border-bottom: 1px solid #CCCCCC;  }\n\n.nav-perspectives {\n    color: #000000; \n    font-size:"
                .toCharArray();
        _jsp_string25 = "%; \n    background-color:#FFFFFF; \n    font-family: Verdana, sans-serif;  \n    padding-left: 0px; padding-right: 5px; \n    padding-top: 5px; padding-bottom: 5px; \n    text-align: left; \n}\n\n\n/*************** FORMS and CONTENT *************/\n\n\n"
                .toCharArray();
        _jsp_string26 = "\nLI {  \n   padding-top: 4px; padding-bottom: 4px;font-family: Verdana, sans-serif;  \n    "
                .toCharArray();
        _jsp_string27 = "\n    line-break: strict; word-break: break-all;\n    ".toCharArray();
        _jsp_string28 = "\n}\nUL { \n   font-size:".toCharArray();
        _jsp_string29 = "%; padding-left: 1em; margin-left: ".toCharArray();
        _jsp_string30 = "em; margin-bottom: 2px; margin-top:0em;  list-style-position: outside; list-style-type: square; color: #BCBCBC\n}\n.nav-bullet {\n   font-size:"
                .toCharArray();
        _jsp_string31 = "%; padding-top: 5px; padding-bottom: 1px; margin-left:".toCharArray();
        _jsp_string32 = "em;\n   min-width:100px;\n}\n\n.navigation-bullet {\n   font-size:".toCharArray();
        _jsp_string33 = "%; padding-top: 1px; padding-bottom: 1px; margin-left: ".toCharArray();
        _jsp_string34 = "em;\n}\n.security-bullet{\n   font-size:".toCharArray();
        _jsp_string35 = "em; margin-bottom: 2px; margin-top:0em;  list-style-position: outside; list-style-type: square; color: black\n}\n\nLABEL {\n    margin-left: "
                .toCharArray();
        _jsp_string36 = "em; padding-bottom: 0.5em; overflow: visible; margin-right: 0em;\n    \n    ".toCharArray();
        _jsp_string37 = "\n}\n.requiredField {\n    margin-left: ".toCharArray();
        _jsp_string38 = "em;\n}\n.chkbox {  \n    margin-left: 0em; \n}    \n.chkbox-div {\n    margin-left: "
                .toCharArray();
        _jsp_string39 = "em; padding-bottom: 0.5em; overflow: visible; margin-right: 0em;\n    cursor: help;\n    "
                .toCharArray();
        _jsp_string40 = "\n}\n\nFIELDSET { \n    border: 1px solid #E7E7E7; \n    padding-bottom: 1em;\n    margin-top: .5em;\n    margin-left: "
                .toCharArray();
        _jsp_string41 = "em;\n    /*background-color: #F7F7F7;*/\n}\n\nFIELDSET TABLE { \n    margin-left: 0em;\n}\n\n\n\nLEGEND  {   \n    color: #336699;  \n    font-weight: bold; \n"
                .toCharArray();
        _jsp_string42 = "\n    font-size:".toCharArray();
        _jsp_string43 = "%;\n    /*border-bottom: 1px solid #C0C0C0;*/\n    /*background-color: #F7F7F7;    */\n    white-space: nowrap;    \n}\n\n.readOnlyElement {  \n    /*overflow:auto;*/\n    "
                .toCharArray();
        _jsp_string44 = " line-break: strict; word-break: break-all; ".toCharArray();
        _jsp_string45 = "\n    margin-left: ".toCharArray();
        _jsp_string46 = "em;color: #666666; border:1px #666666 solid;background-color:#FFFFFF;margin-top:4px;padding: 2px;\n}\n.readOnlyAreaElement { height:5em;overflow:auto;margin-left: "
                .toCharArray();
        _jsp_string47 = "em;color: #666666; border:1px #666666 solid;background-color:#FFFFFF;margin-top:4px;padding: 1px; }\n\nPRE {\n    font-size: 135%;\n}\n         \n\n"
                .toCharArray();
        _jsp_string48 = "\nLI { \n    margin-left: ".toCharArray();
        _jsp_string49 = "em;padding-top: 1px; padding-bottom: 1px;font-family: Verdana, sans-serif; \n    "
                .toCharArray();
        _jsp_string50 = "\n}\nUL { \n    margin-left: ".toCharArray();
        _jsp_string51 = "em;margin-bottom: 0px; margin-top: 0px; font-size:".toCharArray();
        _jsp_string52 = "%; list-style-position: outside; list-style-type: square; color: #BCBCBC\n}\n.nav-bullet {\n    font-size:"
                .toCharArray();
        _jsp_string53 = "%; \n    margin-left: ".toCharArray();
        _jsp_string54 = "em;    \n}\n\n.navigation-bullet {\n    font-size:".toCharArray();
        _jsp_string55 = "em; margin-bottom: .5em; overflow: visible; margin-right: 0em;\n    \n    ".toCharArray();
        _jsp_string56 = "em;\n} \n\n.chkbox {  \n    margin-left: 0em; \n} \n\n \nFIELDSET { \n    border: 1px solid #E7E7E7; \n    padding-bottom: 1em;\n    margin-top: 0em;\n    margin-left: 0em;\n    /*background-color: #F7F7F7;*/\n}\n\nFIELDSET TABLE { \n    margin-left: 0em;\n}\n\n\n\nLEGEND  {   color: #336699;  \n            font-weight: bold; \n            \n"
                .toCharArray();
        _jsp_string57 = "\n            font-size:".toCharArray();
        _jsp_string58 = "%;\n            /*border-bottom: 1px solid #C0C0C0;*/\n            margin-top: .25em;\n            /*background-color: #F7F7F7;*/\n            white-space: nowrap;    \n            \n}\n.readOnlyElement { \n    /*overflow:scroll;*/\n    "
                .toCharArray();
        _jsp_string59 = "em;\n    color: #666666; \n    border:1px #666666 solid;\n    background-color:#FFFFFF;\n    margin-top:0em;\n    padding: 1px;     \n}\n.readOnlyAreaElement { height:5em;overflow:auto;margin-left: 2.25em;color: #666666; border:1px #666666 solid;background-color:#FFFFFF;margin-top:0em;padding: 2px; }\n\nPRE {\n    font-size: 105%;\n}\n    \n  \n"
                .toCharArray();
        _jsp_string60 = "\n\n\nFIELDSET .categorizedField { \n    margin-left: 0em;\n    padding-left: 0em;\n}\n.black-bullet {\n    color: #000000;\n}\n\n.addprop-heading {\n    color:#336699; \n    margin-left: -.5em; margin-right: 0em;\n    font-weight: bold;\n    font-size:"
                .toCharArray();
        _jsp_string61 = "%;  \n    margin-top: .75em;\n}\n\n\n.addprop-bullet {\n    margin-left: 1.25em; margin-right: 0em;\n}\n\n\n\n.collectionLabel {\n    margin-left: 0em;\n    margin-right: -1em;\n}\n\nOL {\n    color: #000000;\n}\n\n.fieldset-noborder { border: 0px }\n\nHR {\n    color:#88a4d7; margin-left: -.35em; margin-right: 0em;\n}\n\n    \nSELECT {  font-family: Verdana,sans-serif; font-size:"
                .toCharArray();
        _jsp_string62 = "%; \n          border:1px #000000 solid; \n          margin-top: 0em;\n          padding: 2px; \n          margin-left: "
                .toCharArray();
        _jsp_string63 = "em;\n}\nTEXTAREA {  font-size:".toCharArray();
        _jsp_string64 = "%; \n            font-family: Verdana,sans-serif; \n            border:1px solid; \n            margin-top: 0em;\n            padding: 2px;\n            margin-left: "
                .toCharArray();
        _jsp_string65 = "em;\n            /*width: 80%;*/\n            border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n}\nFORM { \n    margin-bottom:0px; margin-top: 0px; padding-top: 0px; padding-bottom: 0px;\n}\n\n\n.textEntryReadOnly {\n    color:#666666;\n    font-family: Verdana,sans-serif; \n    background-color:#FFFFFF;\n    margin-left: "
                .toCharArray();
        _jsp_string66 = "em;\n    font-size:".toCharArray();
        _jsp_string67 = "%; \n    margin-top: 0em;    \n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#CCCCCC #CCCCCC #CCCCCC #CCCCCC;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    \n    \n}\n.textEntryRequired {\n    BACKGROUND-COLOR: #fff7de;\n    margin-left: "
                .toCharArray();
        _jsp_string68 = "%; \n    margin-top: 0em;    \n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n\n}\n.textEntryRequiredLong {\n    BORDER-RIGHT: #cccccc 1px solid; \n    BORDER-TOP: #a5a684 1px solid; \n    BORDER-LEFT: #a5a684 2px solid; \n    BORDER-BOTTOM: #cccccc 1px solid; \n    BACKGROUND-COLOR: #fff7de;\n    margin-left: "
                .toCharArray();
        _jsp_string69 = "%; \n}\n  \n.textEntryReadOnlyRequired {\n    color:#666666;\n    font-family: Verdana,sans-serif; \n    background-color:#ECECEC;\n\tBORDER-RIGHT: #cccccc 1px solid; \n    BORDER-TOP: #a5a684 1px solid; \n    BORDER-LEFT: #a5a684 2px solid; \n    BORDER-BOTTOM: #cccccc 1px solid;\n    padding: 2px;\n    /*width: 12em; */\n    margin-top: 0em;\n    margin-left: "
                .toCharArray();
        _jsp_string70 = "%;\n}\n.textEntry {\n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    background-color:#FFFFFF;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    margin-left: "
                .toCharArray();
        _jsp_string71 = "%;\n}\n\n.fileUpload {\n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    background-color:#FFFFFF;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    margin-left: "
                .toCharArray();
        _jsp_string72 = "%;\n    /*width: 30em;*/\n}\n\n.noIndentTextEntry {\n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    background-color:#FFFFFF;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    margin-left: 0.15em;\n    font-size:"
                .toCharArray();
        _jsp_string73 = "%;\n    /*width: 12em; */\n}\n.noIndentTextEntryLong {\n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    background-color:#FFFFFF;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    margin-left: 0.15em;\n    font-size:"
                .toCharArray();
        _jsp_string74 = "%;\n    width: 24em;\n}\n\n\n.textEntryLong {\n    font-family: Verdana,sans-serif; \n    margin-top: 0em;\n    border-bottom-width:1px;\n    background-color:#FFFFFF;\n    border-style:solid;\n    padding-right:1px;\n    border-right-width:1px;\n    border-left-width:1px;\n    padding-top:1px;\n    border-color:#336699 #8CB1D1 #8CB1D1 #336699;\n    padding-bottom:1px;\n    border-top-width:1px;\n    padding-left:1px;\n    margin-left: "
                .toCharArray();
        _jsp_string75 = "%;\n    width: 23em;\n}\n\n.textEntryReadOnlyLong {\n    color:#666666;\n    font-family: Verdana,sans-serif; \n    background-color:#FFFFFF;\n    border: 1px #CCCCCC solid;\n    margin-top: 0em;\n    border-bottom-width:1px;\n    padding-right:1px;\n    padding-top:1px;\n    padding-bottom:1px;\n    padding-left:1px;\n    margin-left: "
                .toCharArray();
        _jsp_string76 = "%;\n    width: 23em;\n}\n\n.noIndentLabel {\n    margin-left: 0.25em; padding-bottom: 1em;  \n} \n\n.perspectiveImg {\n    margin-bottom: 0em;\n    margin-left: 0.25em;\n}\n.nav-perspectives {\n    width: 100%;\n    border-bottom: 1px solid #CCCCCC;\n    margin-bottom: 0.5em;\n    margin-left: 0em;\n    margin-top: 0em;\n}\n.hidden {\n\tdisplay: none;\n}\n\n           \n/******* BUTTONS ********/\n"
                .toCharArray();
        _jsp_string77 = "\n.buttons  {  font-family: Verdana,Helvetica, sans-serif; \n    font-size:".toCharArray();
        _jsp_string78 = "%; \n    margin: 1px 2px 1px 2px; border-top: 1px outset #B1B1B1; \n    border-right: 1px outset #000000; border-bottom: 1px outset #000000; \n    border-left: 1px outset #B1B1B1; \n    "
                .toCharArray();
        _jsp_string79 = " padding-top: 2px; ".toCharArray();
        _jsp_string80 = "\n}\n\n.buttons-filter  {  \n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string81 = "%; margin: 1px 2px 1px 2px; border-top: 1px outset #B1B1B1; border-right: 1px outset #000000; border-bottom: 1px outset #000000; border-left: 1px outset #B1B1B1; \n}\n.buttons#functions  {   font-size:"
                .toCharArray();
        _jsp_string82 = "%;\n    font-weight:normal; font-family: Verdana, sans-serif; \n    BORDER-RIGHT: #336699 1px solid; BORDER-TOP: #8cb1d1 1px solid; \n    BORDER-LEFT: #8cb1d1 1px solid; BORDER-BOTTOM: #336699 1px solid; \n    BACKGROUND-COLOR: #EAF1FF   \n}\n \n\n.function-button-section { \n    font-size:"
                .toCharArray();
        _jsp_string83 = "%; \n    padding-left: 8px; font-family: \n    Verdana,Helvetica, sans-serif;  \n    text-align: left;  \n    color: #000000;  \n    font-weight: normal; \n    background-color: #d1d9e8;  \n    border-left: 1px solid #FFFFFF; \n    border-top: 1px solid #FFFFFF; \n    padding-top: 0.25em; \n}\n\n                                     \n.table-button-section { \n    font-size:"
                .toCharArray();
        _jsp_string84 = "%; \n    padding-left: 8px; font-family: \n    Verdana,Helvetica, sans-serif;  \n    text-align: left;  \n    color: #000000;  \n    font-weight: normal; \n    background-color: #d1d9e8; \n    border-left: 1px solid #FFFFFF; \n    border-top: 1px solid #FFFFFF; \n    padding-top: 0.25em; \n} \n\n\n.paging-button-section { \n    font-size:"
                .toCharArray();
        _jsp_string85 = "%; \n    padding-left: 8px; \n    font-family: Verdana,Helvetica, sans-serif;  \n    text-align: left;  \n    color: #000000; \n    background-color: #d1d9e8; \n    font-weight: normal; \n    border-top: 1px solid #FFFFFF;\n} \n\n.file-button-section { \n    font-size:"
                .toCharArray();
        _jsp_string86 = "%; \n    padding-left: 8px; font-family: \n    Verdana,Helvetica, sans-serif;  \n    text-align: left;  \n    color: #000000;  \n    font-weight: normal; \n    background-color: #d1d9e8; \n    border-left: 1px solid #FFFFFF; \n    border-top: 1px solid #FFFFFF; \n    padding-top: 0.25em; \n} \n\n.paging-table { \n    background-color: #d1d9e8; \n    border-left: 1px solid #88a4d7; \n    border-right: 1px solid #88a4d7; \n    border-bottom: 1px solid #88a4d7;   \n}\n.table-totals {\n    font-size:"
                .toCharArray();
        _jsp_string87 = "%; border-top: 1px solid #ffffff; padding-left: 1em; font-family: Verdana,Helvetica, sans-serif;  text-align: left;  color: #000000; background-color: #d1d9e8; font-weight: normal;   \n}\n\n.wizard-button-section .buttons#navigation   {  font-family: Verdana, sans-serif; font-size: "
                .toCharArray();
        _jsp_string88 = "%;  border-top: 1px outset #B1B1B1; border-right: 1px outset #000000; border-bottom: 1px outset #000000; border-left: 1px outset #B1B1B1;  margin-top:2px;}\n\n.navigation-button-section   {  \n    background-color:#FFFFFF; \n    margin-top:1em;\n    font-size:"
                .toCharArray();
        _jsp_string89 = "%;\n    text-align: left;\n    padding-left: 0.25em;\n}\n\n.buttons#preview {\n    margin-top: 0em;\n    margin-bottom: 1em;\n    BORDER-RIGHT: #336699 1px solid; \n    BORDER-TOP: #8cb1d1 1px solid;\n    BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; \n    BACKGROUND-COLOR: #EAF1FF;\n    font-size:"
                .toCharArray();
        _jsp_string90 = "%;\n}\n\n.buttons#section-button {\n    margin-top: 0em;\n    margin-bottom: 1em;\n    BORDER-RIGHT: #336699 1px solid; \n    BORDER-TOP: #8cb1d1 1px solid;\n    BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; \n    BACKGROUND-COLOR: #EAF1FF;\n    font-size:"
                .toCharArray();
        _jsp_string91 = "%; \n}\n.buttons#navigation {\n    margin-top: 1em;\n    BORDER-RIGHT: #336699 1px solid; \n    BORDER-TOP: #8cb1d1 1px solid;\n    BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; \n    BACKGROUND-COLOR: #EAF1FF;\n    font-size:"
                .toCharArray();
        _jsp_string92 = "%; \n}\n.buttons#other {  \n    font-family: Verdana,Helvetica, sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string93 = "%; \n    BORDER-RIGHT: #336699 1px solid; BORDER-TOP: #8cb1d1 1px solid; BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; BACKGROUND-COLOR: #EAF1FF \n}\n.special {\n    font-family: Verdana,Helvetica, sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string94 = "%; \n    BORDER-RIGHT: #336699 1px solid; BORDER-TOP: #8cb1d1 1px solid; BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; BACKGROUND-COLOR: #EAF1FF \n}\n.buttons#steps {  \n    font-family: Verdana, sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string95 = "%;  \n    margin: 0px;\n    padding: 0px; \n    border: 0px solid black; \n    text-decoration:underline; \n    color:#FFFFFF; \n    background-color: #708eb7;\n    cursor: pointer;\n    cursor: hand;\n}\n.buttons#paging-next {  \n    background-image: url(images/wtable_next.gif);\n    background-repeat:no-repeat;\n    background-position:bottom left;\n    height: 27;\n    width: 27;\n    text-align: right;\n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string96 = "%; margin: 2px 2px -2px 2px; BORDER-RIGHT: #336699 0px solid; BORDER-TOP: #8cb1d1 0px solid; BORDER-LEFT: #8cb1d1 0px solid; BORDER-BOTTOM: #336699 0px solid; BACKGROUND-COLOR: #d1d9e8;color:#d1d9e8\n}\n.buttons#paging-prev {  \n    background-image: url(images/wtable_previous.gif);\n    background-repeat:no-repeat;\n    background-position:bottom left;\n    height: 27;\n    width: 27;\n    text-align: right;\n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string97 = "%; margin: 2px 2px -2px 2px; BORDER-RIGHT: #336699 0px solid; BORDER-TOP: #8cb1d1 0px solid; BORDER-LEFT: #8cb1d1 0px solid; BORDER-BOTTOM: #336699 0px solid; BACKGROUND-COLOR: #d1d9e8;color:#d1d9e8\n}\n\n.buttons#paging-prev-disabled { \n    background-image: url(images/blank20.gif);\n    background-repeat:no-repeat;\n    background-position:bottom left;\n    height: 27;\n    width: 27;\n    text-align: right;\n    text-decoration:none;\n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string98 = "%; margin: 2px 2px -2px 2px; BORDER-RIGHT: #336699 0px solid; BORDER-TOP: #8cb1d1 0px solid; BORDER-LEFT: #8cb1d1 0px solid; BORDER-BOTTOM: #336699 0px solid; BACKGROUND-COLOR: #d1d9e8;color:#d1d9e8\n}\n.buttons#paging-next-disabled {   \n    background-image: url(images/blank20.gif);\n    background-repeat:no-repeat;\n    background-position:bottom left;\n    height: 27;\n    width: 27;    \n    text-align: right;\n    text-decoration:none;\n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string99 = "%; margin: 2px 2px -2px 2px; BORDER-RIGHT: #336699 0px solid; BORDER-TOP: #8cb1d1 0px solid; BORDER-LEFT: #8cb1d1 0px solid; BORDER-BOTTOM: #336699 0px solid; BACKGROUND-COLOR: #d1d9e8;color:#d1d9e8\n}\n\n.button-section {  \n    padding-top: 0em; \n    margin-top: 0em; \n    margin-left: 0em; \n    font-family: Verdana, sans-serif;  \n    text-align: left; \n    font-weight:normal; \n    color: #000000; \n    /*background-color:#FFFFFF; \n    border-top: 1px solid #336699*/\n    background-color: #d1d9e8; \n    border-left: 1px solid #88a4d7; \n    border-right: 1px solid #88a4d7; \n    border-top: 1px solid #88a4d7;\n    border-bottom: 1px solid #88a4d7;     \n} \n\n.linkButton {\n    BORDER-RIGHT: #336699 1px solid; \n    BORDER-TOP: #8cb1d1 1px solid;\n    BORDER-LEFT: #8cb1d1 1px solid; \n    BORDER-BOTTOM: #336699 1px solid; \n    BACKGROUND-COLOR: #EAF1FF;\n    padding: 2px;\n    padding-left:3px;\n    margin-top: 5px;\n    font-size: "
                .toCharArray();
        _jsp_string100 = "%;\n    text-decoration: none;    \n    color:black;\n    white-space: nowrap; \n    text-align: center;   \n}\n\n\n\t\n\n/*  SYSTEM STATUS AREA  */\n\n.tray-text {   font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string101 = "%; background-color:#FFFFFF; color: #000000;  }\n.was-message-item  { color: #000000; font-family: Verdana,Helvetica,sans-serif; font-weight:bold; font-size:"
                .toCharArray();
        _jsp_string102 = "%;  } \n.was-message-item a { font-weight: normal }\n\n\n\n\n\n/* TABLES */\n.table-text-white {   font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string103 = "%; background-color: #ffffff; background-image: none; }\n.table-text {   font-family: Verdana, sans-serif; font-size:"
                .toCharArray();
        _jsp_string104 = "%;  \n    background-image: none; \n    background-color: #ffffff;\n    overflow: auto;\n    "
                .toCharArray();
        _jsp_string105 = "\n    white-space: nowrap;\n    ".toCharArray();
        _jsp_string106 = "\n}\n\n.table-text-help-portlet {   font-family: Verdana, sans-serif; font-size:"
                .toCharArray();
        _jsp_string107 = "%;  \n    background-image: none; \n    background-color: #ffffff;\n    overflow: auto;\n}\n\n.table-text-gray {   \n    font-family: Verdana, sans-serif; font-size:"
                .toCharArray();
        _jsp_string108 = "%;  background-image: none; color: #336699 \n}\n.table-text#running { color: green; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string109 = "%; background-color: #F7F7F7; background-image: none; }\n.table-text#stopped { color: black; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string110 = "%; background-color: #F7F7F7; background-image: none; }\n.table-text#problems { color: red; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string111 = "%; background-color: #F7F7F7; background-image: none; }\n.table-text#unknown { color: orange; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string112 = "%; background-color: #F7F7F7; background-image: none; }\n.column-head {  padding-left: .35em; font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string113 = "%; font-weight:bold; text-align: left; color: #FFFFFF; background-color: #8691C7; background-image: none; }  \n.column-head-name { \n    border-top: 1px solid #FFFFFF; border-left: 1px solid #FFFFFF; \n    padding-left: .35em; font-family: Verdana,Helvetica, sans-serif; \n    font-size: "
                .toCharArray();
        _jsp_string114 = "%;font-weight:normal; text-align: left; \n    color: #000000; background-color: #d1d9e8; \n    background-image: none; \n    "
                .toCharArray();
        _jsp_string115 = "\n    \n}   \n\n.column-head-name-showFilter {  \n    border-top: 1px solid #FFFFFF; border-left: 1px solid #FFFFFF; padding-left: .35em; font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string116 = "%;font-weight:normal; text-align: left; color: #000000; background-image: none; \n}   \n.column-head-filter {  \n    border-top: 1px solid #FFFFFF; border-left: 1px solid #FFFFFF; padding-left: .35em; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string117 = "%;font-weight:normal; text-align: left; color: #000000; background-color: #d1d9e8; background-image: none; \n}   \n.column-head-prefs {  padding-left: .35em; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string118 = "%; font-weight:bold; text-align: left; color: #FFFFFF; background-color:#6B7A92; background-image: none; }  \n\n\n\n\n\n.table-row-SELECTED {   \n    font-family: Verdana,sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string119 = "%; \n    background-color: #E7E7E7; \n}\n.table-row {   \n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string120 = "%; background-color: #f7f7f7; \n}\n.collection-table-text {\n    border-top: 1px solid #FFFFFF; \n    border-left: 1px solid #FFFFFF; \n    padding-left: .35em; font-family: \n    Verdana,Helvetica, sans-serif;\n    font-weight:normal; \n    text-align: left;\n    overflow: visible; \n}\n\n.collection-table-property-text {\n    margin-top: -0.5em;font-family: Verdana,Helvetica, sans-serif;font-weight:normal; text-align: left; font-size:"
                .toCharArray();
        _jsp_string121 = "%;\n}\n\n\n.framing-table { background-color: #88a4d7; background-image: none; }\n.noframe-framing-table  { background-color: #767776; background-image: none; border-right: 1px solid #CCCCCC; border-bottom: 1px solid #CCCCCC;  border-left: 1px solid #CCCCCC; }\n\n.layout-manager {  \n    background-color:#FFFFFF; \n    border-right: 1px solid #88a4d7; \n    border-bottom: 1px solid #88a4d7;\n    border-left: 1px solid #88a4d7; \n    min-width:600px;\n    width:expression(document.body.clientWidth < 600? \"600px\": \"auto\" );\n}\n.layout-manager#notabs {  \n    background-color:#FFFFFF; \n    /*border-top: 1px solid #88a4d7; \n    border-bottom: 1px solid #88a4d7;\n    border-right: 1px solid #88a4d7;*/\n    border: 0px;\n    \n}\n \n.highlighted { background-color: #FFFFCC  }\n.not-highlighted { background-color: #FFFFFF  }\n.description-text { padding-left: 5px; font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string122 = "%; background-color: #FFFFFF}\n.instruction-text { \n    font-weight:normal;padding-left: 5px; \n    margin-top: 8px; margin-bottom: 6px; \n    font-family: Verdana, Helvetica, sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string123 = "%; \n    background-color: #FFFFFF;\n}\n.information {  font-family: Verdana, Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string124 = "%; color:#993300;}\n.paging-text { font-size: ".toCharArray();
        _jsp_string125 = "%}\n.runtime-checkbox { font-size:".toCharArray();
        _jsp_string126 = "%; font-family: Verdana,Helvetica, sans-serif;  text-align: left; font-weight:normal; color: #000000; background-color:#CCCCCC; }\n\n.find-filter {  \n    font-family: Verdana, sans-serif; \n    font-size: "
                .toCharArray();
        _jsp_string127 = "%; \n    color: #000000;  \n    margin-left: 3px;  \n}\n\n.find-filter-expanded {   font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string128 = "%; color: #000000; background-color: #AABFDF;  padding-left: 20px; padding-top: 5px; padding-bottom: 5px; border-bottom: 1px solid #88a4d7; border-top: 1px solid #88a4d7;  }\n.find-filter-text {   font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string129 = "%; color: #000000; background-color: #AABFDF; }\n.collection-total {   font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string130 = "%; color: #000000; background-color: #FFFFFF;  }\n.collection-total-expanded {   padding-left: 40px; font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string131 = "%; color: #000000; background-color: #FFFFFF;  }\n\n.complex-property { \n    font-family: Verdana,Helvetica, sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string132 = "%; \n    padding-left: 2.5em;  \n}\n\n.expand-task {\n    margin-top: 2px; margin-bottom: 2px; text-decoration: none; color: #000000;    \n}\n\n\n.column-filter-expanded {   \n    font-family: Verdana,Helvetica, sans-serif; \n    font-size: "
                .toCharArray();
        _jsp_string133 = "%; \n    color: #000000; \n    background-color: #88a4d7;  \n    padding-left:1em; padding-top: 0px; \n    padding-bottom: 0px; \n    /**border-bottom: 1px solid #AABFDF; \n    border-top: 1px solid #AABFDF;**/\n}\n\n\n\n/*  BODY STYLES */\n\na {color:#0000FF }\na:active { color:#666666 }\n#plusminus {text-decoration: none; color: #000000; }\n.content {  background-color: #FFFFFF ; font-family: Verdana, Helvetica, sans-serif; scrollbar-face-color:#CCCCCC; scrollbar-shadow-color:#FFFFFF; scrollbar-highlight-color:#FFFFFF; scrollbar-3dlight-color:#6B7A92; scrollbar-darkshadow-color:#6B7A92; scrollbar-track-color:#E2E2E2; scrollbar-arrow-color:#6B7A92 }\n.topology-view {  padding-top: 5px;  font-family: Verdana, Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string134 = "%; background-color: #FFFFFF}\n.topology-view H1#bread-crumb{  font-family: Verdana, Helvetica, sans-serif; font-size: 130%; background-color: #FFFFFF ; letter-spacing: -.03em;  margin-top: .75em; margin-bottom: -.25em;}\n.topology-view p.instruction-text{  padding-left:.5em; font-family: Verdana, Helvetica, sans-serif; font-size: 100%; background-color: #FFFFFF}\n\n"
                .toCharArray();
        _jsp_string135 = "\n.navtree { \n    margin-left: 4px;\n    margin-right:5px;\n    font-size:".toCharArray();
        _jsp_string136 = "%;\n    background-color: #FFFFFF; \n    font-family: Verdana, sans-serif; \n    /*border-right: 1px solid #CCCCCC; */\n    margin-top: 0px; \n    scrollbar-face-color:#CCCCCC; \n    scrollbar-shadow-color:#FFFFFF; \n    scrollbar-highlight-color:#FFFFFF; \n    scrollbar-3dlight-color:#6B7A92; \n    scrollbar-darkshadow-color:#6B7A92; \n    scrollbar-track-color:#E2E2E2; \n    scrollbar-arrow-color:#6B7A92;\n    min-width: 200px;\n}\n"
                .toCharArray();
        _jsp_string137 = "\n.navtree {  \n    margin-left: 4px;\n    margin-right:0px;\n    font-size:".toCharArray();
        _jsp_string138 = "%;\n    background-color: #FFFFFF; \n    font-family: Verdana, sans-serif; \n    border-right: 1px solid #CCCCCC; \n    margin-top: 0px; \n    scrollbar-face-color:#CCCCCC; \n    scrollbar-shadow-color:#FFFFFF; \n    scrollbar-highlight-color:#FFFFFF; \n    scrollbar-3dlight-color:#6B7A92; \n    scrollbar-darkshadow-color:#6B7A92; \n    scrollbar-track-color:#E2E2E2; \n    scrollbar-arrow-color:#6B7A92;\n    width:expression(document.body.clientWidth < 200? \"200px\": \"auto\" );\n}\n"
                .toCharArray();
        _jsp_string139 = "\n\n\n.navigation-table { background-color: #FFFFFF; font-family: Verdana, Helvetica, sans-serif; }\n.navigation-table-entry {  font-family: Verdana, Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string140 = "%; }\n\n.main-task {\n    font-size:".toCharArray();
        _jsp_string141 = "%; \n    padding: 0em;\n    margin-top: .5em; \n    margin-bottom:0em; \n    text-decoration: none; \n    color: #000000; \n    background-color:#DCDFEF; \n    border:1px solid #CCCCCC;    \n}\n.sub-task {\n    font-size:"
                .toCharArray();
        _jsp_string142 = "%; \n    padding: .0em;\n    margin-top: .25em; \n    margin-bottom:0em; \n    text-decoration: none; \n    color: #000000; \n}\n\n.nav-child {\n    padding-top: 1px;\n    padding-bottom:1px;\n    padding-left:1em;\n}\n.nav-child-container {\n    display:none;\n    background-color:#F7F7F7;\n    border-left:1px solid #CCCCCC;\n    border-bottom:1px solid #CCCCCC;\n    border-right:1px solid #CCCCCC;\n    padding-top:.25em;\n    padding-right:.5em;\n    padding-bottom:.25em;\n    padding-left: 1.25em;\n    margin-bottom:.5em;\n}\n.sub-child-container {\n    display:none;\n    background-color:#F7F7F7;\n    /*border-left:1px solid #CCCCCC;\n    border-bottom:1px solid #CCCCCC;\n    border-right:1px solid #CCCCCC;*/\n    padding-top:0em;\n    padding-right:.5em;\n    padding-bottom:.25em;\n    padding-left: 1.5em;\n}\n\n\n\n\n/*  TITLES  */\n\nH1 { font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string143 = "%; ; margin-left: 5px }\nH1#title-bread-crumb { font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string144 = "%; margin-top:.5em; margin-bottom: 0em; }\nH1#bread-crumb { font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string145 = "%;   margin-top: .5em; margin-bottom: 0em; }\nH3#bread-crumb { \n    font-family: Verdana,Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string146 = "%; margin-top: 0em;  margin-bottom: 0em;\n}\n\nH2 { \n    margin-left:0em; \n    margin-right: 3px; \n    margin-top: 0px; background-color:#FFFFFF; font-size:"
                .toCharArray();
        _jsp_string147 = "%; \n    border-bottom: 2px solid #336699; \n    margin-bottom: 3px; FONT-FAMILY: Verdana, Helvetica, sans-serif; COLOR: #336699; \n    word-wrap: normal;\n}\nH3 {\n    border-bottom: 1px solid #336699;\n    margin-top: 1em;\n    margin-bottom: 0em;\n    margin-left: 1em;\n    width: 100%;\n    font-size:"
                .toCharArray();
        _jsp_string148 = "%;\n    color: #336699;\n}\n.property-section-title {\n    font-family: Verdana,sans-serif; \n    text-align: left; \n    background-color: #FFFFFF;\n}\n\n/******* Additional Properties Categories ************/\n.main-category {\n    font-size:"
                .toCharArray();
        _jsp_string149 = "%; \n    padding: 0em;\n    margin-top: .5em; \n    margin-bottom:0em; \n    text-decoration: none; \n    color: #336699; \n    font-weight:bold;\n    border-bottom: 2px solid #336699; \n    width: 100%;\n    margin-left:0em;\n    white-space: nowrap; \n    "
                .toCharArray();
        _jsp_string150 = "\n    width:150px;    \n    ".toCharArray();
        _jsp_string151 = "   \n}\n.sub-category {\n    font-size:".toCharArray();
        _jsp_string152 = "%; \n    padding-top: 0.5em;\n    margin-top: .25em; \n    margin-bottom:0em; \n    text-decoration: none; \n    color: #336699;\n    width: 100%;\n    margin-left:0em;\n}\n\n.main-child {\n    padding-top: 1px;\n    padding-bottom:1px;\n    /*margin-left:1em;*/\n    padding-left:0.8em;\n    font-size:"
                .toCharArray();
        _jsp_string153 = "%; \n    min-width:100px;\n}\n.main-category-container {\n    padding-top:.25em;\n    padding-right:.5em;\n    padding-bottom:.25em;\n    padding-left: .5em;\n    margin-bottom:.5em;\n    min-width:100px;\n    width:expression(document.body.clientWidth< 100? \"100px\": \"auto\" );    \n}\n.sub-category-container {\n    padding-top:0em;\n    padding-right:.5em;\n    padding-bottom:.25em;\n    padding-left: 1em;\n}\n                                                                                                              \n\n\n\n\n/* HELP PAGES */\n\n.help {  font-size:"
                .toCharArray();
        _jsp_string154 = "%; margin: 0px; background-color: #FFFFFF ; font-family: Verdana, Helvetica, sans-serif }\n.index-link { font-family: Verdana, Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string155 = "%; text-align: right; padding-top: 10px; padding-right: 10px; }\n\n\n/* TREES */\n\n#Item0 { font-weight: bold; padding-top: 5px}\n\n.indent1 {   padding-left:0px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px  } \n.indent2 {   padding-left:19px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px  }\n.indent3 {   padding-left:38px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent4 {   padding-left:57px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px  }\n.indent5 {   padding-left:76px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent6 {   padding-left:95px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent7 {   padding-left:114px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent8 {   padding-left:133px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent9 {   padding-left:152px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent10 {   padding-left:171px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent1kids {   padding-left:-19px; font-family: Verdana,Helvetica, sans-serif; margin-top: 10px; margin-bottom: 4px; font-weight: bold; margin-left: 5px  } \n.indent2kids {   padding-left:0px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px  }\n.indent3kids {   padding-left:19px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent4kids {   padding-left:38px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px  }\n.indent5kids {   padding-left:57px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent6kids {   padding-left:76px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent7kids {   padding-left:95px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent8kids {   padding-left:114px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent9kids {   padding-left:133px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n.indent10kids {   padding-left:152px; font-family: Verdana,Helvetica, sans-serif; margin-top: 1px; margin-bottom: 1px; margin-left: 5px   }\n\n\n\n\n\n\n/* VALIDATION ERRORS */\n\n.validation-error {\n    color: #CC0000; font-family: Verdana,Helvetica, sans-serif; \n}\n.validation-warn-info {\n    color: #000000; font-family: Verdana,Helvetica, sans-serif; \n}\n.validation-header { \n    color: #FFFFFF; background-color:#6B7A92; font-family: Verdana, sans-serif;\n    font-weight:bold; \n    font-size: "
                .toCharArray();
        _jsp_string156 = "% \n}\n\n\n\n/* HOMEPAGE STYLES */\n\n".toCharArray();
        _jsp_string157 = "\n\n.nolines {  font-size: ".toCharArray();
        _jsp_string158 = "%; border: 0px solid #CCCCFF;  }\n.linesmost { font-size: ".toCharArray();
        _jsp_string159 = "%;   border-left: 0px; border-bottom: 0px; border-top: 1px solid #CCCCFF; border-right: 1px solid #CCCCFF;  background-color: #FFFFFF; padding-bottom: 12px}\n.purpletext { font-family: sans-serif; color: #9933CC; font-size: "
                .toCharArray();
        _jsp_string160 = "%;}\n.purplebold { font-weight: bold; color: #9933CC; font-size: ".toCharArray();
        _jsp_string161 = "%; font-family: Helvetica,sans-serif;}\n.graytext { font-family: sans-serif; color: #666666; font-size: "
                .toCharArray();
        _jsp_string162 = "%;}\n.graybold { font-weight: bold; color: #363636; font-size: ".toCharArray();
        _jsp_string163 = "%; font-family: Helvetica,sans-serif;}\n.desctextabout { font-family: sans-serif; color: #363636; font-size: 101%; padding-bottom: 5px; line-height: 160%}\n.desctexthead { font-weight: 600; font-family: sans-serif; color: #333333; font-size: "
                .toCharArray();
        _jsp_string164 = "%; padding-bottom: 5px; line-height: 155%}\n.desctext { font-family: sans-serif; color: #666666; font-size: "
                .toCharArray();
        _jsp_string165 = "%; line-height: 130%}\n.bluebold { font-weight: bold; color: #330066; font-size: "
                .toCharArray();
        _jsp_string166 = "%; font-family: Helvetica,sans-serif;}\na .purpletext { text-decoration: underline #000000}\na .purplebold { text-decoration: underline  #000000}\na .bluebold  {  text-decoration: underline; color: blue  }\na .graybold  {  text-decoration: underline  #000000}\n\n\n \n/***********  NEW STYLES ***********/ \n.portalPage { margin-top: 10px; margin-left: 8px; background-color:#FFFFFF; border-bottom: 1px solid #CCCCCC; margin-bottom: 10px; FONT-FAMILY: Verdana, Helvetica, sans-serif; COLOR: #CCCCCC; }\n.portalPage a { text-decoration: none; font-weight: normal; text-align: right; FONT-FAMILY: Verdana, Helvetica, sans-serif; }\n.pageTitle { color: #999999; FONT-FAMILY: Verdana, Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string167 = "%; text-align: left }\n.pageClose { FONT-FAMILY: Verdana, Helvetica, sans-serif; font-size:"
                .toCharArray();
        _jsp_string168 = "%; text-align: right }    \n\n.wpsToolBar {\n\tFONT-SIZE: ".toCharArray();
        _jsp_string169 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; BACKGROUND-COLOR: #F7F7F7\n}\n.wpsToolBarIcon {\n\tBORDER-RIGHT: #ffffff 0px; PADDING-RIGHT: 0px; BORDER-TOP: #ffffff 1px solid; PADDING-LEFT: 0px; FONT-SIZE: "
                .toCharArray();
        _jsp_string170 = "%; PADDING-BOTTOM: 0px; MARGIN: 0px; BORDER-LEFT: #ffffff 1px solid; COLOR: #ffffff; PADDING-TOP: 0px; BORDER-BOTTOM: #ffffff 1px solid; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; BACKGROUND-COLOR: #5495d5\n}\n.wpsToolBarIconOn {\n\tBORDER-RIGHT: #ffffff 0px; PADDING-RIGHT: 0px; BORDER-TOP: #ffffff 1px solid; PADDING-LEFT: 0px; FONT-SIZE: "
                .toCharArray();
        _jsp_string171 = "%; PADDING-BOTTOM: 0px; MARGIN: 0px; BORDER-LEFT: #ffffff 1px solid; COLOR: #666666; PADDING-TOP: 0px; BORDER-BOTTOM: #ffffff 1px solid; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; BACKGROUND-COLOR: #3d67bb\n}\n.wpsToolBarLink {\n    FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: none\n}\n.wpsToolBarLink:visited {\n\tFONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: none\n}\n.wpsToolBarLink:hover {\n\tCOLOR: #336699; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: none\n}\n.wpsToolBarSeparator {\n\tBACKGROUND-COLOR: #F7F7F7\n}\n.wpsToolbarBannerBackground {\n\tBORDER-RIGHT: #ffffff 0px; PADDING-RIGHT: 0px; BACKGROUND-POSITION: left bottom; BORDER-TOP: #ffffff 1px solid; PADDING-LEFT: 0px; BACKGROUND-IMAGE: url(../../banner.jpg); PADDING-BOTTOM: 0px; MARGIN: 0px; BORDER-LEFT: #ffffff 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #ffffff 1px solid; BACKGROUND-REPEAT: repeat-x; BACKGROUND-COLOR: #cfd9e5\n}\n.wpsLinkBar {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string172 = "%; COLOR: #ffffff; BACKGROUND-REPEAT: no-repeat; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; BACKGROUND-COLOR: #ffffff\n}\n.wpsLinkBarLink {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string173 = "%; COLOR: #817279; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: underline\n}\n.wpsLinkBarLink:visited {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string174 = "%; COLOR: #817279; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: underline\n}\n.wpsLinkBarLink:hover {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string175 = "%; COLOR: #817279; FONT-FAMILY: Verdana, Verdana, Helvetica, sans-serif; TEXT-DECORATION: underline\n}\n\n.wpsGpFilter {\n\tBACKGROUND-COLOR: #d4d4d4; font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string176 = "%; \n}\n.wpsGpFilterLabel {\n\tFONT-WEIGHT: bold; BACKGROUND-COLOR: #d4d4d4; font-family: Verdana,Helvetica, sans-serif; font-size: "
                .toCharArray();
        _jsp_string177 = "%; \n}\n.wpsPortletTitle {\n\ttext-align: left;border-left: #000000 1px solid;  border-top: #000000 1px solid; border-bottom: #000000 1px solid; FONT-SIZE: "
                .toCharArray();
        _jsp_string178 = "%; COLOR: #ffffff; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; BACKGROUND-COLOR: #5495d5;\n}\n.wpsPortletTitleControls {\n\ttext-align: right;border-top: #000000 1px solid; border-right: #000000 1px solid; border-bottom: #000000 1px solid; FONT-SIZE: "
                .toCharArray();
        _jsp_string179 = "%; COLOR: #ffffff; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; BACKGROUND-COLOR: #5495d5;\n}\n\n"
                .toCharArray();
        _jsp_string180 = "\n\n.wpsPortletArea {\n        BACKGROUND-COLOR: #FFFFFF;\n        padding: 0.75em;\n}\n"
                .toCharArray();
        _jsp_string181 = "\n.wpsPortletArea {\n        border-left: #CCCCCC 1px solid; \n        border-right: #CCCCCC 1px solid; \n        border-bottom: #CCCCCC 1px solid; \n        BACKGROUND-COLOR: #FFFFFF;\n        padding: 0.75em;\n}\n"
                .toCharArray();
        _jsp_string182 = "\n\n.wpsPortletFederationHelpTitle {\n\ttext-align: left;border-left: #D1D9E8 2px solid;  \n\tborder-top: #D1D9E8 2px solid; border-bottom: #D1D9E8 2px solid; \n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string183 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; \n\tBACKGROUND-COLOR: #D1D9E8;\n}\n\n.wpsPortletTitleControlsFederation {\n\ttext-align: right; border-top: #D1D9E8 2px solid; \n\tborder-right: #D1D9E8 2px solid; border-bottom: #D1D9E8 2px solid; \n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string184 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; \n\tBACKGROUND-COLOR: D1D9E8;\n}\n\n.wpsPortletAreaHelpFederation {\n        border-left: #D1D9E8 2px solid; \n        border-right: #D1D9E8 2px solid; \n        border-bottom: #D1D9E8 2px solid; \n        BACKGROUND-COLOR: #F7f7F7;\n        padding: 0.75em;\n}\n\n.table-textHelpFederation {   \n\tfont-family: Verdana, sans-serif; font-size:"
                .toCharArray();
        _jsp_string185 = "%;  \n    background-image: none; \n    background-color: #F7f7F7;\n    overflow: visible; \n}\n\n"
                .toCharArray();
        _jsp_string186 = "\n\n.wpsTaskBarTable {\n\tCOLOR: #000000; BACKGROUND-COLOR: #d4d4d4;  border-bottom: 1px solid #CCCCCC; border-top: 1px solid #CCCCCC; border-left: 1px solid #CCCCCC; margin: 3px;\n}\n.wpsTaskBar {\n\tCOLOR: #000000; BACKGROUND-COLOR: #d4d4d4; border-top: 1px solid #CCCCCC; border-bottom: 1px solid #CCCCCC;\n}\n.wpsTaskBarText {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string187 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; TEXT-DECORATION: none\n}\n\n\n\n.wpsLoginHeadText {\n\tFONT-WEIGHT: bold; FONT-SIZE: small; MARGIN: 0px; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; BACKGROUND-COLOR: #e8e8e8\n}\n.wpsLoginText {\n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string188 = "%; MARGIN: 0px; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; BACKGROUND-COLOR: #e8e8e8\n}\n\n\n\n \n.taskHead { \n    background-color: #CCCCCC\n}\n.taskHead a { \n\tFONT-SIZE: "
                .toCharArray();
        _jsp_string189 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; TEXT-DECORATION: none\n}\n\n.wasMessagePortlet {\n    margin-left: 10px; margin-top: 0px;\n}\n.messagePortlet {\n    background-color: #F7F7F7; border: 1px solid #88a4d7;\n}\n.messageTitle {\n    FONT-SIZE: "
                .toCharArray();
        _jsp_string190 = "%;\n    /*background-color:#DCDFEF;*/\n}\n#inlineMessage .buttons {\n    FONT-SIZE: "
                .toCharArray();
        _jsp_string191 = "%; background-color:#E2E2E2\n}\n.wasMessageArea {\n        border-left: #CCCCCC 1px solid; border-right: #CCCCCC 1px solid; BACKGROUND-COLOR: #FFFFFF\n}\n.wpsTaskBarTableFrame {\n    margin-bottom: 12px; margin-right: 0px;padding-top: 8px;width:100%;background-color:#CCCCCC\n}\n.validationMessages {\n    margin-left: 10px; \n}\n.wasPortlet {\n    margin-left: 10px; margin-top: 0px;\n}\n.wasUniPortlet {\n    margin-top: 10px;\n}\n  \n   \n"
                .toCharArray();
        _jsp_string192 = "\n.navPortlet {\n    margin-left: 5px; margin-top: .5em;\n}\n.navPortletTasks {\n    margin-left: 5px; margin-bottom: 0em; margin-top: 0em;\n}\n"
                .toCharArray();
        _jsp_string193 = "\n.navPortlet {\n    margin-left: 5px; margin-top: 8px;\n}\n.navPortletTasks {\n    margin-left: 5px; margin-bottom: 5px;\n}\n"
                .toCharArray();
        _jsp_string194 = "\n\n\n.navPortletTitle {\n\tfont-weight:normal;text-align: left;border-left: #CCCCCC 1px solid;  border-top: #CCCCCC 1px solid; border-bottom: #CCCCCC 1px solid; FONT-SIZE: "
                .toCharArray();
        _jsp_string195 = "%; COLOR: #000000; FONT-FAMILY: Verdana, Arial, Helvetica, sans-serif; BACKGROUND-COLOR: #E7E7E7;\n}\n\n.navPortletTitleControls {\n\ttext-align: right;border-top: #CCCCCC 1px solid; border-right: #CCCCCC 1px solid; border-bottom: #CCCCCC 1px solid; FONT-SIZE: "
                .toCharArray();
        _jsp_string196 = "%; COLOR: #000000; FONT-FAMILY: Verdana, sans-serif; BACKGROUND-COLOR: #E7E7E7;\n}\n.navPortletArea {\n        border-left: #E2E2E2 1px solid; border-right: #E2E2E2 1px solid; border-bottom: #E2E2E2 1px solid; BACKGROUND-COLOR: #FFFFFF;\n}\n\n.contentFrame {\n    border-top: 1px solid #88a4d7; border-bottom: 1px solid #88a4d7;\n}\n.collection-form {\n    border-top: 1px solid #88a4d7;\n}\n.nav-select-element {\n    font-family: Verdana,sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string197 = "%; \n    border:1px #000000 solid; \n    margin-top: 0em;\n    padding: 2px; \n    margin-left: 0em;    \n}   \n\n.helpTextDIV {\n   /* border-bottom:1px #336699 solid;\n    border-left:1px #336699 solid;  */\n    font-family: Verdana,sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string198 = "%;\n    margin-left: 2.5em;\n    padding:0em;\n    color: #C0C0C0;\n    margin-bottom: -1em; \n    margin-top: 0.15em;\n    margin-right:2em; \n    width:90%;\n}\n\n.checkboxhelpTextDIV {\n   /* border-bottom:1px #336699 solid;\n    border-left:1px #336699 solid;  */\n    font-family: Verdana,sans-serif; \n    font-size:"
                .toCharArray();
        _jsp_string199 = "%;\n    margin-left: 2.5em;\n    padding:0em;\n    color: #C0C0C0;\n    margin-top: 0.15em;\n    margin-right:2em; \n    width:90%;\n}\n\n.helpSectionTitles {\n    font-weight:bold;\n"
                .toCharArray();
        _jsp_string200 = "%;\n    margin-bottom:.25em;\n}\n\n#fieldHelpPortlet {\n    max-height:200px;\n    min-width: 150px;\n    /*width:expression(document.body.clientWidth < 150? \"150px\": \"auto\" );*/\n    overflow: auto;\n}\n\n* html .hpContainer {\n     margin-left: -200px;\n     position: relative;\n}\n\n* html .hpMinWidth {\n     padding-left: 200px;\n}\n\n* html .hpWidth {\n     margin: 0 auto;\n     width: auto;\n     min-width: 200px;\n}\n\n/*\\*/\n* html .hpContainer, * html .hpLayout, * html .hpMinWidth, * html .hpWidth  {\n     height: 1px;\n}\n/*/\n\n</style>\n\n"
                .toCharArray();
        _jsp_string201 = "\n<script LANGUAGE=\"JavaScript\">\nvar pleaseWait = \"".toCharArray();
        _jsp_string202 = "\";\n\nvar statusStarted = \"".toCharArray();
        _jsp_string203 = "\";\nvar statusStopped = \"".toCharArray();
        _jsp_string204 = "\";\nvar statusUnavailable = \"".toCharArray();
        _jsp_string205 = "\";\nvar statusUnknown = \"".toCharArray();
        _jsp_string206 = "\";\nvar statusPartialStart = \"".toCharArray();
        _jsp_string207 = "\";\nvar statusPartialStop = \"".toCharArray();
        _jsp_string208 = "\";\nvar statusSynchronized = \"".toCharArray();
        _jsp_string209 = "\";\nvar statusNotSynchronized = \"".toCharArray();
        // Ends the JavaScript string for statusNotSynchronized, then replaces any status label
        // equal to the text null with an English default. This pairs with _jspService, where each
        // label starts as the string "null" and keeps that value when its message lookup throws,
        // so the status names stay readable. statusArray and statusIconArray are built in the same
        // order, so index i of one belongs to index i of the other.
        _jsp_string210 = "\";\n\n\nif (statusStarted == \"null\") { statusStarted = \"Started\" }\nif (statusStopped == \"null\") { statusStopped = \"Stopped\" }\nif (statusUnavailable == \"null\") { statusUnavailable = \"Unavailable\" }\nif (statusUnknown == \"null\") { statusUnknown = \"Unknown\" }\nif (statusPartialStart == \"null\") { statusPartialStart = \"Partial Start\" }\nif (statusPartialStop == \"null\") { statusPartialStop = \"Partial Stop\" }\nif (statusSynchronized == \"null\") { statusSynchronized = \"Synchronized\" }\nif (statusNotSynchronized == \"null\") { statusNotSynchronized = \"Not Synchronized\" }\nstatusArray = new Array(statusStarted,statusStopped,statusUnavailable,statusUnknown,statusPartialStart,statusPartialStop,statusSynchronized,statusNotSynchronized);\nvar statusIconStarted = '/ibm/console/images/running.gif';        \nvar statusIconStopped = '/ibm/console/images/stop.gif';\nvar statusIconUnavailable = '/ibm/console/images/unavail.gif';\nvar statusIconUnknown = '/ibm/console/images/unknown.gif';\nvar statusIconPartialStart = '/ibm/console/images/part_start.gif';\nvar statusIconPartialStop = '/ibm/console/images/part_stop.gif';\nvar statusIconSynchronized = '/ibm/console/images/synch.gif';\nvar statusIconNotSynchronized = '/ibm/console/images/not_synch.gif';                \nstatusIconArray = new Array(statusIconStarted,statusIconStopped,statusIconUnavailable,statusIconUnknown,statusIconPartialStart,statusIconPartialStop,statusIconSynchronized,statusIconNotSynchronized);\n\nvar moveInListError = \""
                .toCharArray();
        _jsp_string211 = "\";\nvar noInfoAvailable = \"".toCharArray();
        _jsp_string212 = "\";\n\nvar lookInPageHelp = \"".toCharArray();
        _jsp_string213 = "\";\n\nvar selectText = \"".toCharArray();
        _jsp_string214 = "\";\n</script>\n\n".toCharArray();
        // Loads the menu script, closes the head and opens the body with class content and zero
        // margins. Everything written after this point and up to _jsp_string314 is body markup.
        _jsp_string215 = "\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/ibm/console/scripts/menu_functions.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=\"content\" LEFTMARGIN=\"0\" TOPMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\">\r\n\r\n"
                .toCharArray();
        _jsp_string216 = "\r\n    <TABLE WIDTH=\"98%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"portalPage\">\r\n        <TR>\r\n            <TD CLASS=\"pageTitle\">\r\n                "
                .toCharArray();
        _jsp_string217 = "\r\n                ".toCharArray();
        _jsp_string218 = "\r\n            </TD>\r\n            <TD CLASS=\"pageClose\">\r\n                <A HREF=\""
                .toCharArray();
        _jsp_string219 = "/navigation.do?wpageid=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet\">"
                .toCharArray();
        _jsp_string220 = "</A>\r\n            </TD>\r\n        </TR>\r\n    </TABLE> \r\n".toCharArray();
        _jsp_string221 = "\r\n\r\n<TABLE WIDTH=\"100%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\">\r\n    <TR>\r\n    <TD VALIGN=\"top\">\r\n\r\n    <TABLE WIDTH=\"98%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n        <TR>\r\n            <TH CLASS=\"wpsPortletTitle\" WIDTH=\"100%\">"
                .toCharArray();
        _jsp_string222 = "</TH>\r\n\r\n            ".toCharArray();
        _jsp_string223 = "\r\n            <TH CLASS=\"wpsPortletTitleControls\">\r\n                ".toCharArray();
        _jsp_string224 = "\r\n            </TH>\r\n            ".toCharArray();
        _jsp_string225 = "\r\n\r\n            <TH CLASS=\"wpsPortletTitleControls\">\r\n                <A HREF=\"javascript:showHidePortlet('wasUniPortlet')\">\r\n                <IMG ID=\"wasUniPortletImg\" SRC=\""
                .toCharArray();
        _jsp_string226 = "/images/title_minimize.gif\" ALT=\"".toCharArray();
        _jsp_string227 = "\" BORDER=\"0\" ALIGN=\"texttop\" TABINDEX=\"1\"/>\r\n                </A>    \r\n            </TH>\r\n        </TR>\r\n\r\n        <TBODY ID=\"wasUniPortlet\">\r\n\r\n        <TR>\r\n        <TD CLASS=\"wpsPortletArea\" COLSPAN=\"3\">\r\n\r\n        <A NAME=\"important\"></A>\r\n        "
                .toCharArray();
        _jsp_string228 = "\r\n\r\n        <P CLASS=\"instruction-text\">\r\n            ".toCharArray();
        _jsp_string229 = "\r\n        </P>\r\n\r\n\r\n".toCharArray();
        _jsp_string230 = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tbody>\r\n        <tr valign=\"top\">\r\n            <td class=\"table-text\" scope=\"row\">\r\n                <span class=\"requiredField\">\r\n                    <label for=\"selectedAppType\" title=\""
                .toCharArray();
        _jsp_string231 = "\">\r\n                        <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\""
                .toCharArray();
        _jsp_string232 = "\"/>\r\n                        ".toCharArray();
        _jsp_string233 = "\r\n                    </label>\r\n                </span>\r\n                <br/>\r\n\r\n                "
                .toCharArray();
        _jsp_string234 = "\r\n                    ".toCharArray();
        _jsp_string235 = "\r\n                        ".toCharArray();
        _jsp_string236 = "\r\n            </td>\r\n        </tr>\r\n    </tbody>\r\n\r\n    <tr valign=\"top\">\r\n    <td>\r\n        <table width=\"100%\" cellpadding=\"3\" cellspacing=\"0\">\r\n            <tr>\r\n                <td class=\"button-section\" colspan=\"2\" align=\"center\">\r\n                <label for=\"nextAction\">\r\n                "
                .toCharArray();
        _jsp_string237 = "\r\n                </label>\r\n\r\n                <label for=\"cancelAction\">\r\n                "
                .toCharArray();
        _jsp_string238 = "\r\n                </label>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n    </tr>\r\n</table>\r\n"
                .toCharArray();
        _jsp_string239 = "\r\n\r\n\r\n        </TD>\r\n        </TR>\r\n\r\n        </TBODY>    \r\n    </TABLE>\r\n    \r\n    </TD>\r\n\r\n    "
                .toCharArray();
        _jsp_string240 = "<!--WSC Console: needed for Federation-->".toCharArray();
        _jsp_string241 = "<!--CommandAssistance LI3509-->".toCharArray();
        _jsp_string242 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 10;\n\t</script>\n"
                .toCharArray();
        _jsp_string243 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 0;\n\t</script>\n".toCharArray();
        _jsp_string244 = "\n\n\n   ".toCharArray();
        _jsp_string245 = "<!-- CommandAssistance LI3509-59 start -->".toCharArray();
        _jsp_string246 = "\n\t<script language=\"JavaScript\">\n\n   function loadCAWindow(username)\n   {\n      initializeCAWindowVar();\n      if (top.CAWindowHandle==null ||\n          top.CAWindowHandle.closed)\n      {\n         //alert(\"caWindow is null or closed\");\n         var windowName = \"wsadminCAWindow\" + username;\n         //alert(windowName);\n         top.CAWindowHandle = window.open('com.ibm.ws.console.core.commandassistance.forwardCmd.do?forwardName=console.commandassistance.main', windowName, 'resizable=yes,scrollbars=yes,width=700,height=350');\n         top.CAWindowHandle.focus();\n      }\n      else\n      {\n         //alert(\"caWindow exits - give focus and reload\");\n         top.CAWindowHandle.focus();\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n\n   function reloadCAWindow()\n   {\n      //alert(\"in reloadCAWindow()\");\n      if (top.CAWindowHandle!=null && !top.CAWindowHandle.closed)\n      {\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n   function initializeCAWindowVar() {\n      // Create it if it doesn't exist yet, read the value if it does\n      if (top.CAWindowVar == null) {\n         top.CAWindowVar = \"initialized\";\n         top.CAWindowHandle = null;\n      }\n   }\n\n\n\t</script>\n   "
                .toCharArray();
        _jsp_string247 = "<!-- CommandAssistance LI3509-59 end -->".toCharArray();
        _jsp_string248 = "\n\n         ".toCharArray();
        _jsp_string249 = "\n\n      <TD valign=\"top\" WIDTH=\"".toCharArray();
        _jsp_string250 = "\" >\n\n      ".toCharArray();
        _jsp_string251 = "<!--WSC Console Federation-->".toCharArray();
        _jsp_string252 = "\n     <div class=\"hpWidth\">\n     <div class=\"hpMinWidth\">\n     <div class=\"hpLayout\">\n     <div class=\"hpContainer\">\n      <DIV ID=\"wasHelpPortletPos\" style=\""
                .toCharArray();
        _jsp_string253 = "\">\n      <TABLE WIDTH=\"90%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n      <TR>\n      \t"
                .toCharArray();
        _jsp_string254 = "\n      \t<TH class=\"wpsPortletFederationHelpTitle\">\n      \t".toCharArray();
        _jsp_string255 = "\n        <TH class=\"wpsPortletTitle\">\n        ".toCharArray();
        _jsp_string256 = "\n        ".toCharArray();
        _jsp_string257 = "</TH>\n      \t".toCharArray();
        _jsp_string258 = "\n        <TH class=\"wpsPortletTitleControlsFederation\">\n      \t".toCharArray();
        _jsp_string259 = "\n        <TH class=\"wpsPortletTitleControls\">\n        ".toCharArray();
        _jsp_string260 = "\n        <A href=\"javascript:showHidePortlet('wasHelpPortlet')\">\n        <img id=\"wasHelpPortletImg\" SRC=\""
                .toCharArray();
        _jsp_string261 = "/images/".toCharArray();
        _jsp_string262 = "\" alt=\"".toCharArray();
        _jsp_string263 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n        </A>\n        </TH>\n      </TR>\n\n\n      <TBODY ID=\"wasHelpPortlet\" style=\"display:"
                .toCharArray();
        _jsp_string264 = "\">\n      <TR>\n      \t".toCharArray();
        _jsp_string265 = "\n        <TD CLASS=\"wpsPortletAreaHelpFederation\" COLSPAN=\"2\" valign=\"top\">\n      \t"
                .toCharArray();
        _jsp_string266 = "\n      <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" valign=\"top\">\n        ".toCharArray();
        _jsp_string267 = "\n\n\n      <div class=\"helpSectionTitles\">".toCharArray();
        _jsp_string268 = "</div>\n\n      ".toCharArray();
        _jsp_string269 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" ID=\"fieldHelpPortlet\">\n\t  ".toCharArray();
        _jsp_string270 = "\n      <DIV CLASS=\"table-text-help-portlet\" ID=\"fieldHelpPortlet\">\n      ".toCharArray();
        _jsp_string271 = "\n         ".toCharArray();
        _jsp_string272 = "\n      </DIV>\n\n".toCharArray();
        _jsp_string273 = "\n      <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        _jsp_string274 = "</div>\n      ".toCharArray();
        _jsp_string275 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n\t  ".toCharArray();
        _jsp_string276 = "\n      <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n      ".toCharArray();
        _jsp_string277 = "\n\n\t   ".toCharArray();
        _jsp_string278 = "\n\n      </DIV>\n".toCharArray();
        _jsp_string279 = "\n<script language=\"JavaScript\">\n  var helpProdVersion = \"".toCharArray();
        _jsp_string280 = "\";\n  var helpWASVersion = \"".toCharArray();
        _jsp_string281 = "\";\n  var helpNewMehod = \"".toCharArray();
        _jsp_string282 = "\";\n\n  if (!top.helpProdVersion) {\n       top.helpProdVersion = helpProdVersion;\n  }\n\n  if (helpNewMehod == \"true\") {\n     if (!top.helpWASVersion) {\n          top.helpWASVersion = helpWASVersion;\n     }\n  }\n</script>\n"
                .toCharArray();
        _jsp_string283 = "\n     <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        _jsp_string284 = "</div>\n        ".toCharArray();
        _jsp_string285 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n        ".toCharArray();
        _jsp_string286 = "\n          <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n        "
                .toCharArray();
        _jsp_string287 = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version="
                .toCharArray();
        _jsp_string288 = "&product=".toCharArray();
        _jsp_string289 = "&topic=".toCharArray();
        _jsp_string290 = "\" target=\"_blank\">".toCharArray();
        _jsp_string291 = "</a>\n        ".toCharArray();
        _jsp_string292 = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=pix&product="
                .toCharArray();
        _jsp_string293 = "\n          </DIV>\n        ".toCharArray();
        _jsp_string294 = "\n      ".toCharArray();
        _jsp_string295 = "\n        <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        _jsp_string296 = "\n        </div>\n\n        <DIV CLASS=\"table-text-help-portlet\">\n        <A href=\"#\" onClick=\"loadCAWindow('"
                .toCharArray();
        _jsp_string297 = "');return false;\">".toCharArray();
        _jsp_string298 = "</A>\n        </DIV>\n        <script>\n           //alert(\"reloading caWindow\");\n           reloadCAWindow()\n        </script>\n\n      "
                .toCharArray();
        _jsp_string299 = "\n\n              <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n              "
                .toCharArray();
        _jsp_string300 = "\n              </div>\n      ".toCharArray();
        _jsp_string301 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" NOWRAP>\n\t  ".toCharArray();
        _jsp_string302 = "\n      <DIV CLASS=\"table-text-help-portlet\" NOWRAP>\n      ".toCharArray();
        _jsp_string303 = "\n\n              <A target=\"taskHelpIFrame\" href=\"/ibm/console/secure/javascriptToURL.jsp?topic="
                .toCharArray();
        _jsp_string304 = "&version=".toCharArray();
        _jsp_string305 = "\" onclick=\"findTaskHelpLink('".toCharArray();
        _jsp_string306 = "','".toCharArray();
        _jsp_string307 = "')\"  CLASS=\"expand-task\">\n              <img id=\"taskHelpDivImg\" SRC=\"".toCharArray();
        _jsp_string308 = "/images/arrow_collapsed.gif\" alt=\"".toCharArray();
        _jsp_string309 = "\" border=\"0\" align=\"left\" tabindex=\"1\" />\n              ".toCharArray();
        _jsp_string310 = "\n              </A>\n      </DIV>\n\n      <DIV id=\"taskHelpDiv\" style=\"height:1%\">\n            <IFRAME NAME=\"taskHelpIFrame\" ID=\"taskHelpIFrame\" SCROLLING=\"AUTO\" FRAMEBORDER=\"0\" width=\"100%\" SRC=\""
                .toCharArray();
        _jsp_string311 = "/blank.html\"></IFRAME>\n      </DIV>\n\n            <script>\n            document.getElementById(\"taskHelpIFrame\").height=\"1%\";\n            </script>\n\n "
                .toCharArray();
        _jsp_string312 = "\n\n\n\n      </TD>\n      </TR>\n\n      </TBODY>\n\n\n\n      </TABLE>\n\n      </DIV>\n     </div>\n     </div>\n     </div>\n     </div>\n\n\n    </TD>\n\n       "
                .toCharArray();
        _jsp_string313 = "\r\n    </TR>\r\n</TABLE>\r\n\r\n".toCharArray();
        _jsp_string314 = "\r\n\r\n</BODY>\r\n\r\n".toCharArray();
        _jspx_fnmap = null;
    }

    /**
     * Returns the dependency list filled in the static block: the paths of the tag library
     * descriptors and the included layout files, each followed by its '^'-separated parts.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the version text set in the static block, which is "unknown".
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Reports false, the value set in the static block.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Handles one request. It borrows the tag handlers, obtains a PageContext, then writes the
     * page from top to bottom. Whenever a custom tag's doEndTag returns SKIP_PAGE, or a helper
     * reports it, the method returns at once, and the finally block still releases the PageContext
     * and hands back the handlers. Throwables other than SkipPageException clear the unflushed
     * output and go to the PageContext's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspFactory = null;
        PageContext pageContext = null;
        Object pageOut = null;
        // The map is built before the try so that the finally block can always hand the same
        // handlers back through cleanupTaglibLookup, even when getPageContext or an early tag
        // fails. Each key names one handler instance that several tags on this page use in turn.
        HashMap taglibLookup = initTaglibLookup(request);
        try {
        jspFactory = JspFactory.getDefaultFactory();
        // The content type and UTF-8 charset are set before the PageContext sets up its writer.
        // The Servlet API ignores a charset set after the response writer has been obtained, so
        // moving this call below getPageContext or below any output could change the response
        // encoding.
        response.setContentType("text/html; charset=UTF-8");
        // The arguments are: no error page URL, a session required, an 8192-character buffer and
        // automatic flushing. The buffer is what lets the catch block discard partial output
        // before error handling, but only as long as the writer has not flushed yet.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        ServletContext servletContext = pageContext.getServletContext();
        pageContext.getServletConfig();
        HttpSession session = pageContext.getSession();
        JspWriter out = pageContext.getOut();
        // out is declared inside the try, so the writer is also kept in pageOut. The catch block
        // reaches it through pageOut to clear the buffer.
        pageOut = out;
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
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

        // Reads the Tiles attribute titleKey into a page-scope variable of the same name. The
        // handler under _jspx_th_tiles_useAttribute_0 also serves descKey, actionHandler,
        // actionForm and formType. Each use sets the page context, parent and name again and
        // finishes with doEndTag before the next use begins. ignore is never set on this handler,
        // so in Tiles a missing attribute raises an exception here instead of yielding null.
        UseAttributeTag titleKeyTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        titleKeyTag.setPageContext(pageContext);
        titleKeyTag.setParent(null);
        titleKeyTag.setName("titleKey");
        titleKeyTag.setClassname("java.lang.String");
        titleKeyTag.doStartTag();
        // SKIP_PAGE means the tag asked to stop the page. Returning still runs the finally
        // block, which releases the page context and the tag handlers. The same check follows
        // every custom tag below.
        if(titleKeyTag.doEndTag() == Tag.SKIP_PAGE) return;
        // findAttribute searches page, request, session and application scope in that order, so it
        // returns the value the tag has just placed in page scope.
        String titleKey = (String)pageContext.findAttribute("titleKey");

        out.write(_jsp_string1);

        UseAttributeTag descKeyTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        descKeyTag.setPageContext(pageContext);
        descKeyTag.setParent(null);
        descKeyTag.setName("descKey");
        descKeyTag.setClassname("java.lang.String");
        descKeyTag.doStartTag();
        if(descKeyTag.doEndTag() == Tag.SKIP_PAGE) return;
        String descKey = (String)pageContext.findAttribute("descKey");

        out.write(_jsp_string1);

        UseAttributeTag actionHandlerTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        actionHandlerTag.setPageContext(pageContext);
        actionHandlerTag.setParent(null);
        actionHandlerTag.setName("actionHandler");
        actionHandlerTag.setClassname("java.lang.String");
        actionHandlerTag.doStartTag();
        if(actionHandlerTag.doEndTag() == Tag.SKIP_PAGE) return;
        String actionHandler = (String)pageContext.findAttribute("actionHandler");

        out.write(_jsp_string1);

        UseAttributeTag actionFormTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        actionFormTag.setPageContext(pageContext);
        actionFormTag.setParent(null);
        actionFormTag.setName("actionForm");
        actionFormTag.setClassname("java.lang.String");
        actionFormTag.doStartTag();
        if(actionFormTag.doEndTag() == Tag.SKIP_PAGE) return;
        String actionForm = (String)pageContext.findAttribute("actionForm");

        out.write(_jsp_string1);

        UseAttributeTag formTypeTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        formTypeTag.setPageContext(pageContext);
        formTypeTag.setParent(null);
        formTypeTag.setName("formType");
        formTypeTag.setClassname("java.lang.String");
        formTypeTag.doStartTag();
        if(formTypeTag.doEndTag() == Tag.SKIP_PAGE) return;
        String formType = (String)pageContext.findAttribute("formType");

        out.write(_jsp_string1);

        // Handler _1 is a separate instance with ignore set to true. When the Tiles definition has
        // no helpTopic, the tag returns quietly, helpTopic is null, and help-topic selection takes
        // the derivation branch below. pluginId and, further down, additionalInfo use the same
        // handler.
        UseAttributeTag helpTopicTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
        helpTopicTag.setPageContext(pageContext);
        helpTopicTag.setParent(null);
        helpTopicTag.setName("helpTopic");
        helpTopicTag.setClassname("java.lang.String");
        helpTopicTag.setIgnore(true);
        helpTopicTag.doStartTag();
        if(helpTopicTag.doEndTag() == Tag.SKIP_PAGE) return;
        String helpTopic = (String)pageContext.findAttribute("helpTopic");

        out.write(_jsp_string1);

        UseAttributeTag pluginIdTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
        pluginIdTag.setPageContext(pageContext);
        pluginIdTag.setParent(null);
        pluginIdTag.setName("pluginId");
        pluginIdTag.setClassname("java.lang.String");
        pluginIdTag.setIgnore(true);
        pluginIdTag.doStartTag();
        if(pluginIdTag.doEndTag() == Tag.SKIP_PAGE) return;
        String pluginId = (String)pageContext.findAttribute("pluginId");

        out.write(_jsp_string1);

        // Handler _2 also sets id, which names the variable the value is stored under. Here the id
        // equals the attribute name, so findAttribute("contextType") finds the value.
        UseAttributeTag contextTypeTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_2");
        contextTypeTag.setPageContext(pageContext);
        contextTypeTag.setParent(null);
        contextTypeTag.setName("contextType");
        contextTypeTag.setClassname("java.lang.String");
        contextTypeTag.setId("contextType");
        contextTypeTag.doStartTag();
        if(contextTypeTag.doEndTag() == Tag.SKIP_PAGE) return;
        String contextType = (String)pageContext.findAttribute("contextType");

        out.write(_jsp_string2);
        // Copies contextType into request scope so that code running later in this request can
        // read it through request.getAttribute. Under the Servlet API, a null value removes the
        // attribute instead of storing null.
        request.setAttribute("contextType", contextType);
        out.write(_jsp_string2);

        // WscIscLaunchedTask is a session Boolean, and an absent value counts as false. Together
        // with portletCompatible it decides whether the portal title bar is written (only when
        // both flags are false) and which style variants are used further down.
        Boolean launchedTask = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
        if (launchedTask == null){
           launchedTask = new Boolean(false);
        }

        // portletCompatible follows the same default-to-false rule. Both flags are read again
        // under other names inside the head and inside the help column, and each reading gets the
        // current session value.
        Boolean portletCompatible = (Boolean)request.getSession().getAttribute("portletCompatible");
        if (portletCompatible == null){
            portletCompatible = new Boolean(false);
        }

        out.write(_jsp_string2);
        // Runs the locale-detection tag before the html tag opens. The helper returns true only on
        // SKIP_PAGE; the page then ends with only the blank lines written so far.
        if (_jspx_meth_ibmcommon_detectLocale_0(taglibLookup, pageContext)) return;
        out.write(_jsp_string2);

        // Suffixes that turn a form class name into a help topic. DetailForm maps to ".detail",
        // CollectionForm maps to ".collection", the exact name AppInstallForm maps to an
        // appmanagement topic, and any other trailing Form is stripped.
        String detailSuffix = "DetailForm";
        String collectionSuffix = "CollectionForm";
        String appInstallForm = "AppInstallForm";
        String formSuffix = "Form";
        String unusedHelpName = "";
        String helpPluginId = "";
        String helpTopicName;

        // Use the given help topic and plugin, or derive the help topic from the form type.
        if(helpTopic != null && helpTopic.length() > 0 && pluginId != null && pluginId.length() > 0) {
            // This branch is taken only when helpTopic and pluginId are both non-empty. A topic
            // given without a plugin id is ignored, and the topic is derived from formType
            // instead. Apart from the AppInstallForm branch, this is the only path that sets
            // helpPluginId, which the help icon in the portlet title needs.
            helpTopicName = helpTopic;
            helpPluginId = pluginId;
        }
        else {
            // A null or empty formType leaves helpTopicName as the empty string. That suppresses
            // both the help icon and the fieldHelp request attribute set beside it.
            if(formType != null && formType.length() > 0)
            {
                // lastDot must be greater than zero. A name with no dot, or whose only dot is the
                // first character, is used whole as the topic.
                int lastDot = formType.lastIndexOf('.');
                if(lastDot > 0)
                {
                    // The simple class name after the last dot is matched in a fixed order.
                    // DetailForm and CollectionForm are tested first because they also end with
                    // Form. For example, a.b.FooDetailForm gives Foo.detail, a.b.BarCollectionForm
                    // gives Bar.collection, and a.b.BazForm gives Baz. A name with no Form ending,
                    // such as a.b.Qux, stays Qux.
                    String formClassName = formType.substring(lastDot + 1);
                    if(formClassName.endsWith(detailSuffix))
                        helpTopicName = (new StringBuffer()).append(formClassName.substring(0, formClassName.length() - detailSuffix.length())).append(".detail").toString();
                    else
                    if(formClassName.endsWith(collectionSuffix))
                        helpTopicName = (new StringBuffer()).append(formClassName.substring(0, formClassName.length() - collectionSuffix.length())).append(".collection").toString();
                    else
                    if(formClassName.equals(appInstallForm))
                    {
                        // For the exact class name AppInstallForm, the topic comes from actionForm
                        // rather than formType. The last four characters of actionForm are
                        // removed, whatever they are, and "appmanagement." is put in front, so
                        // actionForm FooForm yields appmanagement.Foo. actionForm must be non-null
                        // and at least four characters long here. The topic is also stored as
                        // request attribute fieldHelp, and the plugin id is fixed, so the help
                        // icon appears.
                        String formBaseName = actionForm.substring(0, actionForm.length() - formSuffix.length());
                        helpTopicName = (new StringBuffer()).append("appmanagement.").append(formBaseName).toString();
                        request.setAttribute("fieldHelp", helpTopicName);
                        helpPluginId = "com.ibm.ws.console.appmanagement";
                    } else
                    if(formClassName.endsWith(formSuffix))
                        helpTopicName = formClassName.substring(0, formClassName.length() - formSuffix.length());
                    else
                        helpTopicName = formClassName;
                } else {
                    // Without a usable dot, the whole formType becomes the topic. FooForm
                    // therefore stays FooForm, because the suffix rules apply only to the part
                    // after a dot.
                    helpTopicName = formType;
                }
            } else {
                // With neither explicit help nor a form type, the topic is empty, and the
                // non-empty check before the help icon fails.
                helpTopicName = "";
            }
        }

        out.write(_jsp_string2);
        // Opens the html element with the Struts html tag's locale handling turned on. The head,
        // the CSS and the whole form are written inside this tag's body loop, and the form tag
        // below takes this tag as its parent.
        HtmlTag htmlTag = (HtmlTag)taglibLookup.get("_jspx_th_html_html_0");
        htmlTag.setPageContext(pageContext);
        htmlTag.setParent(null);
        htmlTag.setLocale(true);
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. The form tag
        // below follows the same pattern.
        if(htmlTag.doStartTag() != Tag.SKIP_BODY)
        {
            do
            {
        // Start of the head: the content-type and Expires meta tags, then blank lines and a marker
        // comment. Every response carries Expires 0.
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string6);
        out.write(_jsp_string4);
        out.write(_jsp_string5);

                // The head reads the two session flags again under new names, and missing values
                // again count as false. These copies choose the portlet-area style and decide
                // whether the federation help styles are written.
                Boolean launchedTaskStyle = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
                if (launchedTaskStyle == null) {
                    launchedTaskStyle = new Boolean(false);
                }
                Boolean portletCompatibleStyle = (Boolean)request.getSession().getAttribute("portletCompatible");
                if (portletCompatibleStyle == null) {
                    portletCompatibleStyle = new Boolean(false);
                }

        out.write(_jsp_string7);

                // Languages that have sizing rules, matched exactly against lower-cased tags.
                // Chinese keeps its region (zh-cn, zh-tw) because the two map to different locale
                // names. The other languages are matched on the primary tag only.
                String supportedLanguages[] = {"de", "en", "es", "fr", "it", "ja", "ko", "pt", "zh-cn", "zh-tw"};
                // Set for double-byte languages, which get their own font and spacing adjustments.
                boolean dbcs = false;
                // fontScale and lineHeightScale stay 1.0 for single-byte languages. For
                // double-byte languages, lineHeightScale becomes 0.5 to halve the em margins, and
                // fontScale is reassigned before several rule groups. Each new fontScale value
                // stays in force until the next reassignment.
                double fontScale = 1.0D;
                double unusedFactor1 = 0.7D;
                double lineHeightScale = 1.0D;
                String unusedString1 = "";
                double unusedFactor2 = 1.0D;
                String unusedString2 = "";
                double unusedFactor3 = 1.0D;
                String matchedLanguage = "";
                double unusedFactor4 = 1.0D;
                // The User-Agent is lower-cased once so the substring tests below ignore case. A
                // missing header leaves userAgent null; every test below guards against that, and
                // the NT and NETSCAPE defaults are chosen.
                String userAgent = request.getHeader("USER-AGENT");
                if(userAgent != null)
                    userAgent = userAgent.toLowerCase();
                String unusedString3 = "";
                String acceptLanguage;
                // Without an Accept-Language header the page behaves as if "en" had been sent. The
                // header is lower-cased so that an entry such as EN-US can match the lower-case
                // table.
                if (request.getHeader("ACCEPT-LANGUAGE") == null) {
                    acceptLanguage = "en";
                } else {
                    acceptLanguage = request.getHeader("ACCEPT-LANGUAGE").toLowerCase();
                }
                // Splits on commas only. Whitespace after a comma stays at the start of the next
                // entry and is removed only by the trims below. An entry such as " en", with no
                // quality value and no region, therefore keeps its space and matches nothing.
                String requestedLanguages[] = Pattern.compile(",").split(acceptLanguage);
                int requestedCount = requestedLanguages.length;
                int supportedCount = supportedLanguages.length;
                String unusedString4 = "";
                // Entries are checked in header order, and the first one matching a supported
                // language wins; quality values are not compared. Trace for "fr-ca;q=0.9,en": the
                // first entry loses ";q=0.9" to become "fr-ca", then loses "-ca" to become "fr",
                // and matches, so "en" is never examined. With "xx,de", the first entry matches
                // nothing and "de" is chosen.
                for(int requestedIndex = 0; requestedIndex < requestedCount; requestedIndex++)
                {
                    String language = requestedLanguages[requestedIndex];
                    // Cuts off the quality part and trims, so "fr-ca;q=0.9" becomes "fr-ca".
                    int qualityIndex = language.indexOf(";q=");
                    if(qualityIndex > -1)
                        language = language.substring(0, qualityIndex).trim();
                    // Drops the region except for Chinese. "en-us" becomes "en", while "zh-tw" is
                    // kept whole so it can match the zh-tw entry. A tag such as "zh-hk" therefore
                    // matches nothing.
                    int dashIndex = language.indexOf("-");
                    if(dashIndex > -1 && language.indexOf("zh") < 0)
                        language = language.substring(0, dashIndex).trim();
                    for(int supportedIndex = 0; supportedIndex < supportedCount; supportedIndex++)
                    {
                        String supported = supportedLanguages[supportedIndex];
                        if(language.equals(supported))
                        {
                            matchedLanguage = supported;
                            break;
                        }
                    }

                    // matchedLanguage is set only on a match, so an empty value means the search
                    // continues. When no entry matches, it stays empty, and the locale mapping
                    // below falls back to English.
                    if(!matchedLanguage.equals(""))
                        break;
                }

        out.write(_jsp_string7);
                String agentOs;
                double osFactor;
                // The operating system is detected by substring, in this order: windows, aix,
                // sunos, linux, hp_ux. The factor enlarges fonts on the non-Windows systems, for
                // example 1.3 for an agent containing sunos. Anything unrecognised counts as NT
                // with factor 1.0.
                if(userAgent != null && -1 != userAgent.indexOf("windows"))
                {
                    agentOs = "NT";
                    osFactor = 1.0D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("aix"))
                {
                    agentOs = "AIX";
                    osFactor = 1.2D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("sunos"))
                {
                    agentOs = "SOLARIS";
                    osFactor = 1.3D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("linux"))
                {
                    agentOs = "LINUX";
                    osFactor = 1.2D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("hp_ux"))
                {
                    agentOs = "HP_UX";
                    osFactor = 1.2D;
                } else
                {
                    agentOs = "NT";
                    osFactor = 1.0D;
                }

        out.write(_jsp_string5);
                String browser;
                double browserFactor;
                // The browser is detected by substring with msie tested first, so an agent
                // containing both msie and gecko is treated as IE. All four factors are 1.0, so
                // the browser only chooses between CSS variants, mainly the GECKO branches below.
                if(userAgent != null && -1 != userAgent.indexOf("msie"))
                {
                    browser = "IE";
                    browserFactor = 1.0D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("gecko"))
                {
                    browser = "GECKO";
                    browserFactor = 1.0D;
                } else
                if(userAgent != null && -1 != userAgent.indexOf("opera"))
                {
                    browser = "OPERA";
                    browserFactor = 1.0D;
                } else
                {
                    browser = "NETSCAPE";
                    browserFactor = 1.0D;
                }

        out.write(_jsp_string8);
                String agentLocale;
                double localeFactor;
                // Maps the matched language to a locale name and a size factor. Chinese uses 1.2,
                // Japanese and Korean use 1.1, and these four cases set dbcs; the other languages
                // use 1.0. No match (the empty string) falls through to the final English branch.
                if (matchedLanguage.equals("zh-cn"))
                {
                    agentLocale = "zh";
                    localeFactor = 1.2D;
                    dbcs = true;
                }
                else if (matchedLanguage.equals("zh-tw"))
                {
                    agentLocale = "zh_TW";
                    localeFactor = 1.2D;
                    dbcs = true;
                }
                else if (matchedLanguage.equals("fr"))
                {
                    agentLocale = "fr";
                    localeFactor = 1.0D;
                }
                else if (matchedLanguage.equals("de"))
                {
                    agentLocale = "de";
                    localeFactor = 1.0D;
                }
                else if (matchedLanguage.equals("en"))
                {
                    agentLocale = "en";
                    localeFactor = 1.0D;
                }
                else if (matchedLanguage.equals("it"))
                {
                    agentLocale = "it";
                    localeFactor = 1.0D;
                }
                else if (matchedLanguage.equals("ja"))
                {
                    agentLocale = "ja";
                    localeFactor = 1.1D;
                    dbcs = true;
                }
                else if (matchedLanguage.equals("ko"))
                {
                    agentLocale = "ko";
                    localeFactor = 1.1D;
                    dbcs = true;
                }
                else if (matchedLanguage.equals("pt"))
                {
                    agentLocale = "pt";
                    localeFactor = 1.0D;
                }
                else if (matchedLanguage.equals("es"))
                {
                    agentLocale = "es";
                    localeFactor = 1.0D;
                }
                else
                {
                    agentLocale = "en";
                    localeFactor = 1.0D;
                }

        out.write(_jsp_string7);

                // The font multiplier is the product of the three factors. Japanese on Linux with
                // Gecko gives 1.1 × 1.0 × 1.2, about 1.32, so a 70% base size prints as roughly
                // 92.4%. English on Windows gives exactly 1.0.
                double multiplier = localeFactor * browserFactor * osFactor;
                // Stored in the session as a Double under "multiplier", replacing any earlier
                // value, so other pages in the same session can reuse the size computed from this
                // request's headers.
                session.setAttribute("multiplier", new Double(multiplier));
                // For double-byte languages, every em value printed with lineHeightScale is
                // halved; the 0.75em list indent, for example, becomes 0.375em.
                if(dbcs)
                {
                    lineHeightScale = 0.5D;
                }

        out.write(_jsp_string9);
        // Writes the detected browser, locale, operating system and multiplier into the stylesheet
        // as CSS comments, so the values behind a response can be read in the page source.
        out.println((new StringBuffer()).append("/* The browser agent is ").append(browser).append(" */").toString());
        out.println((new StringBuffer()).append("/* The agent locale is ").append(agentLocale).append(" */").toString());
        out.println((new StringBuffer()).append("/* The agent OS is ").append(agentOs).append(" */").toString());
        out.println((new StringBuffer()).append("/* The font size multiplier is ").append(multiplier).append(" */").toString());

        out.write(_jsp_string10);
        // Each size below is a base percentage times the multiplier, printed in Java's double
        // format. With multiplier 1.2, 70 × 1.2 prints as 84.0, and the next markup piece supplies
        // the '%'.
        out.print(70D * multiplier);
        out.write(_jsp_string11);
        // Gecko browsers get black borders on the banner images (_jsp_string12); other browsers
        // get light grey ones (_jsp_string13).
        if(browser.equals("GECKO"))
        {
        out.write(_jsp_string12);
        }
        else
        {
        out.write(_jsp_string13);
        }
        out.write(_jsp_string14);
        out.print(72D * multiplier);
        out.write(_jsp_string15);
        out.print(65D * multiplier);
        out.write(_jsp_string16);
        out.print(65D * multiplier);
        out.write(_jsp_string17);
        out.print(70D * multiplier);
        out.write(_jsp_string18);
        out.print(65D * multiplier);
        out.write(_jsp_string19);
        out.print(65D * multiplier);
        out.write(_jsp_string20);
        out.print(65D * multiplier);
        out.write(_jsp_string21);
        out.print(65D * multiplier);
        out.write(_jsp_string22);
        out.print(65D * multiplier);
        out.write(_jsp_string23);
        out.print(65D * multiplier);
        out.write(_jsp_string24);
        out.print(65D * multiplier);
        out.write(_jsp_string25);
        // Lists, labels, fieldsets, legends and read-only fields come in two variants: this branch
        // for GECKO and the else branch for every other browser. The variants use different sizes
        // and indents, for example legend text at base 84 here and 85 in the other branch. An edit
        // to one branch usually needs the matching edit in the other.
        if(browser.equals("GECKO"))
        {
        out.write(_jsp_string26);
                // For double-byte languages, list items get strict line breaking and break-all
                // word breaking (_jsp_string27). The same insert is repeated for labels and
                // checkbox labels below.
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string28);
        out.print(65D * multiplier);
        out.write(_jsp_string29);
        // em indents scale with lineHeightScale: 1.0em normally, 0.5em for double-byte languages.
        out.print(1.0D * lineHeightScale);
        out.write(_jsp_string30);
        out.print(130D * multiplier);
        out.write(_jsp_string31);
        out.print(0.75D * lineHeightScale);
        out.write(_jsp_string32);
        out.print(130D * multiplier);
        out.write(_jsp_string33);
        out.print(0.25D * lineHeightScale);
        out.write(_jsp_string34);
        out.print(65D * multiplier);
        out.write(_jsp_string29);
        out.print(1.0D * lineHeightScale);
        out.write(_jsp_string35);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string36);
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string37);
        // A negative margin scaled the same way: -0.75em, or -0.375em for double-byte languages.
        out.print(-0.75D * lineHeightScale);
        out.write(_jsp_string38);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string39);
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string40);
        out.print(0.25D * lineHeightScale);
        out.write(_jsp_string41);
                // From here on, fontScale is 1.1 for double-byte languages and stays so until it
                // is reassigned before the button rules. For Japanese on Windows with Gecko
                // (multiplier 1.1), the legend size is 84 × 1.1 × 1.1, about 101.6%.
                if(dbcs)
                {
                    fontScale = 1.1D;
                }
        out.write(_jsp_string42);
        out.print(84D * multiplier * fontScale);
        out.write(_jsp_string43);
                if(dbcs) {
        // For double-byte languages, read-only elements also get strict line breaking.
        out.write(_jsp_string44);
                }
        out.write(_jsp_string45);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string46);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string47);
        }
        else
        {
        // The non-Gecko variant of the same rules. Here the list-item margin comes first, and the
        // fieldset margin is fixed at 0em instead of being scaled.
        out.write(_jsp_string48);
        out.print(0.75D * lineHeightScale);
        out.write(_jsp_string49);
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string50);
        out.print(0.75D * lineHeightScale);
        out.write(_jsp_string51);
        out.print(65D * multiplier);
        out.write(_jsp_string52);
        out.print(130D * multiplier);
        out.write(_jsp_string53);
        out.print(1.0D * lineHeightScale);
        out.write(_jsp_string54);
        out.print(130D * multiplier);
        out.write(_jsp_string53);
        out.print(0.75D * lineHeightScale);
        out.write(_jsp_string34);
        out.print(65D * multiplier);
        out.write(_jsp_string29);
        out.print(1.0D * lineHeightScale);
        out.write(_jsp_string35);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string55);
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string37);
        out.print(-0.75D * lineHeightScale);
        out.write(_jsp_string56);
                // The same fontScale reassignment as in the Gecko branch, so both branches reach
                // the shared rules with fontScale at 1.1 for double-byte languages.
                if(dbcs)
                {
                    fontScale = 1.1D;
                }
        out.write(_jsp_string57);
        out.print(85D * multiplier * fontScale);
        out.write(_jsp_string58);
                if(dbcs) {
        out.write(_jsp_string44);
                }
        out.write(_jsp_string45);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string59);
        }
        // Rules shared by both browser families resume here: additional-property headings, select
        // and textarea sizing, the text entry styles and the hidden class.
        out.write(_jsp_string60);
        out.print(100D * multiplier);
        out.write(_jsp_string61);
        out.print(95D * multiplier);
        out.write(_jsp_string62);
        // Select and textarea margins use 0.4em scaled by lineHeightScale, which gives 0.2em for
        // double-byte languages.
        out.print(0.4D * lineHeightScale);
        out.write(_jsp_string63);
        out.print(95D * multiplier);
        out.write(_jsp_string64);
        out.print(0.4D * lineHeightScale);
        out.write(_jsp_string65);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string67);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string68);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string69);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string70);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string71);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string72);
        out.print(95D * multiplier);
        out.write(_jsp_string73);
        out.print(95D * multiplier);
        out.write(_jsp_string74);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string75);
        out.print(0.5D * lineHeightScale);
        out.write(_jsp_string66);
        out.print(95D * multiplier);
        out.write(_jsp_string76);
                // Buttons use a smaller fontScale of 0.85 for double-byte languages. For Chinese
                // on Windows (multiplier 1.2), a button at base 70 prints 70 × 1.2 × 0.85, about
                // 71.4%.
                if(dbcs)
                {
                    fontScale = 0.85D;
                }
        out.write(_jsp_string77);
        out.print(70D * multiplier * fontScale);
        out.write(_jsp_string78);
                // Double-byte button text also gets 2px of top padding.
                if(dbcs) {
        out.write(_jsp_string79);
                }
        out.write(_jsp_string80);
        out.print(95D * multiplier);
        out.write(_jsp_string81);
        out.print(95D * multiplier);
        out.write(_jsp_string82);
        out.print(70D * multiplier);
        out.write(_jsp_string83);
        out.print(65D * multiplier);
        out.write(_jsp_string84);
        out.print(65D * multiplier);
        out.write(_jsp_string85);
        out.print(95D * multiplier);
        out.write(_jsp_string86);
        out.print(65D * multiplier);
        out.write(_jsp_string87);
        out.print(70D * multiplier);
        out.write(_jsp_string88);
        out.print(90D * multiplier);
        out.write(_jsp_string89);
        out.print(65D * multiplier);
        out.write(_jsp_string90);
        out.print(70D * multiplier);
        out.write(_jsp_string91);
        out.print(70D * multiplier);
        out.write(_jsp_string92);
        out.print(95D * multiplier);
        out.write(_jsp_string93);
        out.print(95D * multiplier);
        out.write(_jsp_string94);
        out.print(95D * multiplier);
        out.write(_jsp_string95);
        // The four paging-button rules multiply 0 by the multiplier, so their font size prints as
        // 0.0% for every language and browser.
        out.print(0D * multiplier);
        out.write(_jsp_string96);
        out.print(0D * multiplier);
        out.write(_jsp_string97);
        out.print(0D * multiplier);
        out.write(_jsp_string98);
        out.print(0D * multiplier);
        out.write(_jsp_string99);
        out.print(65D * multiplier);
        out.write(_jsp_string100);
        out.print(70D * multiplier);
        out.write(_jsp_string101);
        out.print(70D * multiplier);
        out.write(_jsp_string102);
        out.print(65D * multiplier);
        out.write(_jsp_string103);
        out.print(65D * multiplier);
        out.write(_jsp_string104);
                // For double-byte languages, table-text gets white-space: nowrap unless the
                // request carries a noFixDBCSTableText parameter. The parameter's presence alone,
                // with any value including an empty one, turns the rule off.
                if(dbcs && request.getParameter("noFixDBCSTableText") == null)
                {
        out.write(_jsp_string105);
                }
        out.write(_jsp_string106);
        out.print(65D * multiplier);
        out.write(_jsp_string107);
        out.print(65D * multiplier);
        out.write(_jsp_string108);
        out.print(70D * multiplier);
        out.write(_jsp_string109);
        out.print(70D * multiplier);
        out.write(_jsp_string110);
        out.print(70D * multiplier);
        out.write(_jsp_string111);
        out.print(70D * multiplier);
        out.write(_jsp_string112);
        out.print(70D * multiplier);
        out.write(_jsp_string113);
        out.print(65D * multiplier);
        out.write(_jsp_string114);
                // For double-byte languages, column headers get the same nowrap rule, and no
                // parameter turns it off.
                if(dbcs)
                {
        out.write(_jsp_string105);
                }
        out.write(_jsp_string115);
        out.print(65D * multiplier);
        out.write(_jsp_string116);
        out.print(65D * multiplier);
        out.write(_jsp_string117);
        out.print(70D * multiplier);
        out.write(_jsp_string118);
        out.print(65D * multiplier);
        out.write(_jsp_string119);
        out.print(65D * multiplier);
        out.write(_jsp_string120);
        out.print(65D * multiplier);
        out.write(_jsp_string121);
        out.print(70D * multiplier);
        out.write(_jsp_string122);
        out.print(65D * multiplier);
        out.write(_jsp_string123);
        out.print(70D * multiplier);
        out.write(_jsp_string124);
        out.print(71D * multiplier);
        out.write(_jsp_string125);
        out.print(70D * multiplier);
        out.write(_jsp_string126);
        out.print(65D * multiplier);
        out.write(_jsp_string127);
        out.print(71D * multiplier);
        out.write(_jsp_string128);
        out.print(71D * multiplier);
        out.write(_jsp_string129);
        out.print(71D * multiplier);
        out.write(_jsp_string130);
        out.print(71D * multiplier);
        out.write(_jsp_string131);
        out.print(65D * multiplier);
        out.write(_jsp_string132);
        out.print(65D * multiplier);
        out.write(_jsp_string133);
        out.print(70D * multiplier);
        out.write(_jsp_string134);
                // The navigation tree rule depends on the browser. Gecko gets min-width 200px;
                // other browsers get a right border and an expression() width that keeps the tree
                // at least 200px wide.
                if(browser.equals("GECKO"))
                {
        out.write(_jsp_string135);
        out.print(70D * multiplier);
        out.write(_jsp_string136);
                }
                else
                {
        out.write(_jsp_string137);
        out.print(70D * multiplier);
        out.write(_jsp_string138);
                }
        out.write(_jsp_string139);
        out.print(70D * multiplier);
        out.write(_jsp_string140);
        out.print(90D * multiplier);
        out.write(_jsp_string141);
        out.print(90D * multiplier);
        out.write(_jsp_string142);
        out.print(65D * multiplier);
        out.write(_jsp_string143);
        out.print(65D * multiplier);
        out.write(_jsp_string144);
        out.print(65D * multiplier);
        out.write(_jsp_string145);
        out.print(65D * multiplier);
        out.write(_jsp_string146);
        out.print(65D * multiplier);
        out.write(_jsp_string147);
        out.print(60D * multiplier);
        out.write(_jsp_string148);
        out.print(65D * multiplier);
        out.write(_jsp_string149);
                // For double-byte languages, main category headings get a fixed 150px width.
                if(dbcs)
                {
        out.write(_jsp_string150);
                }
        out.write(_jsp_string151);
        out.print(60D * multiplier);
        out.write(_jsp_string152);
        out.print(50D * multiplier);
        out.write(_jsp_string153);
        out.print(70D * multiplier);
        out.write(_jsp_string154);
        out.print(75D * multiplier);
        out.write(_jsp_string155);
        out.print(65D * multiplier);
        out.write(_jsp_string156);
                // For double-byte languages, the home page text rules use fontScale 0.95,
                // replacing the 0.85 set for buttons.
                if(dbcs)
                {
                    fontScale = 0.95D;
                }
        out.write(_jsp_string157);
        out.print(75D * multiplier * fontScale);
        out.write(_jsp_string158);
        out.print(75D * multiplier * fontScale);
        out.write(_jsp_string159);
        out.print(104D * multiplier * fontScale);
        out.write(_jsp_string160);
        out.print(107D * multiplier * fontScale);
        out.write(_jsp_string161);
        out.print(104D * multiplier * fontScale);
        out.write(_jsp_string162);
        out.print(107D * multiplier * fontScale);
        out.write(_jsp_string163);
        out.print(104D * multiplier * fontScale);
        out.write(_jsp_string164);
        out.print(90D * multiplier * fontScale);
        out.write(_jsp_string165);
        out.print(107D * multiplier * fontScale);
        out.write(_jsp_string166);
        out.print(70D * multiplier);
        out.write(_jsp_string167);
        out.print(65D * multiplier);
        out.write(_jsp_string168);
        out.print(60D * multiplier);
        out.write(_jsp_string169);
        out.print(60D * multiplier);
        out.write(_jsp_string170);
        out.print(60D * multiplier);
        out.write(_jsp_string171);
        out.print(60D * multiplier);
        out.write(_jsp_string172);
        out.print(60D * multiplier);
        out.write(_jsp_string173);
        out.print(60D * multiplier);
        out.write(_jsp_string174);
        out.print(60D * multiplier);
        out.write(_jsp_string175);
        out.print(70D * multiplier);
        out.write(_jsp_string176);
        out.print(70D * multiplier);
        out.write(_jsp_string177);
        out.print(60D * multiplier);
        out.write(_jsp_string178);
        out.print(60D * multiplier);
        out.write(_jsp_string179);

                // When the task was launched and the page is portlet-compatible, the portlet area
                // is written without side borders (_jsp_string180). Otherwise it gets grey left,
                // right and bottom borders (_jsp_string181).
                if(launchedTaskStyle && portletCompatibleStyle) {
        out.write(_jsp_string180);
                } else {
        out.write(_jsp_string181);
                }

        out.write(_jsp_string5);

                // The federation help styles are written only in the launched, portlet-compatible
                // case. The help column uses these class names under the same pair of flags, so
                // the two tests must stay in step.
                if(launchedTaskStyle && portletCompatibleStyle) {
        out.write(_jsp_string182);
        out.print(60D * multiplier);
        out.write(_jsp_string183);
        out.print(60D * multiplier);
        out.write(_jsp_string184);
        out.print(65D * multiplier);
        out.write(_jsp_string185);
                }
        out.write(_jsp_string186);
        out.print(60D * multiplier);
        out.write(_jsp_string187);
        out.print(60D * multiplier);
        out.write(_jsp_string188);
        out.print(60D * multiplier);
        out.write(_jsp_string189);
        out.print(65D * multiplier);
        out.write(_jsp_string190);
        out.print(70D * multiplier);
        out.write(_jsp_string191);
                // Navigation portlet margins differ between Gecko and other browsers.
                if(browser.equals("GECKO"))
                {
        out.write(_jsp_string192);
                }
                else
                {
        out.write(_jsp_string193);
                }
        out.write(_jsp_string194);
        out.print(60D * multiplier);
        out.write(_jsp_string195);
        out.print(60D * multiplier);
        out.write(_jsp_string196);
        out.print(95D * multiplier);
        out.write(_jsp_string197);
        out.print(95D * multiplier);
        out.write(_jsp_string198);
        out.print(95D * multiplier);
        out.write(_jsp_string199);
                // The last fontScale change: 1.1 again for double-byte languages, applied to the
                // help section title size.
                if(dbcs) {
                    fontScale = 1.1D;
                }
        out.write(_jsp_string42);
        out.print(65D * multiplier * fontScale);
        out.write(_jsp_string200);

                // Every label starts as the four-character text null. A lookup that throws leaves
                // that text, and a null returned by getMessage prints as the same text. The script
                // in _jsp_string210 then substitutes English defaults for the eight status labels;
                // the other five labels keep the text null.
                String nullValue = "null";
                String pleaseWaitLabel = nullValue;
                String startedLabel = nullValue;
                String stoppedLabel = nullValue;
                String unavailableLabel = nullValue;
                String unknownLabel = nullValue;
                String partialStartLabel = nullValue;
                String partialStopLabel = nullValue;
                String synchronizedLabel = nullValue;
                String nonSynchronizedLabel = nullValue;
                String moveInListLabel = nullValue;
                String nopageHelptopicLabel = nullValue;
                String lookinPageLabel = nullValue;
                String noTextLabel = nullValue;
                // Struts keeps its message resources in the servlet context under this key. If the
                // attribute is absent, msgResources is null, every getMessage call below throws,
                // and all the labels keep their null text.
                MessageResources msgResources = (MessageResources)servletContext.getAttribute("org.apache.struts.action.MESSAGE");
                try
                {
                    // Each lookup has its own try, so one failing key does not stop the rest. All
                    // the lookups use request.getLocale, which the container derives from the
                    // request, and not the matchedLanguage computed above.
                    pleaseWaitLabel = msgResources.getMessage(request.getLocale(), "trace.tree.pleaseWaitLabel");
                }
                catch(Exception _ex) { }
                try
                {
                    startedLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.STARTED");
                }
                catch(Exception _ex) { }
                try
                {
                    stoppedLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.STOPPED");
                }
                catch(Exception _ex) { }
                try
                {
                    unavailableLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.UNAVAILABLE");
                }
                catch(Exception _ex) { }
                try
                {
                    unknownLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.UNKNOWN");
                }
                catch(Exception _ex) { }
                try
                {
                    partialStartLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.PARTIAL_START");
                }
                catch(Exception _ex) { }
                try
                {
                    partialStopLabel = msgResources.getMessage(request.getLocale(), "ExecutionState.PARTIAL_STOP");
                }
                catch(Exception _ex) { }
                try
                {
                    synchronizedLabel = msgResources.getMessage(request.getLocale(), "Node.synchronized");
                }
                catch(Exception _ex) { }
                try
                {
                    nonSynchronizedLabel = msgResources.getMessage(request.getLocale(), "Node.not.synchronized");
                }
                catch(Exception _ex) { }
                try
                {
                    moveInListLabel = msgResources.getMessage(request.getLocale(), "move.in.list.error");
                }
                catch(Exception _ex) { }
                try
                {
                    nopageHelptopicLabel = msgResources.getMessage(request.getLocale(), "wsc.field.help.noinfo");
                }
                catch(Exception _ex) { }
                try
                {
                    lookinPageLabel = msgResources.getMessage(request.getLocale(), "wsc.field.help.lookin.page");
                }
                catch(Exception _ex) { }
                try
                {
                    noTextLabel = msgResources.getMessage(request.getLocale(), "select.text");
                }
                catch(Exception _ex) { }

        // The labels are printed exactly as returned, between double quotes inside a script block.
        // A label containing a double quote or a line break would end the JavaScript string early,
        // so resource texts used here must not contain them.
        out.write(_jsp_string201);
        out.print(pleaseWaitLabel);
        out.write(_jsp_string202);
        out.print(startedLabel);
        out.write(_jsp_string203);
        out.print(stoppedLabel);
        out.write(_jsp_string204);
        out.print(unavailableLabel);
        out.write(_jsp_string205);
        out.print(unknownLabel);
        out.write(_jsp_string206);
        out.print(partialStartLabel);
        out.write(_jsp_string207);
        out.print(partialStopLabel);
        out.write(_jsp_string208);
        out.print(synchronizedLabel);
        out.write(_jsp_string209);
        out.print(nonSynchronizedLabel);
        out.write(_jsp_string210);
        out.print(moveInListLabel);
        out.write(_jsp_string211);
        out.print(nopageHelptopicLabel);
        out.write(_jsp_string212);
        out.print(lookinPageLabel);
        out.write(_jsp_string213);
        out.print(noTextLabel);
        out.write(_jsp_string214);

        // Closes the head and opens the body; the page title itself is written later by the
        // message tag inside the form.
        out.write(_jsp_string215);
                ((MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE")).getMessage(request.getLocale(), titleKey);

                // Point the last breadcrumb at the referring page when it came from a forward.
                if(session.getAttribute("bcnames") != null)
                {
                    String firstCrumbName = ((String[])session.getAttribute("bcnames"))[0];
                    // Breadcrumbs live in the session as parallel arrays: bcnames holds the names
                    // and bclinks the links, and an empty link marks the first unused slot. Both
                    // attributes must be String arrays, and bclinks must be present whenever
                    // bcnames is.
                    String crumbLinks[] = (String[])session.getAttribute("bclinks");
                    int emptyIndex = 0;
                    // Finds the first empty link. emptyIndex stays 0 when the first slot is empty
                    // or when no slot is empty.
                    for(int linkIndex = 0; linkIndex < crumbLinks.length; linkIndex++)
                    {
                        if(crumbLinks[linkIndex].equals(""))
                        {
                            emptyIndex = linkIndex;
                            break;
                        }
                    }

                    String referer = request.getHeader("Referer");
                    if(referer == null)
                        referer = "";
                    // Zero is raised to 1 so that emptyIndex - 1 addresses slot 0. Links {"a.do",
                    // "b.do", ""} give emptyIndex 2, so slot 1 is examined; links with no empty
                    // entry examine slot 0.
                    if(emptyIndex == 0)
                        emptyIndex = 1;
                    // The slot is replaced by the Referer only when the Referer contains
                    // forwardName= after its first character and the slot's link holds neither
                    // forwardName= nor EditAction=true. The array is changed in place and then set
                    // on the session again, so the updated links are written back.
                    if(referer.indexOf("forwardName=") > 0 && crumbLinks[emptyIndex - 1].indexOf("forwardName=") < 0 && crumbLinks[emptyIndex - 1].indexOf("EditAction=true") < 0)
                    {
                        crumbLinks[emptyIndex - 1] = referer;
                        session.setAttribute("bclinks", crumbLinks);
                    }
                }

        out.write(_jsp_string2);
        // The Struts form uses the Tiles attributes read earlier: actionHandler as the action,
        // actionForm as the bean name and formType as the bean class. Its parent is the html tag,
        // and the form body runs inside the html tag's body loop.
        FormTag formTag = (FormTag)taglibLookup.get("_jspx_th_html_form_0");
        formTag.setPageContext(pageContext);
        formTag.setParent(htmlTag);
        formTag.setAction(actionHandler);
        formTag.setName(actionForm);
        formTag.setType(formType);
        if(formTag.doStartTag() != Tag.SKIP_BODY)
        {
            do
            {
        out.write(_jsp_string2);
                // The portal title bar with its close link is written only when the task was not
                // launched and the page is not portlet-compatible. Both flags default to false, so
                // the bar appears unless one of them is set true.
                if (!launchedTask && !portletCompatible)
                {
        out.write(_jsp_string216);
        out.write(_jsp_string217);
                if(_jspx_meth_bean_message_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string218);
        // The close link's target starts with the context path, so it follows whatever context
        // root the application runs under.
        out.print(request.getContextPath());
        out.write(_jsp_string219);
                if(_jspx_meth_bean_message_1(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string220);
                }
        out.write(_jsp_string221);
                // Portlet title: the shared message handler writes the text for titleKey. The same
                // handler is reused for descKey, the option labels and the help link labels. Each
                // use completes before the next begins, which is what lets one instance serve all
                // of them.
                MessageTag titleMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                titleMessageTag.setPageContext(pageContext);
                titleMessageTag.setParent(formTag);
                titleMessageTag.setKey(titleKey);
                titleMessageTag.doStartTag();
                if(titleMessageTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string222);
                // The help icon appears only when both a topic and a plugin id are known. That
                // happens with explicit helpTopic and pluginId attributes or with AppInstallForm;
                // derived topics such as Foo.detail set no plugin id and show no icon.
                if(!helpTopicName.equals("") && !helpPluginId.equals(""))
                {
        out.write(_jsp_string223);
                    // Sets fieldHelp, replacing any earlier value, so the help column later shows
                    // its page-help link for this topic.
                    request.setAttribute("fieldHelp", helpTopicName);
        out.write(_jsp_string217);
                    // The plugin information tag runs first, with the help plugin id and an empty
                    // context root. The info tag that writes the icon follows it.
                    PluginInformationTag pluginInfoTag = (PluginInformationTag)taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
                    pluginInfoTag.setPageContext(pageContext);
                    pluginInfoTag.setParent(formTag);
                    pluginInfoTag.setPluginIdentifier(helpPluginId);
                    pluginInfoTag.setPluginContextRoot("");
                    pluginInfoTag.doStartTag();
                    if(pluginInfoTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string217);
                    // Writes the image identified by help.additional.information.image for the
                    // topic helpTopicName.
                    InfoTag infoTag = (InfoTag)taglibLookup.get("_jspx_th_ibmcommon_info_0");
                    infoTag.setPageContext(pageContext);
                    infoTag.setParent(formTag);
                    infoTag.setImage("help.additional.information.image");
                    infoTag.setTopic(helpTopicName);
                    infoTag.doStartTag();
                    if(infoTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string224);
                }
        // Minimize control of the main portlet. The image path is built from the context path, and
        // clicking it calls showHidePortlet for the wasUniPortlet body that follows.
        out.write(_jsp_string225);
        out.print(request.getContextPath());
        out.write(_jsp_string226);
                if(_jspx_meth_bean_message_2(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string227);
                // The errors tag writes any messages at the top of the portlet area, just after
                // the "important" anchor. Its helper returns true only for SKIP_PAGE.
                if(_jspx_meth_ibmcommon_errors_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string228);
                // Instruction text under the title, from descKey, using the same message handler
                // as the title.
                MessageTag descMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                descMessageTag.setPageContext(pageContext);
                descMessageTag.setParent(formTag);
                descMessageTag.setKey(descKey);
                descMessageTag.doStartTag();
                if(descMessageTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string229);
        // Starts the selection table. The label's for attribute names selectedAppType, the same id
        // the select tag sets through setStyleId, which ties the label to the drop-down.
        out.write(_jsp_string230);
                if(_jspx_meth_bean_message_3(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string231);
                if(_jspx_meth_bean_message_4(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string232);
                if(_jspx_meth_bean_message_5(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string233);
                // The select is bound to the form property selectedAppType; in Struts, the option
                // whose value equals that property's current value is written as selected. The
                // select's body, which holds the options, may be buffered, so out is swapped by
                // pushBody and popBody below.
                SelectTag selectTag = (SelectTag)taglibLookup.get("_jspx_th_html_select_0");
                selectTag.setPageContext(pageContext);
                selectTag.setParent(formTag);
                selectTag.setProperty("selectedAppType");
                selectTag.setStyleId("selectedAppType");
                int selectStart = selectTag.doStartTag();
                if(selectStart != Tag.SKIP_BODY)
                {
                    if(selectStart != Tag.EVAL_BODY_INCLUDE)
                    {
                        // When doStartTag returns EVAL_BODY_BUFFERED, output is redirected
                        // into a BodyContent owned by the tag. The select, iterate and option tags
                        // each push and pop in strict nested order, so out always points at the
                        // innermost active body.
                        out = pageContext.pushBody();
                        selectTag.setBodyContent((BodyContent)out);
                        selectTag.doInitBody();
                    }
                    do
                    {
        out.write(_jsp_string217);
                        // Iterates over the appTypeList property of the form bean named by
                        // actionForm, exposing each element as the String attribute appType. In
                        // Struts, an empty list makes doStartTag return SKIP_BODY, and the select
                        // is then written with no options.
                        IterateTag iterateTag = (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(selectTag);
                        iterateTag.setId("appType");
                        iterateTag.setName(actionForm);
                        iterateTag.setProperty("appTypeList");
                        iterateTag.setType("java.lang.String");
                        int iterateStart = iterateTag.doStartTag();
                        if(iterateStart != Tag.SKIP_BODY)
                        {
                            if(iterateStart != Tag.EVAL_BODY_INCLUDE)
                            {
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent)out);
                                iterateTag.doInitBody();
                            }
                            // The first element is read before the loop, so each pass uses the
                            // value read before that pass starts.
                            String appType = (String)pageContext.findAttribute("appType");
                            int iterateNext;
                            do
                            {
        out.write(_jsp_string234);
                                // One option per list element, with the element itself as the
                                // submitted value.
                                OptionTag optionTag = (OptionTag)taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(iterateTag);
                                optionTag.setValue(appType);
                                int optionStart = optionTag.doStartTag();
                                if(optionStart != Tag.SKIP_BODY)
                                {
                                    if(optionStart != Tag.EVAL_BODY_INCLUDE)
                                    {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent)out);
                                        optionTag.doInitBody();
                                    }
                                    do
                                    {
        out.write(_jsp_string235);
                                        // The option text is the message whose key is the element
                                        // itself, so every entry of appTypeList must also be a key
                                        // in the message resources. In Struts, the message tag
                                        // throws for a missing key, and the page then ends through
                                        // the Throwable handler. Elements x and y, for example,
                                        // give options with values x and y, labelled by the
                                        // messages for keys x and y.
                                        MessageTag optionMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                                        optionMessageTag.setPageContext(pageContext);
                                        optionMessageTag.setParent(optionTag);
                                        optionMessageTag.setKey(appType);
                                        optionMessageTag.doStartTag();
                                        if(optionMessageTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string234);
                                    } while(optionTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    if(optionStart != Tag.EVAL_BODY_INCLUDE)
                                        out = pageContext.popBody();
                                }
                                if(optionTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string217);
                                // doAfterBody returns EVAL_BODY_AGAIN while elements remain,
                                // and it advances the exposed attribute. That is why appType is
                                // re-read after this call and not before.
                                iterateNext = iterateTag.doAfterBody();
                                appType = (String)pageContext.findAttribute("appType");
                            } while(iterateNext == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            if(iterateStart != Tag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if(iterateTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string217);
                    } while(selectTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    if(selectStart != Tag.EVAL_BODY_INCLUDE)
                        out = pageContext.popBody();
                }
                if(selectTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string236);
        out.write(_jsp_string217);
                // Next button, written by the submit helper inside a label whose for attribute,
                // nextAction, matches the id the helper sets.
                if(_jspx_meth_html_submit_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string237);
        out.write(_jsp_string217);
                // Cancel button, inside a label for cancelAction, which matches the helper's id.
                // Both buttons are submitted under the property name installAction.
                if(_jspx_meth_html_cancel_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string238);
        // Closes the main portlet cell; the help column follows in the same table row.
        out.write(_jsp_string239);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string240);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string241);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
                // Reads additionalInfo as a List through the ignore-enabled handler. A Tiles
                // definition without it leaves the value null, and the suggested-resources section
                // is skipped.
                UseAttributeTag additionalInfoTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
                additionalInfoTag.setPageContext(pageContext);
                additionalInfoTag.setParent(formTag);
                additionalInfoTag.setName("additionalInfo");
                additionalInfoTag.setClassname("java.util.List");
                additionalInfoTag.setIgnore(true);
                additionalInfoTag.doStartTag();
                if(additionalInfoTag.doEndTag() == Tag.SKIP_PAGE) return;
                List additionalInfo = (List)pageContext.findAttribute("additionalInfo");
        out.write(_jsp_string4);

                // The help column reads the two session flags a third time. When both are true,
                // the help panel uses the federation classes and positioning; the rest of the page
                // tests the two flags as this pair.
                Boolean launchedTaskHelp = (Boolean) request.getSession().getAttribute("WscIscLaunchedTask");
                if (launchedTaskHelp == null) {
                    launchedTaskHelp = new Boolean(false);
                }

                Boolean portletCompatibleHelp = (Boolean) request.getSession().getAttribute("portletCompatible");
                if (portletCompatibleHelp == null) {
                    portletCompatibleHelp = new Boolean(false);
                }

                // The JavaScript variable federationAdder becomes 10 for the federation layout and
                // 0 otherwise.
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string242);
                }
                else {
        out.write(_jsp_string243);
                }
        out.write(_jsp_string244);
        out.write(_jsp_string245);
        // Defines loadCAWindow, reloadCAWindow and initializeCAWindowVar. Together they keep one
        // command assistance window per top frame in top.CAWindowHandle, named from a prefix plus
        // the user value passed in. The command assistance link written later calls loadCAWindow.
        out.write(_jsp_string246);
        out.write(_jsp_string247);
        out.write(_jsp_string248);
                // Reads the user's preference for showing descriptions, defaulting to true; only
                // the exact text true shows the help column. The session must hold a prefsBean at
                // this point.
                UserPreferenceBean prefsBean = (UserPreferenceBean)session.getAttribute("prefsBean");
                new Boolean("true");
                String descriptionsShow = prefsBean.getProperty("System/workspace", "descriptionsShow", "true");
                Boolean showDescriptions;
                if(descriptionsShow != null && descriptionsShow.equals("true"))
                    showDescriptions = Boolean.TRUE;
                else
                    showDescriptions = Boolean.FALSE;
                // The session attribute wasHelpPortlet remembers whether the help body is
                // collapsed. Null means show it as table-row-group, none means collapsed, and any
                // other value is written unchanged as the display style.
                String helpPortletDisplay = (String)session.getAttribute("wasHelpPortlet");
                String titleImage = "title_minimize.gif";

                // Icon selection, traced: a launched task starts with IRU_title_minimize.gif. A
                // collapsed panel switches to title_restore.gif, which becomes
                // IRU_title_restore.gif only when the page is also portlet-compatible. A launched,
                // non-compatible, collapsed panel therefore shows the plain restore icon.
                if (launchedTaskHelp)
                    titleImage = "IRU_title_minimize.gif";
                String helpColumnWidth = "20%";
                if(helpPortletDisplay == null)
                {
                    helpPortletDisplay = "table-row-group";
                } else
                if(helpPortletDisplay.equals("none"))
                {
                    titleImage = "title_restore.gif";
                    if (launchedTaskHelp && portletCompatibleHelp) {
                        titleImage = "IRU_title_restore.gif";
                    }
                    // A collapsed panel narrows the help column from 20% to 1%.
                    helpColumnWidth = "1%";
                }
                // The federation layout moves the help panel down through a relative top offset of
                // 10.
                String helpPanelStyle = "position:relative";
                if (launchedTaskHelp && portletCompatibleHelp) {
                    helpPanelStyle = "position:relative;top:10";
                }

                // The whole help column is written only when descriptions are shown: page help,
                // suggested resources, command assistance and task help alike.
                if(showDescriptions)
                {
        out.write(_jsp_string249);
        out.print(helpColumnWidth);
        out.write(_jsp_string250);
        out.write(_jsp_string251);
        out.write(_jsp_string252);
        out.print(helpPanelStyle);
        out.write(_jsp_string253);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string254);
                }
                else {
        out.write(_jsp_string255);
                }
        out.write(_jsp_string256);
                if(_jspx_meth_bean_message_8(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string257);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string258);
                }
                else {
        out.write(_jsp_string259);
                }
        out.write(_jsp_string260);
        out.print(request.getContextPath());
        out.write(_jsp_string261);
        // The toggle image path is the context path, then /images/, then the icon chosen above.
        out.print(titleImage);
        out.write(_jsp_string262);
                if(_jspx_meth_bean_message_9(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string263);
        // The TBODY's display style uses the remembered value, so a panel collapsed on one page
        // stays collapsed on the next.
        out.print(helpPortletDisplay);
        out.write(_jsp_string264);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string265);
                }
                else {
        out.write(_jsp_string266);
                }
        out.write(_jsp_string267);
                if(_jspx_meth_bean_message_10(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string268);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string269);
                }
                else {
        out.write(_jsp_string270);
                }
        out.write(_jsp_string271);
                if(_jspx_meth_bean_message_11(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string272);
                // fieldHelp comes from request scope. It is set above for AppInstallForm or when
                // the help icon was written, or by other code earlier in the request. A null value
                // skips the page-help link, and the task help link further down prints it as the
                // text null.
                String fieldHelp = (String)request.getAttribute("fieldHelp");
        out.write(_jsp_string7);
                if (fieldHelp != null){
        out.write(_jsp_string273);
                if(_jspx_meth_bean_message_12(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string274);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string275);
                }
                else {
        out.write(_jsp_string276);
                }
        out.write(_jsp_string277);
                // Page help link: the info tag, reusing the handler from the title bar, writes the
                // image keyed wsc.field.help.page.link for the fieldHelp topic.
                InfoTag fieldHelpInfoTag = (InfoTag)taglibLookup.get("_jspx_th_ibmcommon_info_0");
                fieldHelpInfoTag.setPageContext(pageContext);
                fieldHelpInfoTag.setParent(formTag);
                fieldHelpInfoTag.setImage("wsc.field.help.page.link");
                fieldHelpInfoTag.setTopic(fieldHelp);
                fieldHelpInfoTag.doStartTag();
                if(fieldHelpInfoTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string278);
                }
        out.write(_jsp_string5);
                // helpVersion stays null when the token manager is absent and is then printed as
                // the text null into helpWASVersion.
                String helpVersion = null;
                boolean helpTokenAvailable = false;
                String helpToken;
                // The help token manager is optional; without it the token is built from the installed product and platform.
                try {
                    // Loads the help token manager by name through reflection, so the page still
                    // renders when that class is not on the classpath. Only ClassNotFoundException
                    // selects the fallback below. A missing method, or a failure inside the
                    // invoked methods, propagates to the page's Throwable handler.
                    Class helpTokenManagerClass = Class.forName("com.ibm.ws.console.core.help.token.HelpTokenManager");
                    Object helpTokenManager = helpTokenManagerClass.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                    helpToken = (String)helpTokenManagerClass.getMethod("getHelpToken", new Class[] { HttpServletRequest.class }).invoke(helpTokenManager, new Object[] { request });
                    helpVersion = (String)helpTokenManagerClass.getMethod("getVersion", new Class[] { HttpServletRequest.class }).invoke(helpTokenManager, new Object[] { request });
                    helpTokenAvailable = true;
                }
                catch(ClassNotFoundException _ex)
                {
                    // The fallback builds the token from the os.name system property. trim is
                    // called on that property, so os.name must be set.
                    String systemOsName = System.getProperty("os.name").trim();
                    // zos is true only when os.name is OS/390 or z/OS and the
                    // com.ibm.websphere.zos.forcedist system property is not true. Setting that
                    // property makes z/OS report dist.
                    boolean zos = (!systemOsName.equals("OS/390") && !systemOsName.equals("z/OS")) || Boolean.getBoolean("com.ibm.websphere.zos.forcedist") ? false : true;
                    boolean iseries = systemOsName.equals("OS/400");
                    WASProduct product = new WASProduct();
                    String tokenPrefix = "was-";
                    // Edition prefix, first match wins: ND, then EXPRESS or embeddedEXPRESS, then
                    // BASE. When none of these is present, the prefix stays "was-".
                    if(product.productPresent("ND"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("nd-").toString();
                    else
                    if(product.productPresent("EXPRESS") || product.productPresent("embeddedEXPRESS"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("express-").toString();
                    else
                    if(product.productPresent("BASE"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("base-").toString();
                    // Platform suffix: zos, iseries or dist. ND on Linux gives was-nd-dist, BASE
                    // on OS/400 gives was-base-iseries, and no edition found on Windows gives
                    // was-dist.
                    if(zos)
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("zos").toString();
                    else
                    if(iseries)
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("iseries").toString();
                    else
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("dist").toString();
                }
        // Hands the token, the version and a flag to the page script. The script stores the token
        // on the top window only if none is set there yet, and stores the version the same way
        // only when helpNewMehod is the text true, which happens only when the token manager was
        // used.
        out.write(_jsp_string279);
        out.print(helpToken);
        out.write(_jsp_string280);
        out.print(helpVersion);
        out.write(_jsp_string281);
        out.print(helpTokenAvailable);
        out.write(_jsp_string282);
                // Suggested resources: a heading from wsc.field.help.suggested.resources, then one
                // external help link per additionalInfo entry.
                if(additionalInfo != null) {
        out.write(_jsp_string283);
                if(_jspx_meth_bean_message_13(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string284);
                    // Each entry has the form "messageKey:link".
                    for (String infoEntry : (List<String>) additionalInfo)
                    {
                        // Splits each entry at its first colon into a message key and a link
                        // topic; help.key:topic_a gives key help.key and topic topic_a. An entry
                        // without a colon makes substring(0, -1) throw, so every entry must
                        // contain one.
                        String entryKey = infoEntry.substring(0, infoEntry.indexOf(":"));
                        String entryLink = infoEntry.substring(infoEntry.indexOf(":") + 1);
        out.write(_jsp_string256);
                        if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string285);
                        } else {
        out.write(_jsp_string286);
                        }
        out.write(_jsp_string256);
                        // With the token manager, the link carries the manager's version, the
                        // token as product, and the entry's topic. Both branches label the link
                        // with the message for the entry's key.
                        if(helpTokenAvailable) {
        out.write(_jsp_string287);
        out.print(helpVersion);
        out.write(_jsp_string288);
        out.print(helpToken);
        out.write(_jsp_string289);
        out.print(entryLink);
        out.write(_jsp_string290);
                            MessageTag entryMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                            entryMessageTag.setPageContext(pageContext);
                            entryMessageTag.setParent(formTag);
                            entryMessageTag.setKey(entryKey);
                            entryMessageTag.doStartTag();
                            if(entryMessageTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string291);
                        } else {
        // Without the token manager, the version is a fixed value in the markup, and only the
        // fallback token and the entry's topic are printed into the link.
        out.write(_jsp_string292);
        out.print(helpToken);
        out.write(_jsp_string289);
        out.print(entryLink);
        out.write(_jsp_string290);
                            MessageTag entryMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                            entryMessageTag.setPageContext(pageContext);
                            entryMessageTag.setParent(formTag);
                            entryMessageTag.setKey(entryKey);
                            entryMessageTag.doStartTag();
                            if(entryMessageTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string291);
                        }
        out.write(_jsp_string293);
                    }
        out.write(_jsp_string4);
                }
        out.write(_jsp_string5);
        out.write(_jsp_string294);
                // Command assistance link: shown when the request is instrumented or a link is forced.
                String cmdAsstReqId = (String)request.getAttribute("CmdAsstReqId");
                // The command assistance link is written when CmdAsstForceLink is the text true,
                // or when a CmdAsstReqId request attribute is present and CommandAssistance
                // reports that request as instrumented for this session id.
                if ("true".equals((String)request.getAttribute("CmdAsstForceLink")) ||
                    cmdAsstReqId != null && CommandAssistance.isRequestInstrumented(request.getSession().getId(), cmdAsstReqId)) {
                    // Records the request id in the session as lastCARequest. With a forced link
                    // and no id, the value is null, which under the Servlet API removes the
                    // attribute.
                    session.setAttribute("lastCARequest", cmdAsstReqId);
                    // This branch needs a User in the session under "user"; its user id feeds the
                    // link below.
                    String user = ((User)session.getAttribute("user")).getUserID();
                    try{
                        user = URLEncoder.encode(user, "UTF-8");
                    }catch (Exception e){
                        System.out.println(e.toString());
                    }
                    // URLEncoder keeps dots and asterisks and turns spaces into plus signs. The
                    // replacements rewrite those as %2E, %2A and %20, and finally every percent
                    // sign becomes an underscore, so the result holds only letters, digits,
                    // hyphens and underscores. Trace: "a.b c" encodes to "a.b+c", becomes
                    // "a%2Eb%20c", and ends as "a_2Eb_20c".
                    user = user.replace(".", "%2E");
                    user = user.replace("*", "%2A");
                    user = user.replace("+", "%20");
                    user = user.replace("%", "_");
        out.write(_jsp_string295);
                    if(_jspx_meth_bean_message_14(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string296);
        out.print(user);
        out.write(_jsp_string297);
                    if(_jspx_meth_bean_message_15(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string298);
                    // Both request attributes are removed once the link is written, so code later
                    // in this request does not find them.
                    request.removeAttribute("CmdAsstReqId");
                    request.removeAttribute("CmdAsstForceLink");
                }
        out.write(_jsp_string294);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
                // Edition for the task help link: ND when present, otherwise BASE when present,
                // otherwise ND.
                WASProduct installedProduct = new WASProduct();
                String edition;
                if(installedProduct.productPresent("ND")) {
                    edition = "ND";
                }
                else if(installedProduct.productPresent("BASE")) {
                    edition = "BASE";
                } else {
                    edition = "ND";
                }
                Boolean externalConnection = new Boolean("false");
                session.setAttribute("externalConnection", externalConnection);
                if(session.getAttribute("externalConnection") != null)
                    externalConnection = (Boolean)session.getAttribute("externalConnection");
                if(externalConnection)
                {
        out.write(_jsp_string299);
                if(_jspx_meth_bean_message_16(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string300);
                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string301);
                }
                else {
        out.write(_jsp_string302);
                }
        // The task help link targets the taskHelpIFrame written just below. It passes fieldHelp as
        // the topic and the edition as the version, both in the URL and to findTaskHelpLink on
        // click; a null fieldHelp prints as null.
        out.write(_jsp_string303);
        out.print(fieldHelp);
        out.write(_jsp_string304);
        out.print(edition);
        out.write(_jsp_string305);
        out.print(fieldHelp);
        out.write(_jsp_string306);
        out.print(edition);
        out.write(_jsp_string307);
        out.print(request.getContextPath());
        out.write(_jsp_string308);
                if(_jspx_meth_bean_message_17(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string309);
                if(_jspx_meth_bean_message_18(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string310);
        out.print(request.getContextPath());
        out.write(_jsp_string311);
                }
        // Closes the help table, the wrapper divs and the help column cell.
        out.write(_jsp_string312);
                }
        out.write(_jsp_string5);
        // Closes the outer layout row and table inside the form body.
        out.write(_jsp_string313);
            } while(formTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // Ends the form; after it only the closing body markup and the html tag's end remain.
        if(formTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string314);
            } while(htmlTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // Ends the html tag, then writes a final line break.
        if(htmlTag.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(_jsp_string1);
        } catch(Throwable throwable) {
            // A SkipPageException means a tag chose to end the page and is not treated as an
            // error. Any other throwable clears the unflushed output and goes to the PageContext's
            // error handling.
            if (!(throwable instanceof SkipPageException)) {
                JspWriter writer = (JspWriter)pageOut;
                // Clearing is limited to a buffered writer; text already flushed by autoflush has
                // reached the client.
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                // handlePageException is called only when a PageContext was created, and the
                // method then returns.
                if (pageContext != null) pageContext.handlePageException(throwable);
                return;
            }
            // A WsSkipPageException prints its stack trace only when tracing is enabled; any other
            // SkipPageException ends the page silently.
            if (throwable instanceof WsSkipPageException) ((WsSkipPageException)throwable).printStackTraceIfTraceEnabled();
        } finally {
            // Releases the PageContext whenever the factory was obtained, including after an early
            // return for SKIP_PAGE.
            if (jspFactory != null) jspFactory.releasePageContext(pageContext);
            // Returns every handler borrowed in initTaglibLookup, so each one goes back even when
            // the page stopped early or failed.
            cleanupTaglibLookup(request, taglibLookup);
        }
    }

    /**
     * Borrows one handler per key through getTagHandler, each identified by a tag class name with
     * a numeric suffix. A handler serves several tags on this page; _jspx_th_bean_message_0, for
     * example, serves every message tag. No two uses of the same key may overlap, so a new nested
     * use of a handler that is still open needs its own key, both here and in cleanupTaglibLookup.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap taglibLookup = new HashMap();
        taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_tiles_useAttribute_2", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        taglibLookup.put("_jspx_th_html_html_0", (HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
        taglibLookup.put("_jspx_th_html_form_0", (FormTag) getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
        taglibLookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        taglibLookup.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
        taglibLookup.put("_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", "com.ibm.ws.console.taglib.common.InfoTag"));
        taglibLookup.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));
        taglibLookup.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", "org.apache.struts.taglib.html.SelectTag"));
        taglibLookup.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", "org.apache.struts.taglib.logic.IterateTag"));
        taglibLookup.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
        taglibLookup.put("_jspx_th_html_submit_0", (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
        taglibLookup.put("_jspx_th_html_cancel_0", (CancelTag) getTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", "org.apache.struts.taglib.html.CancelTag"));
        return taglibLookup;
    }

    /**
     * Hands each handler back through putTagHandler under the same identifier it was borrowed
     * with. This method and initTaglibLookup must list the same keys and identifiers in pairs.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookup) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_2"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag) taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (HtmlTag) taglibLookup.get("_jspx_th_html_html_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag) taglibLookup.get("_jspx_th_html_form_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) taglibLookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag) taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag) taglibLookup.get("_jspx_th_ibmcommon_info_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag) taglibLookup.get("_jspx_th_ibmcommon_errors_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", (SelectTag) taglibLookup.get("_jspx_th_html_select_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", (IterateTag) taglibLookup.get("_jspx_th_logic_iterate_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) taglibLookup.get("_jspx_th_html_option_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", (CancelTag) taglibLookup.get("_jspx_th_html_cancel_0"));
    }

    /**
     * Runs the locale tag with no body. It returns true only when doEndTag answers
     * Tag.SKIP_PAGE, which tells the caller to stop rendering the rest of the page.
     */
    private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap taglibLookup, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        // The start result is not inspected, because this tag has no body on the page; only the
        // end result decides whether rendering continues.
        int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if(_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the message nav.middlewareapps.label into the title cell of the portal bar, which
     * _jspService writes only for a non-launched, non-portlet page. Like the other message
     * helpers, it borrows the shared message handler and returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_bean_message_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("nav.middlewareapps.label");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes portal.close.page as the text of the portal bar's close link, whose target is built
     * from the context path.
     */
    private boolean _jspx_meth_bean_message_1(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("portal.close.page");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.expand.collapse.alt as the alt text of the main portlet's minimize image. Helpers
     * 9 and 17 write the same key for the help panel toggle and the task help arrow.
     */
    private boolean _jspx_meth_bean_message_2(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the errors tag with the form as parent, at the top of the portlet area; returns true
     * only on SKIP_PAGE.
     */
    private boolean _jspx_meth_ibmcommon_errors_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ErrorsTag _jspx_th_ibmcommon_errors_0 = (ErrorsTag) taglibLookup.get("_jspx_th_ibmcommon_errors_0");
        _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_errors_0.setParent((Tag) parent);
        int _jspx_eval_ibmcommon_errors_0 = _jspx_th_ibmcommon_errors_0.doStartTag();
        if(_jspx_th_ibmcommon_errors_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes middlewareapps.apptype.description inside the title attribute of the label for
     * selectedAppType.
     */
    private boolean _jspx_meth_bean_message_3(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("middlewareapps.apptype.description");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes information.required as the alt text of the required-field marker image.
     */
    private boolean _jspx_meth_bean_message_4(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("information.required");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes middlewareapps.apptype.displayName as the visible label text, after the marker image.
     */
    private boolean _jspx_meth_bean_message_5(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("middlewareapps.apptype.displayName");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes appmanagement.button.next. The submit helper calls it with the submit tag as parent,
     * so the text lands in the submit tag's body.
     */
    private boolean _jspx_meth_bean_message_6(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("appmanagement.button.next");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the next button: a Struts submit with property installAction, id nextAction and
     * classes buttons special. Its body text comes from helper 6.
     */
    private boolean _jspx_meth_html_submit_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        SubmitTag _jspx_th_html_submit_0 = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
        _jspx_th_html_submit_0.setPageContext(pageContext);
        _jspx_th_html_submit_0.setParent((Tag) parent);
        // installAction becomes the button's name. The cancel helper uses the same name, so the
        // two buttons differ in the text they carry rather than in the submitted name.
        _jspx_th_html_submit_0.setProperty("installAction");
        _jspx_th_html_submit_0.setStyleId("nextAction");
        _jspx_th_html_submit_0.setStyleClass("buttons special");
        int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
        // A start result of Tag.SKIP_BODY leaves out the body, label included, and goes
        // straight to doEndTag.
        if(_jspx_eval_html_submit_0 != Tag.SKIP_BODY)
        {
            // A result of EVAL_BODY_INCLUDE writes the body straight to the current writer.
            // Any other value here is taken as EVAL_BODY_BUFFERED: a BodyContent is pushed so the
            // tag receives its body as buffered text before doInitBody runs.
            if(_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE)
            {
                out = pageContext.pushBody();
                _jspx_th_html_submit_0.setBodyContent((BodyContent) out);
                _jspx_th_html_submit_0.doInitBody();
            }
            // The body is written once and then repeated for as long as doAfterBody returns
            // IterationTag.EVAL_BODY_AGAIN. Each pass writes the opening text, the label and the
            // closing text into whichever writer is current.
            do
            {
                out.write(_jsp_string234);
                if(_jspx_meth_bean_message_6(taglibLookup, _jspx_th_html_submit_0, pageContext))
                    return true;
                out.write(_jsp_string217);
            } while(_jspx_th_html_submit_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if(_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        // A result of Tag.SKIP_PAGE from doEndTag is passed up as true so the caller stops
        // output.
        if(_jspx_th_html_submit_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes appmanagement.button.cancel into the cancel tag's body; called by the cancel helper.
     */
    private boolean _jspx_meth_bean_message_7(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("appmanagement.button.cancel");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the cancel button with the same property name installAction as the next button, id
     * cancelAction and the same classes. Its body text comes from helper 7.
     */
    private boolean _jspx_meth_html_cancel_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        CancelTag _jspx_th_html_cancel_0 = (CancelTag) taglibLookup.get("_jspx_th_html_cancel_0");
        _jspx_th_html_cancel_0.setPageContext(pageContext);
        _jspx_th_html_cancel_0.setParent((Tag) parent);
        _jspx_th_html_cancel_0.setProperty("installAction");
        _jspx_th_html_cancel_0.setStyleId("cancelAction");
        _jspx_th_html_cancel_0.setStyleClass("buttons special");
        int _jspx_eval_html_cancel_0 = _jspx_th_html_cancel_0.doStartTag();
        if(_jspx_eval_html_cancel_0 != Tag.SKIP_BODY)
        {
            if(_jspx_eval_html_cancel_0 != Tag.EVAL_BODY_INCLUDE)
            {
                // The buffered body applies only when doStartTag answered something other than SKIP_BODY
                // or EVAL_BODY_INCLUDE. The matching popBody is guarded by the same test.
                out = pageContext.pushBody();
                _jspx_th_html_cancel_0.setBodyContent((BodyContent) out);
                _jspx_th_html_cancel_0.doInitBody();
            }
            do
            {
                out.write(_jsp_string234);
                if(_jspx_meth_bean_message_7(taglibLookup, _jspx_th_html_cancel_0, pageContext))
                    return true;
                out.write(_jsp_string217);
            } while(_jspx_th_html_cancel_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if(_jspx_eval_html_cancel_0 != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if(_jspx_th_html_cancel_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.label as the help panel title.
     */
    private boolean _jspx_meth_bean_message_8(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the alt text for the help panel's toggle image.
     */
    private boolean _jspx_meth_bean_message_9(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.label.field as the heading above the field help area.
     */
    private boolean _jspx_meth_bean_message_10(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.field");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.noinfo as the initial content of the fieldHelpPortlet area. The same
     * key fills the script variable noInfoAvailable earlier in the page.
     */
    private boolean _jspx_meth_bean_message_11(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.noinfo");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.label.page as the page help heading; called only when fieldHelp is
     * set.
     */
    private boolean _jspx_meth_bean_message_12(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.page");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.suggested.resources as the heading above the additionalInfo links.
     */
    private boolean _jspx_meth_bean_message_13(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.suggested.resources");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes commandassistance.link.header as the heading of the command assistance section.
     */
    private boolean _jspx_meth_bean_message_14(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link.header");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes commandassistance.link as the text of the link that calls loadCAWindow with the
     * encoded user id.
     */
    private boolean _jspx_meth_bean_message_15(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.label.tasks as the heading of the task help section.
     */
    private boolean _jspx_meth_bean_message_16(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.tasks");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the alt text for the task help arrow image, taskHelpDivImg.
     */
    private boolean _jspx_meth_bean_message_17(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes wsc.field.help.tasks.link as the task help link text, after the arrow image.
     */
    private boolean _jspx_meth_bean_message_18(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.tasks.link");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }
}
