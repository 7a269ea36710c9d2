// Stand-in for the application server's console: detail form fields contributed by extensions.
package com.ibm.ws.console.core.selector;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.wsspi.IExtension;
import java.util.ArrayList;
import java.util.Properties;

public class FieldSelector {
    public static ArrayList getFields(IExtension[] extensions, ArrayList list, Properties nodeProperties, String perspective) {
        return Items.add(extensions, list, PropertyItem.class);
    }

    /** The fields with those of the extensions, grouped by category in the order the categories first appear. */
    public static ArrayList getCategories(IExtension[] extensions, ArrayList list, String perspective) {
        ArrayList fields = Items.add(extensions, list == null ? null : new ArrayList(list), PropertyItem.class);
        ArrayList grouped = new ArrayList();
        while (!fields.isEmpty()) {
            String category = ((PropertyItem) fields.get(0)).getCategoryId();
            for (java.util.Iterator it = fields.iterator(); it.hasNext();) {
                PropertyItem item = (PropertyItem) it.next();
                if (java.util.Objects.equals(category, item.getCategoryId())) {
                    grouped.add(item);
                    it.remove();
                }
            }
        }
        return grouped;
    }
}
