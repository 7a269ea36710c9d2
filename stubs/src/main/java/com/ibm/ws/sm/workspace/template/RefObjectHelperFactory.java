// Stand-in for the application server's config object copier factory.
package com.ibm.ws.sm.workspace.template;

public class RefObjectHelperFactory {
    private static final RefObjectHelper helper = new RefObjectHelper();

    public static RefObjectHelper getRefObjectHelper() { return helper; }
}
