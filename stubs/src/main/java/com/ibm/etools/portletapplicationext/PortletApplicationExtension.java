// Stand-in for the portlet application model extension (ibm-portlet-ext.xmi): whether portlets are served by URL.
package com.ibm.etools.portletapplicationext;

public class PortletApplicationExtension {
    private boolean portletServingEnabled = true;

    public boolean isPortletServingEnabled() { return portletServingEnabled; }
}
