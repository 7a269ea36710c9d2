/*
 * Supplies a fixed table of localized text, keyed by strings, through the ListResourceBundle
 * contract. The class name adds a locale suffix to the base name
 * com.ibm.ws.xd.profile.resources.xdaugment, so ResourceBundle.getBundle with that base name can
 * return this table for a matching locale. ServerStatusValidator loads the bundle that way and
 * reads the validate.serverstatus.error and validate.serverstatus.started keys from it. The
 * remaining keys hold a name and short and long descriptions for the cell, default, dmgr and
 * managed variants.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * A key that is absent here is looked up in the parent bundle chain that ResourceBundle sets up,
 * and a key found nowhere makes getString throw MissingResourceException.
 */
public class xdaugment_zh_TW extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to build its key lookup, reading each row as a key followed by
     * its value, so every row must keep exactly that two-element shape.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call, so all instances of this bundle share
        // one table.
        return resources;
    }

    /**
     * Keys combine a variant prefix (cell, cell.default, default, dmgr or managed) with a
     * shortDescription or longDescription suffix. The default long description embeds HTML bold
     * tags around a command name, so a display that shows plain text would show those tags
     * literally.
     */
    private static final Object resources[][] = {

            { "cell.default.xdaugment.longDescription", "\u8A2D\u5B9A\u4E00\u500B\u8207 WebSphere Virtual Enterprise \u642D\u914D\u4F7F\u7528\u7684\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u8A2D\u5B9A\u6A94\u3002\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u8A2D\u5B9A\u6A94\u806F\u5408\u5728\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u7684 Cell \u4E2D\u3002" },

            { "cell.xdaugment.longDescription", "\u6B64\u74B0\u5883\u6703\u5EFA\u7ACB\u5169\u500B\u8207 WebSphere Virtual Enterprise \u642D\u914D\u4F7F\u7528\u7684\u8A2D\u5B9A\u6A94\uFF1A\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u8A2D\u5B9A\u6A94\u53CA\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u8A2D\u5B9A\u6A94\u3002\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u8A2D\u5B9A\u6A94\u806F\u5408\u5728\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u7684 Cell \u4E2D\u3002" },

            { "cell.xdaugment.shortDescription", "WebSphere Virtual Enterprise \u7684 Cell (\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u53CA\u806F\u5408\u7684\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668)" },

            { "default.xdaugment.longDescription", "\u8A2D\u5B9A\u4E00\u500B\u8207 WebSphere Virtual Enterprise \u642D\u914D\u4F7F\u7528\u7684\u7368\u7ACB\u5F0F\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u7BC0\u9EDE\u3002\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u74B0\u5883\u6703\u57F7\u884C\u60A8\u7684\u4F01\u696D\u61C9\u7528\u7A0B\u5F0F\u3002\u5B83\u53EF\u4EE5\u5229\u7528\u672C\u8EAB\u7684\u7BA1\u7406\u4E3B\u63A7\u53F0\u4F86\u7BA1\u7406\uFF0C\u5B83\u7684\u904B\u4F5C\u4E0D\u76F8\u4F9D\u65BC\u4EFB\u4F55\u5176\u4ED6\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u3002\u5982\u679C\u60F3\u8981\u7684\u8A71\uFF0C\u60A8\u53EF\u4EE5\u7A0D\u5F8C\u5229\u7528 <b>addNode</b> \u6307\u4EE4\uFF0C\u5C07\u9019\u500B\u8A2D\u5B9A\u6A94\u806F\u5408\u5230\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u7684 Cell \u4E2D\u3002" },

            { "default.xdaugment.shortDescription", "WebSphere Virtual Enterprise \u7684\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668" },

            { "dmgr.xdaugment.longDescription", "\u8A2D\u5B9A\u4E00\u500B\u8207 WebSphere Virtual Enterprise \u642D\u914D\u4F7F\u7528\u7684\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u8A2D\u5B9A\u6A94\u3002\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u6703\u7BA1\u7406\u806F\u5408\u5728 Cell \u4E2D\uFF08\u6216\u6210\u70BA\u5176\u4E2D\u4E00\u90E8\u5206\uFF09\u7684\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u3002" },

            { "dmgr.xdaugment.shortDescription", "WebSphere Virtual Enterprise \u7684\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F" },

            { "managed.xdaugment.longDescription", "\u81EA\u8A02\u8A2D\u5B9A\u6A94\u5305\u542B\u4E00\u500B\u7A7A\u767D\u7BC0\u9EDE\uFF0C\u5176\u4E2D\u4E0D\u542B\u7BA1\u7406\u4E3B\u63A7\u53F0\u3002\u81EA\u8A02\u8A2D\u5B9A\u6A94\u7684\u4E00\u822C\u7528\u9014\u662F\u5C07\u5B83\u7684\u7BC0\u9EDE\u806F\u5408\u5230 WebSphere Virtual Enterprise \u7684\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\u3002\u806F\u5408\u7BC0\u9EDE\u4E4B\u5F8C\uFF0C\u8ACB\u5229\u7528\u90E8\u7F72\u7BA1\u7406\u7A0B\u5F0F\uFF0C\u5C07\u61C9\u7528\u7A0B\u5F0F\u90E8\u7F72\u5728\u9019\u500B\u7BC0\u9EDE\u6240\u57F7\u884C\u7684\u4F3A\u670D\u5668\u4E2D\u3002" },

            { "managed.xdaugment.shortDescription", "WebSphere Virtual Enterprise \u7684\u81EA\u8A02\u8A2D\u5B9A\u6A94" },

            { "validate.serverstatus.error", "\u8A66\u5716\u53D6\u5F97\u4F3A\u670D\u5668\u72C0\u614B\u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002" },
            { "validate.serverstatus.started", "\u8A2D\u5B9A\u6A94\u6B63\u5728\u4F7F\u7528\u4E2D\u3002\u8ACB\u505C\u6B62\u4F3A\u670D\u5668\uFF0C\u7136\u5F8C\u518D\u8A66\u4E00\u6B21\u3002" },

            { "xdaugment.longDescription", "\u6B64\u8A2D\u5B9A\u6A94\u64F4\u589E\u529F\u80FD\u5BB9\u8A31\u8A2D\u5B9A\u6A94\u57F7\u884C WebSphere Virtual Enterprise \u529F\u80FD\u3002" },

            { "xdaugment.name", "WebSphere Virtual Enterprise" },

            { "xdaugment.shortDescription", "WebSphere Virtual Enterprise" }

    };

}
