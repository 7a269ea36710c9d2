// Stand-in for the J2EE web services model: the web services deployment descriptor.
package org.eclipse.jst.j2ee.webservice.wsdd;

import java.util.ArrayList;
import java.util.List;

public class WebServices {
    private final List<WebServiceDescription> descriptions = new ArrayList<WebServiceDescription>();

    /**
     * Always empty here, unlike the model, which lists the descriptor's descriptions.
     */
    public List getWebServiceDescriptions() { return descriptions; }
}
