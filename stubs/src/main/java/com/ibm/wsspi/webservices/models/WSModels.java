// Stand-in for the application server's web services models: a module's web services descriptor (webservices.xml).
package com.ibm.wsspi.webservices.models;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServiceDescription;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServices;
import org.w3c.dom.NodeList;

public class WSModels {
    /** The descriptor at path in the module, one description per wsdl-file it names. */
    public static WebServices getWebServices(LoadStrategy loadStrategy, String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList files = factory.newDocumentBuilder().parse(new File(loadStrategy.getDirectory(), path))
                .getElementsByTagNameNS("*", "wsdl-file");
        WebServices services = new WebServices();
        for (int i = 0; i < files.getLength(); i++) {
            services.getWebServiceDescriptions().add(new WebServiceDescription(files.item(i).getTextContent().trim()));
        }
        return services;
    }
}
