package com.ibm.ws.xd.admin.checkpoint.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class name alone, a base name plus the _zh_TW suffix in
 * this package, ties the table to its locale. Renaming the class or moving it to another package
 * would stop getBundle from finding it for that locale.
 */
public class Checkpoint_zh_TW extends ListResourceBundle {

    /**
     * Called by ListResourceBundle, not by code that wants a message, the first time a key is
     * looked up. The pairs are copied into a map under a lock, and the bundle does not consult the
     * array again afterwards.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * A duplicate key would not fail. The later row's text replaces the earlier one in the lookup
     * map, so an added row must use a key not already listed. A key that is not a String causes a
     * ClassCastException, and a null key or text causes a NullPointerException when the map is
     * built, so a malformed row surfaces on the first lookup rather than at compile time.
     */
    private final static Object[][] resources = {
            {
                    "ATTR_GET_FAILED", 
                    "XREP0014W: \u7121\u6cd5\u64f7\u53d6\u5c6c\u6027 {0}\uff1a{1}\u3002"
            }, 
            { 
                    "ATTR_SET_FAILED",
                    "XREP0015W: \u7121\u6cd5\u8a2d\u5b9a\u5c6c\u6027 {0}\uff1a{1}\u3002"
            }, 
            { 
                    "CHECKPOINT_COMPLETED",
                    "XREP0002I: \u5df2\u5b8c\u6210\u5efa\u7acb\u5b8c\u6574\u6aa2\u67e5\u9ede {0}\u3002"
            }, 
            { 
                    "CHECKPOINT_ERROR",
                    "XREP0009E: \u5efa\u7acb\u5b8c\u6574\u6aa2\u67e5\u9ede {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\uff1a{1}\u3002"
            }, 
            { 
                    "CHECKPOINT_INITIATED",
                    "XREP0001I: \u5df2\u8d77\u59cb\u5efa\u7acb\u5b8c\u6574\u6aa2\u67e5\u9ede {0}\u3002"
            }, 
            { 
                    "CHECKPOINT_PROGRESS",
                    "XREP0017I: \u5df2\u5132\u5b58 {0} \u500b\u6587\u4ef6 (\u5171 {1} \u500b)\u3002"
            }, 
            { 
                    "COMPONENT_START_ERROR",
                    "XREP0016E: \u555f\u52d5\u5132\u5b58\u5eab\u6aa2\u67e5\u9ede\u5143\u4ef6\u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002"
            }, 
            { 
                    "DELETE_COMPLETED",
                    "XREP0008I: \u5df2\u5b8c\u6210\u522a\u9664\u6aa2\u67e5\u9ede {0}\u3002"
            }, 
            { 
                    "DELETE_ERROR",
                    "XREP0012E: \u522a\u9664\u6aa2\u67e5\u9ede {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\uff1a{1}\u3002"
            }, 
            { 
                    "DELETE_INITIATED",
                    "XREP0007I: \u5df2\u8d77\u59cb\u522a\u9664\u6aa2\u67e5\u9ede {0}\u3002"

            }, 
            { 
                    "DELTA_COMPLETED",
                    "XREP0006I: \u5df2\u5b8c\u6210\u5efa\u7acb\u5dee\u7570\u6aa2\u67e5\u9ede {0}\u3002"
            }, 
            {
                    "DELTA_ERROR", 
                    "XREP0010W: \u5efa\u7acb\u5dee\u7570\u6aa2\u67e5\u9ede {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\uff1a{1}\u3002"
            }, 
            { 
                    "DELTA_INITIATED",
                    "XREP0005I: \u5df2\u8d77\u59cb\u5efa\u7acb\u5dee\u7570\u6aa2\u67e5\u9ede {0}\u3002"
            },
            { 
                    "INVALID_CHECKPOINT_NAME",
                    "XREP0021E: \u6aa2\u67e5\u9ede\u540d\u7a31\u7121\u6548\u3002\u6aa2\u67e5\u9ede\u540d\u7a31\u4e0d\u61c9\u5305\u542b |  ? * < \" : > /\u3002"
            }, 
            { 
                    "REPOSITORY_LOCKED",
                    "XREP0013E: \u53e6\u4e00\u500b\u4f7f\u7528\u8005\u5df2\u9396\u5b9a\u5132\u5b58\u5eab\u3002"
            }, 
            { 
                    "RESTORE_COMPLETED",
                    "XREP0004I: \u5df2\u5b8c\u6210\u9084\u539f\u6aa2\u67e5\u9ede {0}\u3002"
            }, 
            { 
                    "RESTORE_ERROR",
                    "XREP0011E: \u9084\u539f\u6aa2\u67e5\u9ede {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\uff1a{1}\u3002"
            }, 
            { 
                    "RESTORE_INITIATED",
                    "XREP0003I: \u5df2\u8d77\u59cb\u9084\u539f\u6aa2\u67e5\u9ede {0}\u3002"
            },
            { 
                    "RESTORE_PREPARATION",
                    "XREP0019I: \u6b63\u5728\u6e96\u5099 {0} \u500b\u6587\u4ef6\uff0c\u4ee5\u4fbf\u9032\u884c\u9084\u539f\u3002"
            }, 
            { 
                    "RESTORE_PROGRESS",
                    "XREP0018I: \u5df2\u9084\u539f {0} \u500b\u6587\u4ef6 (\u5171 {1} \u500b)\u3002"
            }, 
            { 
                    "RESTORE_RESTORATION",
                    "XREP0020I: \u6b63\u5728\u9084\u539f {0} \u500b\u6587\u4ef6\u3002"
            }
    };
}
