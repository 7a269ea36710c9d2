/*
 * Supplies the simplified Chinese text for a set of health configuration monitor messages as a
 * Java resource bundle, keyed by constant names. ResourceBundle.getBundle picks this class for the
 * zh locale by its name suffix and calls getContents to load the key/message pairs. Callers then
 * fill numbered placeholders such as {0} and {1} with runtime values, for example a health class
 * name or an exception.
 */
package com.ibm.ws.xd.healthconfig.monitor.impl;

import java.util.ListResourceBundle;

/**
 * The name must stay the base name plus the _zh suffix, because getBundle locates locale variants
 * by class name.
 */
public class healthconfigMonitorNLS_zh extends ListResourceBundle {

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle reads it on the first
     * lookup and caches the pairs, so later edits to the array are not seen.
     */
    public Object[][] getContents() {
        return resources;        
    }

    private static final Object[][] resources = {

        {"ERROR_SAVING_HEALTHCLASS_DURING_CLEANUP",
            "WXDO8006E: \u5728\u5220\u9664\u4E86\u6F5C\u5728\u76EE\u6807\u6210\u5458\u7684\u60C5\u51B5\u4E0B\uFF0C\u5728\u6E05\u9664\u76EE\u6807\u6210\u5458\u8D44\u683C\u7684\u540C\u65F6\u4FDD\u5B58\u8FD0\u884C\u72B6\u51B5\u7C7B {0} \u65F6\u51FA\u9519\u3002\u5F02\u5E38\u4E3A {1}\u3002"},

        {"ERROR_DURING_HEALTHCLASS_CLEANUP",
            "WXDO8007E: \u5728\u5220\u9664\u4E86\u6F5C\u5728\u76EE\u6807\u6210\u5458\u7684\u60C5\u51B5\u4E0B\uFF0C\u5728\u6E05\u9664\u76EE\u6807\u6210\u5458\u8D44\u683C\u65F6\u4FDD\u5B58\u8FD0\u884C\u72B6\u51B5\u7C7B\u51FA\u9519\u3002\u5F02\u5E38\u4E3A {1}\u3002"},

        {"ERROR_HEALTHCONFIG_MONITOR",
            "WXDO8008E: \u8FD0\u884C\u72B6\u51B5\u914D\u7F6E\u76D1\u89C6\u5668\u4E2D\u53D1\u751F\u4E86\u9519\u8BEF\uFF1A{0}"},

        {"ERROR_INITIALIZING",
            "WXDO8101E: \u672A\u80FD\u6FC0\u6D3B\u8FD0\u884C\u72B6\u51B5\u7B56\u7565\u76D1\u89C6\u5668 MBean\u3002\u5F02\u5E38\u4E3A\uFF1A{0}\u3002"},

        {"INFO_INITIALIZATION_COMPLETE",
            "WXDO8102I: \u66F4\u6539\u4E86 ConfigRepository \u7684\u5DF2\u6CE8\u518C\u4FA6\u542C\u5668\u3002"},

        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_START",
            "WXDO8103E: \u5C1D\u8BD5\u8BFB\u53D6\u8FD0\u884C\u72B6\u51B5\u7C7B {0} \u65F6\u51FA\u9519\u3002\u5F02\u5E38\u4E3A {1}\u3002"},

        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_COMPLETE",
            "WXDO8104E: \u5C1D\u8BD5\u8BFB\u53D6\u8FD0\u884C\u72B6\u51B5\u7C7B {0} \u65F6\u51FA\u9519\u3002 \u5F02\u5E38\u4E3A {1}\u3002"},
        {"ERROR_SENDING_NOTIFICATION", "WXDO8105E: \u53D1\u9001\u901A\u77E5\u65F6\u51FA\u9519\u3002\u5F02\u5E38\u4E3A {0}\u3002"}

    };

}
