// Stand-in for the application server's archive model (repackaged for this product): a servlet mapping.
package com.ibm.ws.xd.etools.webapplication;

public class ServletMapping {
    private final String urlPattern;

    public ServletMapping(String urlPattern) {
        this.urlPattern = urlPattern;
    }

    public String getUrlPattern() { return urlPattern; }
}
