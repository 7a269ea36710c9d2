// Stand-in for the J2EE web services model: one web service description and its WSDL file.
package org.eclipse.jst.j2ee.webservice.wsdd;

public class WebServiceDescription {
    private final String wsdlFile;

    public WebServiceDescription(String wsdlFile) {
        this.wsdlFile = wsdlFile;
    }

    public String getWsdlFile() { return wsdlFile; }
}
