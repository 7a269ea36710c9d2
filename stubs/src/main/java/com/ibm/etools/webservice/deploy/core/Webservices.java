// Stand-in for the application server's web services deploy tools: the web services descriptor of a module.
package com.ibm.etools.webservice.deploy.core;

import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.etools.webservice.wsdd.WebServices;
import com.ibm.ws.xd.etools.webservice.wsdd.WsddResource;

public class Webservices {
    private final Archive module;

    public Webservices(Archive module) {
        this.module = module;
    }

    /** The module's web services, or null when it has no webservices.xml. */
    public WebServices getWebservices() {
        try {
            String path = Utils.getModulePath(module, "webservices.xml");
            return module.containsFile(path) ? ((WsddResource) module.getMofResource(path)).getWebServices() : null;
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }
}
