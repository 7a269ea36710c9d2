// Stand-in for the application server's admin service config model: the SOAP connector of the admin service.
package com.ibm.websphere.models.config.adminservice;

public class SOAPConnector extends JMXConnector {
}
