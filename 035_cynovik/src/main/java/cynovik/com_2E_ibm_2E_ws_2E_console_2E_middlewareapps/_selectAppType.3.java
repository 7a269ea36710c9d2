package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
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

/**
 * Page servlet that renders the application type selection form. The form is wrapped in locale-
 * and browser-scaled styles, a help panel and optional command assistance links.
 */
public final class _selectAppType extends HttpJspBase implements JspClassInformation {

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

    /**
     * Renders the whole page in one pass: tiles attributes first, then locale and browser
     * detection, the scaled styles, the form with its type selector, and finally the help panel.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspFactory = null;
        PageContext pageContext = null;
        Object unused1 = null;
        Object unused2 = null;
        Object unused3 = null;
        Object pageOut = null;
        // Tag handlers come from a per-request lookup map that is handed back in the finally
        // block. The same handler instance can serve several tags in turn.
        HashMap taglibLookup = initTaglibLookup(request);
        Object unused4 = null;
        Object unused5 = null;
        Object unused6 = null;
        Object unused7 = null;
        int unusedInt1 = 0;
        Object unused8 = null;
        int unusedInt2 = 0;
        Object unused9 = null;
        Object unused10 = null;
        Object unused11 = null;
        Object unused12 = null;
        int unusedInt3 = 0;
        Object unused13 = null;
        int unusedInt4 = 0;
        Object unused14 = null;
        int unusedInt5 = 0;
        try {
        jspFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html; charset=UTF-8");
        // The page context joins the session and uses an 8192-character buffer with autoflush.
        // That buffer is what lets the error path clear partial output.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        ServletContext servletContext = pageContext.getServletContext();
        pageContext.getServletConfig();
        HttpSession session = pageContext.getSession();
        JspWriter out = pageContext.getOut();
        // The writer is also kept outside the try block so the catch handler can clear its buffer.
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

        // One pooled handler is reused for each plain attribute lookup. It must be reconfigured in
        // full each time, and the exposed page attribute must be read before the next use changes
        // it.
        UseAttributeTag titleKeyTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        titleKeyTag.setPageContext(pageContext);
        titleKeyTag.setParent(null);
        titleKeyTag.setName("titleKey");
        titleKeyTag.setClassname("java.lang.String");
        titleKeyTag.doStartTag();
        // 5 is Tag.SKIP_PAGE: the tag asked to stop the page. Returning still runs the finally
        // block, which releases the page context and the tag handlers. The same check follows
        // every custom tag below.
        if(titleKeyTag.doEndTag() == 5) return;
        Object unused15 = null;
        String titleKey = (String)pageContext.findAttribute("titleKey");

        out.write(_jsp_string1);

        UseAttributeTag descKeyTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        descKeyTag.setPageContext(pageContext);
        descKeyTag.setParent(null);
        descKeyTag.setName("descKey");
        descKeyTag.setClassname("java.lang.String");
        descKeyTag.doStartTag();
        if(descKeyTag.doEndTag() == 5) return;
        Object unused16 = null;
        String descKey = (String)pageContext.findAttribute("descKey");

        out.write(_jsp_string1);

        UseAttributeTag actionHandlerTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        actionHandlerTag.setPageContext(pageContext);
        actionHandlerTag.setParent(null);
        actionHandlerTag.setName("actionHandler");
        actionHandlerTag.setClassname("java.lang.String");
        actionHandlerTag.doStartTag();
        if(actionHandlerTag.doEndTag() == 5) return;
        Object unused17 = null;
        String actionHandler = (String)pageContext.findAttribute("actionHandler");

        out.write(_jsp_string1);

        UseAttributeTag actionFormTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        actionFormTag.setPageContext(pageContext);
        actionFormTag.setParent(null);
        actionFormTag.setName("actionForm");
        actionFormTag.setClassname("java.lang.String");
        actionFormTag.doStartTag();
        if(actionFormTag.doEndTag() == 5) return;
        Object unused18 = null;
        String actionForm = (String)pageContext.findAttribute("actionForm");

        out.write(_jsp_string1);

        UseAttributeTag formTypeTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        formTypeTag.setPageContext(pageContext);
        formTypeTag.setParent(null);
        formTypeTag.setName("formType");
        formTypeTag.setClassname("java.lang.String");
        formTypeTag.doStartTag();
        if(formTypeTag.doEndTag() == 5) return;
        Object unused19 = null;
        String formType = (String)pageContext.findAttribute("formType");

        out.write(_jsp_string1);

        UseAttributeTag helpTopicTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
        helpTopicTag.setPageContext(pageContext);
        helpTopicTag.setParent(null);
        helpTopicTag.setName("helpTopic");
        helpTopicTag.setClassname("java.lang.String");
        // setIgnore(true) lets helpTopic be absent; in that case the page attribute is null, which
        // the help-topic derivation below handles.
        helpTopicTag.setIgnore(true);
        helpTopicTag.doStartTag();
        if(helpTopicTag.doEndTag() == 5) return;
        Object unused20 = null;
        String helpTopic = (String)pageContext.findAttribute("helpTopic");

        out.write(_jsp_string1);

        UseAttributeTag pluginIdTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
        pluginIdTag.setPageContext(pageContext);
        pluginIdTag.setParent(null);
        pluginIdTag.setName("pluginId");
        pluginIdTag.setClassname("java.lang.String");
        pluginIdTag.setIgnore(true);
        pluginIdTag.doStartTag();
        if(pluginIdTag.doEndTag() == 5) return;
        Object unused21 = null;
        String pluginId = (String)pageContext.findAttribute("pluginId");

        out.write(_jsp_string1);

        UseAttributeTag contextTypeTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_2");
        contextTypeTag.setPageContext(pageContext);
        contextTypeTag.setParent(null);
        contextTypeTag.setName("contextType");
        contextTypeTag.setClassname("java.lang.String");
        contextTypeTag.setId("contextType");
        contextTypeTag.doStartTag();
        if(contextTypeTag.doEndTag() == 5) return;
        Object unused22 = null;
        String contextType = (String)pageContext.findAttribute("contextType");

        out.write(_jsp_string2);
        // This exposes contextType as a request attribute so other output in the same request can
        // read it.
        request.setAttribute("contextType", contextType);
        out.write(_jsp_string2);

        // A missing session flag counts as false. This flag and portletCompatible decide whether
        // the page header and the IRU style variants are written.
        Boolean launchedTask = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
        if (launchedTask == null){
           launchedTask = new Boolean(false);
        }

        Boolean portletCompatible = (Boolean)request.getSession().getAttribute("portletCompatible");
        if (portletCompatible == null){
            portletCompatible = new Boolean(false);
        }

        out.write(_jsp_string2);
        // Helper methods return true when their tag asked to skip the rest of the page, in which
        // case rendering stops here.
        if (_jspx_meth_ibmcommon_detectLocale_0(taglibLookup, pageContext)) return;
        out.write(_jsp_string2);

        Object unused23 = null;
        String detailSuffix = "DetailForm";
        String collectionSuffix = "CollectionForm";
        String appInstallForm = "AppInstallForm";
        String formSuffix = "Form";
        String unusedHelpName = "";
        String helpPluginId = "";
        String helpTopicName;

        // Use the given help topic and plugin, or derive the help topic from the form type.
        if(helpTopic != null && helpTopic.length() > 0 && pluginId != null && pluginId.length() > 0) {
            helpTopicName = helpTopic;
            helpPluginId = pluginId;
        }
        else {
            if(formType != null && formType.length() > 0)
            {
                int lastDot = formType.lastIndexOf('.');
                // A formType with no dot, or with its only dot at position 0, is used unchanged as
                // the topic.
                if(lastDot > 0)
                {
                    String formClassName = formType.substring(lastDot + 1);
                    // The DetailForm and CollectionForm suffixes are tested before the bare "Form"
                    // suffix, because both also end in "Form". Examples: "x.y.ServerDetailForm"
                    // gives "Server.detail", "x.y.NodeCollectionForm" gives "Node.collection", and
                    // "x.y.PortForm" gives "Port".
                    if(formClassName.endsWith(detailSuffix))
                        helpTopicName = (new StringBuffer()).append(formClassName.substring(0, formClassName.length() - detailSuffix.length())).append(".detail").toString();
                    else
                    if(formClassName.endsWith(collectionSuffix))
                        helpTopicName = (new StringBuffer()).append(formClassName.substring(0, formClassName.length() - collectionSuffix.length())).append(".collection").toString();
                    else
                    if(formClassName.equals(appInstallForm))
                    {
                        // actionForm must be non-null and at least as long as "Form" here, or
                        // substring throws. Example: an actionForm of "InstallStep1Form" gives the
                        // topic "appmanagement.InstallStep1".
                        String formBaseName = actionForm.substring(0, actionForm.length() - formSuffix.length());
                        helpTopicName = (new StringBuffer()).append("appmanagement.").append(formBaseName).toString();
                        // This sets fieldHelp early, so the field-help link further down appears
                        // for app install forms even without the help block at the title.
                        request.setAttribute("fieldHelp", helpTopicName);
                        helpPluginId = "com.ibm.ws.console.appmanagement";
                    } else
                    if(formClassName.endsWith(formSuffix))
                        helpTopicName = formClassName.substring(0, formClassName.length() - formSuffix.length());
                    else
                        helpTopicName = formClassName;
                } else {
                    helpTopicName = formType;
                }
            } else {
                helpTopicName = "";
            }
        }

        out.write(_jsp_string2);
        HtmlTag htmlTag = (HtmlTag)taglibLookup.get("_jspx_th_html_html_0");
        htmlTag.setPageContext(pageContext);
        htmlTag.setParent(null);
        htmlTag.setLocale(true);
        // 0 is SKIP_BODY; otherwise the body repeats while doAfterBody returns 2. The form tag
        // below follows the same pattern.
        if(htmlTag.doStartTag() != 0)
        {
            do
            {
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

                Boolean launchedTaskStyle = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
                if (launchedTaskStyle == null) {
                    launchedTaskStyle = new Boolean(false);
                }
                Boolean portletCompatibleStyle = (Boolean)request.getSession().getAttribute("portletCompatible");
                if (portletCompatibleStyle == null) {
                    portletCompatibleStyle = new Boolean(false);
                }

        out.write(_jsp_string7);

                String supportedLanguages[] = {"de", "en", "es", "fr", "it", "ja", "ko", "pt", "zh-cn", "zh-tw"};
                // Set for double-byte languages, which get their own font and spacing adjustments.
                boolean dbcs = false;
                double fontScale = 1.0D;
                double unusedFactor1 = 0.7D;
                double lineHeightScale = 1.0D;
                String unusedString1 = "";
                double unusedFactor2 = 1.0D;
                String unusedString2 = "";
                double unusedFactor3 = 1.0D;
                String matchedLanguage = "";
                double unusedFactor4 = 1.0D;
                String userAgent = request.getHeader("USER-AGENT");
                if(userAgent != null)
                    userAgent = userAgent.toLowerCase();
                String unusedString3 = "";
                String acceptLanguage;
                // When there is no Accept-Language header, this is treated as a request for
                // English.
                if (request.getHeader("ACCEPT-LANGUAGE") == null) {
                    acceptLanguage = "en";
                } else {
                    acceptLanguage = request.getHeader("ACCEPT-LANGUAGE").toLowerCase();
                }
                String requestedLanguages[] = Pattern.compile(",").split(acceptLanguage);
                int requestedCount = requestedLanguages.length;
                int supportedCount = supportedLanguages.length;
                String unusedString4 = "";
                // The first entry in header order that matches a supported language wins; q-values
                // do not reorder the list. If nothing matches, matchedLanguage stays "" and the
                // locale falls back to "en" with factor 1.0.
                for(int requestedIndex = 0; requestedIndex < requestedCount; requestedIndex++)
                {
                    String language = requestedLanguages[requestedIndex];
                    // Quality values are cut off, and the region part is dropped unless the entry
                    // contains "zh". This keeps the Chinese variants distinct: "fr-ca;q=0.8"
                    // becomes "fr", while "zh-tw" stays "zh-tw". A bare "zh" or "zh-hk" matches
                    // nothing.
                    int qualityIndex = language.indexOf(";q=");
                    if(qualityIndex > -1)
                        language = language.substring(0, qualityIndex).trim();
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

                    if(!matchedLanguage.equals(""))
                        break;
                }

        out.write(_jsp_string7);
                String agentOs;
                double osFactor;
                // The first matching substring wins, and unknown or missing agents count as NT
                // with factor 1.0. "hp_ux" is matched with an underscore.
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
                // "msie" is tested before "gecko", and "gecko" before "opera", so an agent string
                // containing several of these takes the earliest. Every browser factor is 1.0, so
                // the browser only picks between the GECKO and non-GECKO style blocks.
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
                // Only zh-cn, zh-tw, ja and ko set dbcs. The Chinese locales scale by 1.2 and
                // Japanese and Korean by 1.1; every other locale scales by 1.0.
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

                // The font multiplier is locale x browser x OS. Example: Japanese on Linux is 1.1
                // x 1.0 x 1.2 = 1.32, so a 70 base size prints as 92.4. Simplified Chinese on
                // Solaris is 1.2 x 1.3 = 1.56. The value is also stored in the session as
                // "multiplier".
                double multiplier = localeFactor * browserFactor * osFactor;
                session.setAttribute("multiplier", new Double(multiplier));
                if(dbcs)
                {
                    // Double-byte locales halve every line-height factor printed below; for
                    // example 0.75 becomes 0.375. For other locales the factors print unchanged.
                    lineHeightScale = 0.5D;
                }

        out.write(_jsp_string9);
        out.println((new StringBuffer()).append("/* The browser agent is ").append(browser).append(" */").toString());
        out.println((new StringBuffer()).append("/* The agent locale is ").append(agentLocale).append(" */").toString());
        out.println((new StringBuffer()).append("/* The agent OS is ").append(agentOs).append(" */").toString());
        out.println((new StringBuffer()).append("/* The font size multiplier is ").append(multiplier).append(" */").toString());

