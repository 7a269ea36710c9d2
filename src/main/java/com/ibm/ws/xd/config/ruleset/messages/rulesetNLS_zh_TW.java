/*
 * Supplies the zh_TW locale's text for the same rule set messages as a ListResourceBundle, with
 * exactly the key set of rulesetNLS_zh in this package. When getBundle resolves a Taiwan Chinese
 * locale, it tries this class ahead of the zh one. Because this class defines every key the zh one
 * does, none of these lookups fall back to it. getContents hands the static table to
 * ResourceBundle, which builds its lookup from it once.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The _zh_TW suffix in the class name is what getBundle matches, so it must stay as it is. Adding
 * a message key means adding it both here and in rulesetNLS_zh to keep the two tables aligned. A
 * key absent here resolves through the parent chain instead, so the zh wording would appear for
 * this locale.
 */
public class rulesetNLS_zh_TW extends ListResourceBundle
{
    /**
     * @see java.util.ResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static array each time. The field being declared below this method
        // does not matter, because static initialization completes before any instance exists to
        // call it.
        return resources;
    }

    /**
     * Rows pair a String key with its String text, and each key appears once. Error texts begin
     * with their WXRS06xxE id, which comes from the text rather than the key, so changing an id
     * means editing the value here. Placeholder numbers tie to argument positions:
     * ERROR_ACTIONNAME_ALREADY_EXISTS takes three arguments, and with (a1, r1, s1) this text shows
     * s1 at {2}, then a1 at {0}, then r1 at {1}. The literal logFormats in WXRS0623I is plain
     * text, not a placeholder.
     */
    private static final Object[][] resources = {

                                                 { "WXRS0600I", "\u8acb\u5229\u7528\u9019\u4e9b\u6307\u4ee4\u4f86\u914d\u7f6e\u898f\u5247\u96c6\u3002" },
                                                 { "WXRS0601I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u4f86\u5efa\u7acb\u898f\u5247\u96c6\u3002" },
                                                 { "WXRS0602I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5c07\u898f\u5247\u65b0\u589e\u81f3\u898f\u5247\u96c6\u3002" },
                                                 { "WXRS0603I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5f9e\u898f\u5247\u96c6\u4e2d\u79fb\u9664\u898f\u5247\u3002" },
                                                 { "WXRS0604I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u8b8a\u66f4\u898f\u5247\u512a\u5148\u9806\u5e8f\u3002" },
                                                 { "WXRS0605I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u8b8a\u66f4\u898f\u5247\u8868\u793a\u5f0f\u3002" },
                                                 { "WXRS0606I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5c07\u52d5\u4f5c\u65b0\u589e\u81f3\u898f\u5247\u3002" },
                                                 { "WXRS0607I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5f9e\u898f\u5247\u4e2d\u79fb\u9664\u52d5\u4f5c\u3002" },
                                                 { "WXRS0608I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5c07\u9810\u8a2d\u52d5\u4f5c\u65b0\u589e\u81f3\u898f\u5247\u96c6\u3002" },
                                                 { "WXRS0609I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5f9e\u898f\u5247\u96c6\u4e2d\u79fb\u9664\u9810\u8a2d\u52d5\u4f5c\u3002" },
                                                 { "WXRS0610I", "\u8acb\u5229\u7528\u9019\u500b\u6307\u4ee4\u5217\u51fa\u898f\u5247\u96c6\u3002" },

                                                 { "ERROR_ACTIONNAME_ALREADY_EXISTS", "WXRS0637E: \u898f\u5247\u96c6 {2} \u7269\u4ef6\u5df2\u5305\u542b\u5177\u6709\u6b64\u52d5\u4f5c {0} \u7684\u898f\u5247 {1}\u3002" },
                                                 { "ERROR_ACTION_NOT_FOUND", "WXRS0639E: \u627e\u4e0d\u5230\u52d5\u4f5c\u540d\u7a31 {0}\u3002" },
                                                 { "ERROR_CLUSTER_NOT_FOUND", "WXRS0635E: \u627e\u4e0d\u5230\u53e2\u96c6 {0}\u3002\u8acb\u70ba\u898f\u5247\u96c6\u5efa\u7acb\u4f5c\u696d\u63d0\u4f9b\u6709\u6548\u7684\u53e2\u96c6\u3002" },
                                                 { "ERROR_NEED_PARENT", "WXRS0633E: \u5fc5\u9808\u6307\u5b9a\u8207\u898f\u5247\u96c6\u76f8\u95dc\u806f\u7684\u53e2\u96c6\u6216\u96a8\u9700\u61c9\u8b8a\u8def\u7531\u5668\u3002" },
                                                 { "ERROR_ODR_NOT_FOUND", "WXRS0634E: \u5728\u7bc0\u9ede {1} \u4e0a\u627e\u4e0d\u5230 ODR {0}\u3002\u8acb\u70ba\u898f\u5247\u96c6\u5efa\u7acb\u4f5c\u696d\u63d0\u4f9b\u6709\u6548\u7684 ODR\u3002" },
                                                 { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0631E: \u512a\u5148\u9806\u5e8f {1} \u5df2\u5b58\u5728\u3002\u7121\u6cd5\u5efa\u7acb\u898f\u5247 {0}\u3002" },
                                                 { "ERROR_RULENAME_ALREADY_EXISTS", "WXRS0630E: \u898f\u5247\u540d\u7a31 {1} \u7269\u4ef6\u5df2\u5305\u542b\u898f\u5247 {0}\u3002" },
                                                 { "ERROR_RULESET_NOT_FOUND", "WXRS0640E: \u627e\u4e0d\u5230\u898f\u5247\u96c6\u540d\u7a31 {0}\u3002" },
                                                 { "ERROR_RULESET_TYPE_INVALID", "WXRS0636E: \u898f\u5247\u96c6\u985e\u578b {0} \u7121\u6548\u3002\u8acb\u6307\u5b9a\u6709\u6548\u7684\u898f\u5247\u96c6\u985e\u578b\u3002" },
                                                 { "ERROR_RULE_NOT_FOUND", "WXRS0638E: \u627e\u4e0d\u5230\u898f\u5247\u540d\u7a31 {0}\u3002" },
                                                 { "ERROR_SAVING_RULESET", "WXRS0632E: \u5132\u5b58\u898f\u5247\u96c6\u7269\u4ef6 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002" },

                                                 { "WXRS0611I", "\u5957\u7528\u898f\u5247\u96c6\u7684\u96a8\u9700\u61c9\u8b8a\u8def\u7531\u5668\u540d\u7a31\u3002" },
                                                 { "WXRS0612I", "\u96a8\u9700\u61c9\u8b8a\u8def\u7531\u5668\u6240\u5728\u7684\u7bc0\u9ede\u540d\u7a31\u3002" },
                                                 { "WXRS0613I", "\u8981\u5957\u7528\u898f\u5247\u96c6\u7684\u53e2\u96c6\u540d\u7a31\u3002" },
                                                 { "WXRS0614I", "\u898f\u5247\u96c6\u7684\u540d\u7a31\u3002" },
                                                 { "WXRS0615I", "\u8981\u8207\u6b64\u898f\u5247\u96c6\u76f8\u95dc\u806f\u7684\u901a\u8a0a\u5354\u5b9a\u985e\u578b\u3002HTTP \u53ca SOAP \u662f\u6709\u6548\u7684\u985e\u578b\u3002" },

                                                 { "WXRS0616I", "\u9810\u8a2d\u7e7c\u7e8c\u65d7\u6a19\u503c\u7684 True \u6216 False \u8a2d\u5b9a\u3002" },
                                                 { "WXRS0617I", "\u898f\u5247\u7684\u540d\u7a31\u3002\u5728\u898f\u5247\u96c6\u4e2d\u5fc5\u9808\u662f\u552f\u4e00\u7684\u3002" },
                                                 { "WXRS0618I", "\u4ee3\u8868\u898f\u5247\u512a\u5148\u9806\u5e8f\u7684\u6b63\u6574\u6578\u503c\u3002\u96f6\u662f\u6700\u9ad8\u512a\u5148\u9806\u5e8f\u3002" },
                                                 { "WXRS0619I", "\u898f\u5247\u8868\u793a\u5f0f\u3002" },

                                                 { "WXRS0620I", "\u52d5\u4f5c\u7684\u540d\u7a31\u3002\u5728\u898f\u5247\u4e2d\u5fc5\u9808\u662f\u552f\u4e00\u7684\u3002" },
                                                 { "WXRS0621I", "\u4ee3\u8868\u52d5\u4f5c\u512a\u5148\u9806\u5e8f\u7684\u6b63\u6574\u6578\u503c\u3002\u96f6\u662f\u6700\u9ad8\u512a\u5148\u9806\u5e8f\u3002" },
                                                 { "WXRS0622I", "\u8981\u8207\u898f\u5247\u76f8\u95dc\u806f\u7684\u52d5\u4f5c\u985e\u578b\u3002" },
                                                 { "WXRS0623I", "\u52d5\u4f5c\u503c (\u7bc4\u4f8b\uff1alogFormats)" },
                                                 { "WXRS0624I", "\u52d5\u4f5c\u7e7c\u7e8c\u65d7\u6a19\u7684 True \u6216 False \u8a2d\u5b9a\u3002" }
    };

}
