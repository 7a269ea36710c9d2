// Stand-in for the J2EE web application model: a servlet mapping.
package org.eclipse.jst.j2ee.webapplication;

public class ServletMapping {
    private final String urlPattern;

    public ServletMapping(String urlPattern) {
        this.urlPattern = urlPattern;
    }

    public String getUrlPattern() { return urlPattern; }
}