        out.write(_jsp_string10);
        out.print(70D * multiplier);
        out.write(_jsp_string11);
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
        if(browser.equals("GECKO"))
        {
        out.write(_jsp_string26);
                if(dbcs)
                {
        out.write(_jsp_string27);
                }
        out.write(_jsp_string28);
        out.print(65D * multiplier);
        out.write(_jsp_string29);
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
                if(dbcs)
                {
                    // fontScale is sticky: each DBCS branch overwrites it before its own size, to
                    // 1.1, 0.85, 0.95 and 1.1 in turn. Each later size therefore uses the most
                    // recent assignment. For non-DBCS locales it stays 1.0 throughout. Example: 84
                    // x 1.32 x 1.1 = 121.968.
                    fontScale = 1.1D;
                }
        out.write(_jsp_string42);
        out.print(84D * multiplier * fontScale);
        out.write(_jsp_string43);
                if(dbcs) {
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
        out.write(_jsp_string60);
        out.print(100D * multiplier);
        out.write(_jsp_string61);
        out.print(95D * multiplier);
        out.write(_jsp_string62);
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
                if(dbcs)
                {
                    fontScale = 0.85D;
                }
        out.write(_jsp_string77);
        out.print(70D * multiplier * fontScale);
        out.write(_jsp_string78);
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
                // The noFixDBCSTableText request parameter suppresses only this DBCS adjustment;
                // the one written later is not affected by it.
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

                if(launchedTaskStyle && portletCompatibleStyle) {
        out.write(_jsp_string180);
                } else {
        out.write(_jsp_string181);
                }

        out.write(_jsp_string5);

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
                if(dbcs) {
                    fontScale = 1.1D;
                }
        out.write(_jsp_string42);
        out.print(65D * multiplier * fontScale);
        out.write(_jsp_string200);

                // Every label defaults to the literal text "null", and each lookup is guarded on
                // its own. A missing key, or no message resources in the servlet context, leaves
                // just that label, or all of them, printed as "null" instead of failing the page.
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
                MessageResources msgResources = (MessageResources)servletContext.getAttribute("org.apache.struts.action.MESSAGE");
                try
                {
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

        out.write(_jsp_string215);
                ((MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE")).getMessage(request.getLocale(), titleKey);

                // Point the last breadcrumb at the referring page when it came from a forward.
                if(session.getAttribute("bcnames") != null)
                {
                    // When bcnames is set, bclinks must also be in the session and hold no null
                    // entries, or the scan throws.
                    String firstCrumbName = ((String[])session.getAttribute("bcnames"))[0];
                    String crumbLinks[] = (String[])session.getAttribute("bclinks");
                    int emptyIndex = 0;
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
                    if(emptyIndex == 0)
                        emptyIndex = 1;
                    if(referer.indexOf("forwardName=") > 0 && crumbLinks[emptyIndex - 1].indexOf("forwardName=") < 0 && crumbLinks[emptyIndex - 1].indexOf("EditAction=true") < 0)
                    {
                        crumbLinks[emptyIndex - 1] = referer;
                        // The array is changed in place and then set again on the session, so the
                        // session attribute is rewritten.
                        session.setAttribute("bclinks", crumbLinks);
                    }
                }

        out.write(_jsp_string2);
        FormTag formTag = (FormTag)taglibLookup.get("_jspx_th_html_form_0");
        formTag.setPageContext(pageContext);
        formTag.setParent(htmlTag);
        formTag.setAction(actionHandler);
        formTag.setName(actionForm);
        formTag.setType(formType);
        if(formTag.doStartTag() != 0)
        {
            do
            {
        out.write(_jsp_string2);
                // The header block with its context-path link is written only outside a launched
                // task and outside portlet-compatible mode.
                if (!launchedTask && !portletCompatible)
                {
        out.write(_jsp_string216);
        out.write(_jsp_string217);
                if(_jspx_meth_bean_message_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string218);
        out.print(request.getContextPath());
        out.write(_jsp_string219);
                if(_jspx_meth_bean_message_1(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string220);
                }
        out.write(_jsp_string221);
                MessageTag titleMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                titleMessageTag.setPageContext(pageContext);
                titleMessageTag.setParent(formTag);
                titleMessageTag.setKey(titleKey);
                titleMessageTag.doStartTag();
                if(titleMessageTag.doEndTag() == 5) return;
        out.write(_jsp_string222);
                // The help block needs both a topic and a plugin ID. It also sets fieldHelp for
                // the field-help link further down.
                if(!helpTopicName.equals("") && !helpPluginId.equals(""))
                {
        out.write(_jsp_string223);
                    request.setAttribute("fieldHelp", helpTopicName);
        out.write(_jsp_string217);
                    PluginInformationTag pluginInfoTag = (PluginInformationTag)taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
                    pluginInfoTag.setPageContext(pageContext);
                    pluginInfoTag.setParent(formTag);
                    pluginInfoTag.setPluginIdentifier(helpPluginId);
                    pluginInfoTag.setPluginContextRoot("");
                    pluginInfoTag.doStartTag();
                    if(pluginInfoTag.doEndTag() == 5) return;
        out.write(_jsp_string217);
                    InfoTag infoTag = (InfoTag)taglibLookup.get("_jspx_th_ibmcommon_info_0");
                    infoTag.setPageContext(pageContext);
                    infoTag.setParent(formTag);
                    infoTag.setImage("help.additional.information.image");
                    infoTag.setTopic(helpTopicName);
                    infoTag.doStartTag();
                    if(infoTag.doEndTag() == 5) return;
        out.write(_jsp_string224);
                }
        out.write(_jsp_string225);
        out.print(request.getContextPath());
        out.write(_jsp_string226);
                if(_jspx_meth_bean_message_2(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string227);
                if(_jspx_meth_ibmcommon_errors_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string228);
                MessageTag descMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                descMessageTag.setPageContext(pageContext);
                descMessageTag.setParent(formTag);
                descMessageTag.setKey(descKey);
                descMessageTag.doStartTag();
                if(descMessageTag.doEndTag() == 5) return;
        out.write(_jsp_string229);
        out.write(_jsp_string230);
                if(_jspx_meth_bean_message_3(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string231);
                if(_jspx_meth_bean_message_4(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string232);
                if(_jspx_meth_bean_message_5(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string233);
                SelectTag selectTag = (SelectTag)taglibLookup.get("_jspx_th_html_select_0");
                selectTag.setPageContext(pageContext);
                selectTag.setParent(formTag);
                selectTag.setProperty("selectedAppType");
                selectTag.setStyleId("selectedAppType");
                int selectStart = selectTag.doStartTag();
                if(selectStart != 0)
                {
                    if(selectStart != 1)
                    {
                        // When doStartTag returns 2 (EVAL_BODY_BUFFERED), output is redirected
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
                        IterateTag iterateTag = (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(selectTag);
                        iterateTag.setId("appType");
                        iterateTag.setName(actionForm);
                        iterateTag.setProperty("appTypeList");
                        iterateTag.setType("java.lang.String");
                        int iterateStart = iterateTag.doStartTag();
                        if(iterateStart != 0)
                        {
                            Object unused24 = null;
                            if(iterateStart != 1)
                            {
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent)out);
                                iterateTag.doInitBody();
                            }
                            // The iterate tag exposes the current element as the page attribute
                            // "appType". It is read before the first pass and again after each
                            // doAfterBody, so the option value and label follow the list.
                            String appType = (String)pageContext.findAttribute("appType");
                            int iterateNext;
                            do
                            {
        out.write(_jsp_string234);
                                OptionTag optionTag = (OptionTag)taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(iterateTag);
                                optionTag.setValue(appType);
                                int optionStart = optionTag.doStartTag();
                                if(optionStart != 0)
                                {
                                    if(optionStart != 1)
                                    {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent)out);
                                        optionTag.doInitBody();
                                    }
                                    do
                                    {
        out.write(_jsp_string235);
                                        MessageTag optionMessageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
                                        optionMessageTag.setPageContext(pageContext);
                                        optionMessageTag.setParent(optionTag);
                                        // Each appTypeList entry serves both as the option value
                                        // and as the message key for its label, so every entry
                                        // needs a message resource.
                                        optionMessageTag.setKey(appType);
                                        optionMessageTag.doStartTag();
                                        if(optionMessageTag.doEndTag() == 5) return;
        out.write(_jsp_string234);
                                    } while(optionTag.doAfterBody() == 2);
                                    if(optionStart != 1)
                                        out = pageContext.popBody();
                                }
                                if(optionTag.doEndTag() == 5) return;
        out.write(_jsp_string217);
                                // doAfterBody returns 2 (EVAL_BODY_AGAIN) while elements remain,
                                // and it advances the exposed attribute. That is why appType is
                                // re-read after this call and not before.
                                iterateNext = iterateTag.doAfterBody();
                                appType = (String)pageContext.findAttribute("appType");
                            } while(iterateNext == 2);
                            if(iterateStart != 1)
                                out = pageContext.popBody();
                        }
                        if(iterateTag.doEndTag() == 5) return;
        out.write(_jsp_string217);
                    } while(selectTag.doAfterBody() == 2);
                    if(selectStart != 1)
                        out = pageContext.popBody();
                }
                if(selectTag.doEndTag() == 5) return;
        out.write(_jsp_string236);
        out.write(_jsp_string217);
                if(_jspx_meth_html_submit_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string237);
        out.write(_jsp_string217);
                if(_jspx_meth_html_cancel_0(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string238);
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
                // additionalInfo is optional; when it is absent the list is null and the
                // additional information section is skipped.
                UseAttributeTag additionalInfoTag = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_1");
                additionalInfoTag.setPageContext(pageContext);
                additionalInfoTag.setParent(formTag);
                additionalInfoTag.setName("additionalInfo");
                additionalInfoTag.setClassname("java.util.List");
                additionalInfoTag.setIgnore(true);
                additionalInfoTag.doStartTag();
                if(additionalInfoTag.doEndTag() == 5) return;
                Object unused25 = null;
                List additionalInfo = (List)pageContext.findAttribute("additionalInfo");
        out.write(_jsp_string4);

                Boolean launchedTaskHelp = (Boolean) request.getSession().getAttribute("WscIscLaunchedTask");
                if (launchedTaskHelp == null) {
                    launchedTaskHelp = new Boolean(false);
                }

                Boolean portletCompatibleHelp = (Boolean) request.getSession().getAttribute("portletCompatible");
                if (portletCompatibleHelp == null) {
                    portletCompatibleHelp = new Boolean(false);
                }

                if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string242);
                }
                else {
        out.write(_jsp_string243);
                }
        out.write(_jsp_string244);
        out.write(_jsp_string245);
        out.write(_jsp_string246);
        out.write(_jsp_string247);
        out.write(_jsp_string248);
                // A prefsBean must be in the session, or the page ends in the outer catch.
                // Descriptions show unless the System/workspace preference "descriptionsShow" is
                // something other than "true".
                UserPreferenceBean prefsBean = (UserPreferenceBean)session.getAttribute("prefsBean");
                new Boolean("true");
                String descriptionsShow = prefsBean.getProperty("System/workspace", "descriptionsShow", "true");
                Boolean showDescriptions;
                if(descriptionsShow != null && descriptionsShow.equals("true"))
                    showDescriptions = Boolean.TRUE;
                else
                    showDescriptions = Boolean.FALSE;
                // A missing wasHelpPortlet value shows the help panel as "table-row-group". "none"
                // collapses it to a 1% column with the restore icon. Any other value is written as
                // the display value with the minimize icon and a 20% column.
                String helpPortletDisplay = (String)session.getAttribute("wasHelpPortlet");
                String titleImage = "title_minimize.gif";

                // The IRU minimize icon depends only on the launched-task flag, while the IRU
                // restore icon also requires portlet compatibility.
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
                    helpColumnWidth = "1%";
                }
                String helpPanelStyle = "position:relative";
                if (launchedTaskHelp && portletCompatibleHelp) {
                    helpPanelStyle = "position:relative;top:10";
                }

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
        out.print(titleImage);
        out.write(_jsp_string262);
                if(_jspx_meth_bean_message_9(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string263);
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
                // fieldHelp may have been set earlier in this request by the help-topic
                // derivation, by the help block, or by an earlier component. When it is null, the
                // field-help link is omitted.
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
                InfoTag fieldHelpInfoTag = (InfoTag)taglibLookup.get("_jspx_th_ibmcommon_info_0");
                fieldHelpInfoTag.setPageContext(pageContext);
                fieldHelpInfoTag.setParent(formTag);
                fieldHelpInfoTag.setImage("wsc.field.help.page.link");
                fieldHelpInfoTag.setTopic(fieldHelp);
                fieldHelpInfoTag.doStartTag();
                if(fieldHelpInfoTag.doEndTag() == 5) return;
        out.write(_jsp_string278);
                }
        out.write(_jsp_string5);
                Object unused26 = null;
                String helpVersion = null;
                boolean helpTokenAvailable = false;
                String helpToken;
                // The help token manager is optional; without it the token is built from the installed product and platform.
                try {
                    Class helpTokenManagerClass = Class.forName("com.ibm.ws.console.core.help.token.HelpTokenManager");
                    Object helpTokenManager = helpTokenManagerClass.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                    // class$0 caches the HttpServletRequest Class object between requests, so the
                    // lookup by name happens only while it is still null. Both getMethod calls use
                    // it as the single parameter type.
                    Class requestClass = class$0;
                    if (requestClass == null) {
                        try {
                            requestClass = Class.forName("javax.servlet.http.HttpServletRequest");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        class$0 = requestClass;
                    }
                    helpToken = (String)helpTokenManagerClass.getMethod("getHelpToken", new Class[] { requestClass }).invoke(helpTokenManager, new Object[] { request });
                    Class versionRequestClass = class$0;
                    if (versionRequestClass == null) {
                        try {
                            versionRequestClass = Class.forName("javax.servlet.http.HttpServletRequest");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        class$0 = versionRequestClass;
                    }
                    helpVersion = (String)helpTokenManagerClass.getMethod("getVersion", new Class[] { versionRequestClass }).invoke(helpTokenManager, new Object[] { request });
                    // This is reached only after both reflective calls return. On the fallback
                    // path helpVersion stays null and is printed as "null", and helpTokenAvailable
                    // stays false, which selects the versionless link form below.
                    helpTokenAvailable = true;
                }
                catch(ClassNotFoundException _ex)
                {
                    String systemOsName = System.getProperty("os.name").trim();
                    // zos is true only when os.name is "OS/390" or "z/OS" and the
                    // com.ibm.websphere.zos.forcedist system property is not true. With that
                    // property set, a z/OS host gets the "dist" token like any other platform.
                    // Otherwise iseries is checked next, for "OS/400".
                    boolean zos = (!systemOsName.equals("OS/390") && !systemOsName.equals("z/OS")) || Boolean.getBoolean("com.ibm.websphere.zos.forcedist") ? false : true;
                    boolean iseries = systemOsName.equals("OS/400");
                    WASProduct product = new WASProduct();
                    // The fallback token is the product prefix plus the platform, for example
                    // "was-nd-dist" for ND off z/OS and iSeries. It becomes "was-zos" with no
                    // edition segment when ND, EXPRESS, embeddedEXPRESS and BASE are all absent.
                    // ND is checked first, so an install that reports several products still gets
                    // "nd-".
                    String tokenPrefix = "was-";
                    if(product.productPresent("ND"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("nd-").toString();
                    else
                    if(product.productPresent("EXPRESS") || product.productPresent("embeddedEXPRESS"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("express-").toString();
                    else
                    if(product.productPresent("BASE"))
                        tokenPrefix = (new StringBuffer()).append(tokenPrefix).append("base-").toString();
                    if(zos)
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("zos").toString();
                    else
                    if(iseries)
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("iseries").toString();
                    else
                        helpToken = (new StringBuffer()).append(tokenPrefix).append("dist").toString();
                }
        out.write(_jsp_string279);
        out.print(helpToken);
        out.write(_jsp_string280);
        out.print(helpVersion);
        out.write(_jsp_string281);
        out.print(helpTokenAvailable);
        out.write(_jsp_string282);
                if(additionalInfo != null) {
        out.write(_jsp_string283);
                if(_jspx_meth_bean_message_13(taglibLookup, formTag, pageContext)) return;
        out.write(_jsp_string284);
                    // Each entry has the form "messageKey:link".
                    for (String infoEntry : (List<String>) additionalInfo)
                    {
                        String entryKey = infoEntry.substring(0, infoEntry.indexOf(":"));
                        String entryLink = infoEntry.substring(infoEntry.indexOf(":") + 1);
        out.write(_jsp_string256);
                        if (launchedTaskHelp && portletCompatibleHelp) {
        out.write(_jsp_string285);
                        } else {
        out.write(_jsp_string286);
                        }
        out.write(_jsp_string256);
                        // With a token manager present, the link carries the version as well as
                        // the token. Otherwise only the token is written. The entry key is
                        // rendered as a message, so it must exist in the message resources.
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
                            if(entryMessageTag.doEndTag() == 5) return;
        out.write(_jsp_string291);
                        } else {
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
                            if(entryMessageTag.doEndTag() == 5) return;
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
                // The link shows when CmdAsstForceLink is the string "true", or when the request
                // ID is registered as instrumented for this session. When forced, cmdAsstReqId may
                // be null, and null is what gets stored as lastCARequest.
                if ("true".equals((String)request.getAttribute("CmdAsstForceLink")) ||
                    cmdAsstReqId != null && CommandAssistance.isRequestInstrumented(request.getSession().getId(), cmdAsstReqId)) {
                    session.setAttribute("lastCARequest", cmdAsstReqId);
                    String user = ((User)session.getAttribute("user")).getUserID();
                    // If encoding throws, the raw user ID still goes through the replacements
                    // below. The session must hold a "user" object here, or getUserID fails and
                    // the page ends in the outer catch.
                    try{
                        user = URLEncoder.encode(user, "UTF-8");
                    }catch (Exception e){
                        System.out.println(e.toString());
                    }
                    // The replacements run after URL encoding, and '%' goes last, so every escape
                    // becomes an underscore. Example: "ops.admin@host" encodes to
                    // "ops.admin%40host", becomes "ops%2Eadmin%40host", and ends as
                    // "ops_2Eadmin_40host". A space encodes to '+', then "%20", then "_20".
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
                    // Both attributes are removed after the link is written, so later output in
                    // the same request does not show the command assistance link again.
                    request.removeAttribute("CmdAsstReqId");
                    request.removeAttribute("CmdAsstForceLink");
                }
        out.write(_jsp_string294);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
                // ND is reported both when ND is present and when neither ND nor BASE is found;
                // only a BASE-only install reports BASE.
                WASProduct installedProduct = new WASProduct();
                Object unused27 = null;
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
        out.write(_jsp_string312);
                }
        out.write(_jsp_string5);
        out.write(_jsp_string313);
            } while(formTag.doAfterBody() == 2);
        }
        if(formTag.doEndTag() == 5) return;
        out.write(_jsp_string314);
            } while(htmlTag.doAfterBody() == 2);
        }
        if(htmlTag.doEndTag() == 5) return;
        out.write(_jsp_string1);
        } catch(Throwable throwable) {
            // SkipPageException is a normal early end and only prints its stack trace when tracing
            // is on. Any other failure discards buffered output, when the writer is buffered,
            // before the page context handles it. The page context is null if the factory failed
            // before creating it.
            if (!(throwable instanceof SkipPageException)) {
                JspWriter writer = (JspWriter)pageOut;
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(throwable);
                return;
            }
            if (throwable instanceof WsSkipPageException) ((WsSkipPageException)throwable).printStackTraceIfTraceEnabled();
        } finally {
            // This runs on every path, including early returns after SKIP_PAGE, so the page
            // context and tag handlers are always released.
            if (jspFactory != null) jspFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, taglibLookup);
        }
    }

}
