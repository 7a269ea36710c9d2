// Stand-in for the application server's console: constants.
package com.ibm.ws.console.core;

public class Constants {
    /** The locales the console is offered in. */
    public static final String[] LOCALES = { "en" };
}
