/*
 * Supplies the zh locale's text for the rule set configuration messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its locale suffix and calls getContents to fill its
 * own key lookup once. getString then returns each stored string unchanged. Entries fall into
 * three groups: command descriptions under WXRS06xxI keys, error texts under ERROR_ names whose
 * values begin with their own WXRS06xxE id, and parameter descriptions. Placeholders such as {0}
 * stay in the text for the caller to fill.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The class name must keep the base name plus the _zh suffix, because getBundle finds locale
 * bundles by that name; renaming the class would make zh lookups skip it. A key missing here is
 * sought in the parent bundle chain, and getString throws MissingResourceException when no bundle
 * in that chain holds it.
 */
public class rulesetNLS_zh extends ListResourceBundle
{
    /**
     * @see java.util.ResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one.
        // ListResourceBundle copies these pairs into its own lookup table, so later reads go
        // through that table rather than this array.
        return resources;
    }

    /**
     * Each row holds a String key and its String text, and every key here is distinct, so no row
     * hides another. A null key or value would make loading fail with a NullPointerException.
     * Unicode escapes become real characters as the source is read, which keeps the file ASCII.
     * Placeholder numbers follow argument order, not text order: for ERROR_ODR_NOT_FOUND,
     * arguments (odr1, node1) put odr1 at {0} and node1 at {1}, even though {1} comes first in
     * this text. ERROR keys are listed by name, so their embedded ids run 0637, 0639, 0635 and so
     * on, not in sequence.
     */
    private static final Object[][] resources = {
                                                 { "WXRS0600I", "\u4f7f\u7528\u8fd9\u4e9b\u547d\u4ee4\u6765\u914d\u7f6e\u89c4\u5219\u96c6\u3002" },
                                                 { "WXRS0601I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u521b\u5efa\u89c4\u5219\u96c6\u3002" },
                                                 { "WXRS0602I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u5c06\u89c4\u5219\u6dfb\u52a0\u81f3\u89c4\u5219\u96c6\u3002" },
                                                 { "WXRS0603I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u4ece\u89c4\u5219\u96c6\u4e2d\u9664\u53bb\u89c4\u5219\u3002" },
                                                 { "WXRS0604I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u66f4\u6539\u89c4\u5219\u4f18\u5148\u7ea7\u3002" },
                                                 { "WXRS0605I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u66f4\u6539\u89c4\u5219\u8868\u8fbe\u5f0f\u3002" },
                                                 { "WXRS0606I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u5c06\u64cd\u4f5c\u6dfb\u52a0\u81f3\u89c4\u5219\u3002" },
                                                 { "WXRS0607I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u4ece\u89c4\u5219\u4e2d\u9664\u53bb\u64cd\u4f5c\u3002" },
                                                 { "WXRS0608I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u5c06\u7f3a\u7701\u64cd\u4f5c\u6dfb\u52a0\u81f3\u89c4\u5219\u96c6\u3002" },
                                                 { "WXRS0609I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u4ece\u89c4\u5219\u96c6\u4e2d\u9664\u53bb\u7f3a\u7701\u64cd\u4f5c\u3002" },
                                                 { "WXRS0610I", "\u4f7f\u7528\u6b64\u547d\u4ee4\u5217\u793a\u89c4\u5219\u96c6\u3002" },

                                                 { "ERROR_ACTIONNAME_ALREADY_EXISTS", "WXRS0637E: \u89c4\u5219\u96c6 {2} \u5bf9\u8c61\u5df2\u5305\u542b\u5177\u6709\u6b64\u64cd\u4f5c {0} \u7684\u89c4\u5219 {1}\u3002" },
                                                 { "ERROR_ACTION_NOT_FOUND", "WXRS0639E: \u627e\u4e0d\u5230\u64cd\u4f5c\u540d\u79f0 {0}\u3002" },
                                                 { "ERROR_CLUSTER_NOT_FOUND", "WXRS0635E: \u627e\u4e0d\u5230\u96c6\u7fa4 {0}\u3002\u8bf7\u63d0\u4f9b\u7528\u4e8e\u521b\u5efa\u89c4\u5219\u96c6\u7684\u6709\u6548\u96c6\u7fa4\u3002" },
                                                 { "ERROR_NEED_PARENT", "WXRS0633E: \u5fc5\u987b\u6307\u5b9a\u4e0e\u89c4\u5219\u96c6\u76f8\u5173\u8054\u7684\u96c6\u7fa4\u6216\u968f\u9700\u5e94\u53d8\u8def\u7531\u5668\u3002" },
                                                 { "ERROR_ODR_NOT_FOUND", "WXRS0634E: \u627e\u4e0d\u5230\u8282\u70b9 {1} \u4e0a\u7684 ODR {0}\u3002\u8bf7\u63d0\u4f9b\u7528\u4e8e\u521b\u5efa\u89c4\u5219\u96c6\u7684\u6709\u6548 ODR\u3002" },
                                                 { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0631E: \u4f18\u5148\u7ea7 {1} \u5df2\u5b58\u5728\u3002\u65e0\u6cd5\u521b\u5efa\u89c4\u5219 {0}\u3002" },
                                                 { "ERROR_RULENAME_ALREADY_EXISTS", "WXRS0630E: \u89c4\u5219\u540d\u79f0 {1} \u5bf9\u8c61\u5df2\u5305\u542b\u89c4\u5219 {0}\u3002" },
                                                 { "ERROR_RULESET_NOT_FOUND", "WXRS0640E: \u627e\u4e0d\u5230\u89c4\u5219\u96c6\u540d\u79f0 {0}\u3002" },
                                                 { "ERROR_RULESET_TYPE_INVALID", "WXRS0636E: \u89c4\u5219\u96c6\u7c7b\u578b {0} \u65e0\u6548\u3002\u8bf7\u6307\u5b9a\u6709\u6548\u89c4\u5219\u96c6\u7c7b\u578b\u3002" },
                                                 { "ERROR_RULE_NOT_FOUND", "WXRS0638E: \u627e\u4e0d\u5230\u89c4\u5219\u540d\u79f0 {0}\u3002" },
                                                 { "ERROR_SAVING_RULESET", "WXRS0632E: \u4fdd\u5b58\u89c4\u5219\u96c6\u5bf9\u8c61 {0} \u65f6\u51fa\u9519\u3002" },

                                                 { "WXRS0611I", "\u5c06\u5e94\u7528\u89c4\u5219\u96c6\u7684\u968f\u9700\u5e94\u53d8\u8def\u7531\u5668\u7684\u540d\u79f0\u3002" },
                                                 { "WXRS0612I", "\u968f\u9700\u5e94\u53d8\u8def\u7531\u5668\u6240\u5728\u8282\u70b9\u7684\u540d\u79f0\u3002" },
                                                 { "WXRS0613I", "\u5c06\u5e94\u7528\u89c4\u5219\u96c6\u7684\u96c6\u7fa4\u7684\u540d\u79f0\u3002" },
                                                 { "WXRS0614I", "\u89c4\u5219\u96c6\u7684\u540d\u79f0\u3002" },
                                                 { "WXRS0615I", "\u8981\u4e0e\u6b64\u89c4\u5219\u96c6\u76f8\u5173\u8054\u7684\u534f\u8bae\u7c7b\u578b\u3002HTTP \u548c SOAP \u662f\u6709\u6548\u7c7b\u578b\u3002" },

                                                 { "WXRS0616I", "\u7f3a\u7701\u7ee7\u7eed\u6807\u5fd7\u503c\u7684 True \u6216 False \u8bbe\u7f6e\u3002" },
                                                 { "WXRS0617I", "\u89c4\u5219\u7684\u540d\u79f0\u3002\u5728\u89c4\u5219\u96c6\u4e2d\u5fc5\u987b\u552f\u4e00\u3002" },
                                                 { "WXRS0618I", "\u8868\u793a\u89c4\u5219\u7684\u4f18\u5148\u7ea7\u7684\u6b63\u6574\u6570\u503c\u3002\u96f6\u8868\u793a\u6700\u9ad8\u4f18\u5148\u7ea7\u3002" },
                                                 { "WXRS0619I", "\u89c4\u5219\u8868\u8fbe\u5f0f\u3002" },

                                                 { "WXRS0620I", "\u64cd\u4f5c\u7684\u540d\u79f0\u3002\u5728\u89c4\u5219\u4e2d\u5fc5\u987b\u552f\u4e00\u3002" },
                                                 { "WXRS0621I", "\u8868\u793a\u64cd\u4f5c\u4f18\u5148\u7ea7\u7684\u6b63\u6574\u6570\u503c\u3002\u96f6\u8868\u793a\u6700\u9ad8\u4f18\u5148\u7ea7\u3002" },
                                                 { "WXRS0622I", "\u5c06\u4e0e\u89c4\u5219\u76f8\u5173\u8054\u7684\u64cd\u4f5c\u7684\u7c7b\u578b\u3002" },
                                                 { "WXRS0623I", "\u64cd\u4f5c\u503c\uff08\u793a\u4f8b\uff1alogFormats\uff09" },
                                                 { "WXRS0624I", "\u64cd\u4f5c\u7ee7\u7eed\u6807\u5fd7\u7684 True \u6216 False \u8bbe\u7f6e\u3002" }

    };
}
