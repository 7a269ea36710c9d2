// Stand-in for the application server's web container config model factory implementation.
package com.ibm.websphere.models.config.applicationserver.webcontainer.impl;

import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebcontainerFactory;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebcontainerPackage;

public class WebcontainerFactoryImpl extends WebcontainerFactory {
    public HTTPTransport createHTTPTransport() { return create(WebcontainerPackage.eINSTANCE, HTTPTransport.class); }
}
