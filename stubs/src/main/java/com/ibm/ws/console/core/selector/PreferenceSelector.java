// Stand-in for the application server's console: collection preferences contributed by extensions.
package com.ibm.ws.console.core.selector;

import com.ibm.ws.console.core.item.PreferenceItem;
import com.ibm.wsspi.IExtension;
import java.util.ArrayList;
import java.util.Properties;

public class PreferenceSelector {
    public static ArrayList getPreferences(IExtension[] extensions, ArrayList list, Properties nodeProperties) {
        return Items.add(extensions, list, PreferenceItem.class);
    }
}
