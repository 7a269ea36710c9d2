// Stand-in for the application server's constants of the extension: the session cookie the on-demand router sets.
package com.ibm.ws.util;

public class XDConstants {
    public static final String COOKIE_NAME = "ODRSESSIONID";
}
