// Stand-in for the application server's RAS message catalog: formats a message of a resource bundle.
package com.ibm.ras;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RASMessageCatalog {
    private final String bundleName;
    private final Locale locale;

    public RASMessageCatalog(String bundleName, Locale locale) {
        this.bundleName = bundleName;
        this.locale = locale;
    }

    /** The bundle's text for the key with the inserts filled in; the key itself when the bundle lacks it. */
    public String getMessage(String key, Object[] inserts) {
        String text;
        try {
            text = ResourceBundle.getBundle(bundleName, locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        return inserts == null ? text : MessageFormat.format(text, inserts);
    }
}
