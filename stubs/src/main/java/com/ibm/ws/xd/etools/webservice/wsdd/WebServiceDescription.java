// Stand-in for the application server's archive model (repackaged for this product): one web service and its WSDL file.
package com.ibm.ws.xd.etools.webservice.wsdd;

public class WebServiceDescription {
    private final String name;
    private final String displayName;
    private final String wsdlFile;

    public WebServiceDescription(String name, String displayName, String wsdlFile) {
        this.name = name;
        this.displayName = displayName;
        this.wsdlFile = wsdlFile;
    }

    public String getWebServiceDescriptionName() { return name; }
    public String getDisplayName() { return displayName; }
    public String getWsdlFile() { return wsdlFile; }
}
