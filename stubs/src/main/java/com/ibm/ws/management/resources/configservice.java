// Stand-in for the application server's config service message bundle: the messages the extension's commands show.
package com.ibm.ws.management.resources;

import java.util.ListResourceBundle;

public class configservice extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"ADMG0250E", "ADMG0250E: Node {0} is not found in the configuration."},
            {"ADMG0253E", "ADMG0253E: No server template {0} fits the node."},
        };
    }
}
