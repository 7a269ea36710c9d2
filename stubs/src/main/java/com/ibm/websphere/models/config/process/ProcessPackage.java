// Stand-in for the application server's process config model package (namespace http:///process.ecore).
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.processexec.ProcessexecPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Declares abstract Component and Service, Server backed by ServerImpl, and ThreadPool sizes;
 * serverType is derived and transient, so it is not saved and ServerImpl computes it from
 * serverindex.xml.
 */
public class ProcessPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///process.ecore";
    public static final ProcessPackage eINSTANCE = new ProcessPackage();

    private ProcessPackage() {
        super("process", eNS_URI, ProcessFactory.eINSTANCE);
        EClass component = type(Component.class);
        component.setAbstract(true);
        EClass service = type(Service.class);
        service.setAbstract(true);
        EClass server = type(Server.class);
        server.setInstanceClass(com.ibm.websphere.models.config.process.impl.ServerImpl.class);
        EClass threadPool = type(ThreadPool.class);
        attribute(threadPool, "minimumSize", INT, false);
        attribute(threadPool, "maximumSize", INT, false);
        attribute(threadPool, "inactivityTimeout", INT, false);
        attribute(threadPool, "isGrowable", BOOLEAN, false);
        attribute(component, "name", STRING, false);
        contain(component, "components", component, true);
        contain(component, "services", service, true);
        contain(component, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(service, "enable", BOOLEAN, false);
        contain(service, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(server, "name", STRING, false);
        attribute(server, "clusterName", STRING, false);
        attribute(server, "shortName", STRING, false);
        org.eclipse.emf.ecore.EAttribute serverType = attribute(server, "serverType", STRING, false);
        serverType.setDerived(true);
        serverType.setTransient(true);
        contain(server, "components", component, true);
        contain(server, "services", service, true);
        contain(server, "processDefinitions", ProcessexecPackage.eINSTANCE.type("ProcessDef"), true);
        contain(server, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
    }

    public ProcessFactory getProcessFactory() { return ProcessFactory.eINSTANCE; }
}
