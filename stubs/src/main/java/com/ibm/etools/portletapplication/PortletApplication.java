// Stand-in for the portlet application model: the portlets of a web module.
package com.ibm.etools.portletapplication;

import java.util.ArrayList;
import java.util.List;

public class PortletApplication {
    private final List<Portlet> portlets = new ArrayList<Portlet>();

    public List getPortlets() { return portlets; }
}
