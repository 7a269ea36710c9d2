/*
 * Supplies the traditional Chinese text for the same health configuration monitor messages, keyed
 * by the same constant names. getBundle chooses this class for the zh_TW locale and loads its
 * pairs through getContents. If a key is missing here, the lookup falls back to the zh bundle and
 * then to the base bundle. Placeholders such as {0} and {1} are filled by the caller at runtime.
 */
package com.ibm.ws.xd.healthconfig.monitor.impl;

import java.util.ListResourceBundle;

/**
 * The _zh_TW suffix is what ties this class to the Taiwan locale, with the _zh class as its parent
 * in the fallback chain.
 */
public class healthconfigMonitorNLS_zh_TW extends ListResourceBundle {

    /**
     * Hands back the static array directly. ListResourceBundle turns it into a lookup map once, on
     * first use.
     */
    public Object[][] getContents() {
        return resources;        
    }

    /**
     * Keys are Strings and each row holds exactly a key and a message. Each message keeps the
     * identifier prefix and placeholder numbers that the zh bundle uses for that key, so callers
     * pass the same arguments whatever the locale.
     */
    private static final Object[][] resources = {

        {"ERROR_SAVING_HEALTHCLASS_DURING_CLEANUP",
            "WXDO8006E: \u7576\u522A\u9664\u6F5B\u5728\u76EE\u6A19\u6210\u54E1\u800C\u6E05\u9664\u76EE\u6A19\u6210\u54E1\u8CC7\u683C\u6642\uFF0C\u5132\u5B58\u6027\u80FD\u985E\u5225 {0} \u767C\u751F\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002"},

        {"ERROR_DURING_HEALTHCLASS_CLEANUP",
            "WXDO8007E: \u7576\u522A\u9664\u6F5B\u5728\u76EE\u6A19\u6210\u54E1\u800C\u6E05\u9664\u76EE\u6A19\u6210\u54E1\u8CC7\u683C\u6642\uFF0C\u5132\u5B58\u6027\u80FD\u985E\u5225\u767C\u751F\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002"},

        {"ERROR_HEALTHCONFIG_MONITOR",
            "WXDO8008E: \u6027\u80FD\u914D\u7F6E\u76E3\u8996\u5668\u767C\u751F\u932F\u8AA4\uFF1A{0}"},

        {"ERROR_INITIALIZING",
            "WXDO8101E: \u7121\u6CD5\u555F\u52D5\u6027\u80FD\u539F\u5247\u76E3\u8996\u5668 MBean\u3002\u7570\u5E38\u72C0\u6CC1\u662F\uFF1A{0}\u3002"},

        {"INFO_INITIALIZATION_COMPLETE",
            "WXDO8102I: \u5DF2\u767B\u9304 ConfigRepository \u8B8A\u66F4\u76E3\u807D\u8005\u3002"},

        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_START",
            "WXDO8103E: \u8A66\u5716\u8B80\u53D6\u6027\u80FD\u985E\u5225 {0} \u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002"},

        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_COMPLETE",
            "WXDO8104E: \u8A66\u5716\u8B80\u53D6\u6027\u80FD\u985E\u5225 {0} \u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002"},
        {"ERROR_SENDING_NOTIFICATION", "WXDO8105E: \u50B3\u9001\u901A\u77E5\u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {0}\u3002"}

    };

}
