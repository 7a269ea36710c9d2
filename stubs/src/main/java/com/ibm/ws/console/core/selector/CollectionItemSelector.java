// Stand-in for the application server's console: collection table columns contributed by extensions.
package com.ibm.ws.console.core.selector;

import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.wsspi.IExtension;
import java.util.ArrayList;
import java.util.Properties;
import javax.servlet.http.HttpServletRequest;

public class CollectionItemSelector {
    public static ArrayList getCollectionItems(IExtension[] extensions, ArrayList list, Properties nodeProperties) {
        return Items.add(extensions, list, CollectionItem.class);
    }

    public static ArrayList getCollectionItems(IExtension[] extensions, ArrayList list, Properties nodeProperties,
            HttpServletRequest request, String formName) {
        return Items.add(extensions, list, CollectionItem.class);
    }
}
