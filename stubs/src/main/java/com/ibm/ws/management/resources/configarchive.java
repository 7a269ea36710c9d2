// Stand-in for the application server's configuration archive message bundle: the messages the extension's commands show.
package com.ibm.ws.management.resources;

import java.util.ListResourceBundle;

public class configarchive extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"ADMB0005E", "ADMB0005E: Server {1} is not found on node {0}."},
        };
    }
}
