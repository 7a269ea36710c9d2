// Stand-in for the portlet application model: a portlet.
package com.ibm.etools.portletapplication;

public class Portlet {
    private final String portletName;

    public Portlet(String portletName) {
        this.portletName = portletName;
    }

    public String getPortletName() { return portletName; }
}
