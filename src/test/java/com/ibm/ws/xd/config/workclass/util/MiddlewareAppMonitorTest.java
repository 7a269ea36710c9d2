/*
 * Checks that MiddlewareAppMonitor keeps the default HTTP work classes of a middleware application
 * in step with its edition's web modules. The test writes application shop with edition 1.0
 * holding old.war and creates default work classes at the edition (service) and application
 * (routing) levels. It shows that the monitor refuses to initialize in an application server
 * process but starts in the deployment manager. It then replaces the module through the workspace
 * and expects both work class documents to switch to new.war. Deleting the edition document must
 * remove the service work class but keep the routing one. tearDown removes the monitor as a
 * repository listener and removes the workspace.
 */
package com.ibm.ws.xd.config.workclass.util;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.configRoot;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.read;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareappPackage;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;

/** The middleware application monitor, started in the deployment manager as the launcher starts it. */
public class MiddlewareAppMonitorTest {
    /**
     * Application folder, relative to the config root; routing work classes live under its
     * workclasses folder.
     */
    private static final String APP = "cells/c1/middlewareapps/shop/";
    /**
     * Folder of edition 1.0; its workclasses folder holds the service work classes.
     */
    private static final String EDITION = APP + "middlewareappeditions/1.0/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private ComponentImpl monitor;

    /**
     * Checks that the registration file names processType for the class, then creates the class by
     * name through its no-argument constructor, just as the launcher would.
     */
    static ComponentImpl registered(String className, String processType) throws Exception {
        Properties registrations = new Properties();
        try (InputStream in = MiddlewareAppMonitorTest.class.getResourceAsStream("/META-INF/xd-components/025_workclass.properties")) {
            registrations.load(in);
        }
        assertEquals(processType, registrations.getProperty(className));
        return (ComponentImpl) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    @After
    public void tearDown() throws Exception {
        // monitor stays null if the test failed before it was assigned, and then there is no
        // listener to remove.
        if (monitor != null) {
            ConfigRepositoryFactory.getConfigRepository().removeListener((ConfigRepositoryListener) monitor);
        }
        WorkSpaceManagerFactory.getManager().removeWorkSpace("MiddlewareAppMonitorTest");
    }

    @Test
    public void followsTheWebModulesOfAMiddlewareAppEdition() throws Exception {
        File root = configRoot(temp);
        // Namespace attributes shared by the application and edition documents.
        String xmi = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                + "xmlns:middlewareapp=\"http:///middlewareapp.ecore\"";
        write(root, APP + "middlewareapp.xml", "<middlewareapp:MiddlewareApp " + xmi + " name=\"shop\" type=\"PHP\"/>");
        write(root, EDITION + "middlewareappedition.xml", "<middlewareapp:ManagedMiddlewareAppEdition " + xmi + " name=\"1.0\" state=\"ACTIVE\">"
                + "<modules xsi:type=\"middlewareapp:MiddlewareWebModule\" name=\"old.war\" contextRoot=\"/old\"/></middlewareapp:ManagedMiddlewareAppEdition>");
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("MiddlewareAppMonitorTest");
        WorkClassManager service = WorkClassManagerFactory.getMiddlewareAppServiceWorkClassManager(ws, "shop", "1.0");
        WorkClassManager routing = WorkClassManagerFactory.getMiddlewareAppRoutingWorkClassManager(ws, "shop", "1.0");
        // Both managers get the same default HTTP work class, each with one module for old.war.
        for (WorkClassManager mgr : new WorkClassManager[] {service, routing}) {
            DefaultWorkClassCreationUtil.createDefaultWC("shop", WorkClassType.HTTPWORKCLASS_LITERAL, mgr, "shop");
            DefaultWorkClassCreationUtil.addDefaultWCM("old.war", "shop", WorkClassType.HTTPWORKCLASS_LITERAL, mgr, "1.0");
        }
        // Saved before the monitor starts, so the work class documents exist on disk when it first
        // sees a change.
        ws.save();

        System.setProperty("xd.enabled", "true");
        // An application server process; the component's initialize must throw
        // ComponentDisabledException here, and fail runs only if it does not.
        AdminServiceFactory.setAdminService(new AdminService("c1", "n1", "server1", "ManagedProcess", "APPLICATION_SERVER"));
        try {
            registered(MiddlewareAppMonitor.class.getName(), "DeploymentManager").initialize(null);
            fail("started outside the deployment manager");
        } catch (ComponentDisabledException expected) {
        }
        // Switches back to the deployment manager, where the same component must initialize and
        // start.
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        monitor = registered(MiddlewareAppMonitor.class.getName(), "DeploymentManager");
        monitor.initialize(null);
        monitor.start();

        // an administrator replaces the edition's web module old.war by new.war and saves
        MiddlewareAppEdition edition = (MiddlewareAppEdition) ws.findContext(EDITION).getResourceSet()
                .getResource(URI.createURI("middlewareappedition.xml"), true).getContents().get(0);
        // Clearing the edition's modules removes old.war before new.war is added.
        edition.getModules().clear();
        // Builds the module through the middleware app package factory, by type name.
        MiddlewareWebModule module = (MiddlewareWebModule) EcoreUtil.create(MiddlewareappPackage.eINSTANCE.type("MiddlewareWebModule"));
        module.setName("new.war");
        edition.getModules().add(module);
        // synch writes the workspace change into the repository, and the assertions below read the
        // result straight after the call returns.
        ws.synch(new HashMap<String, Object>());

        for (String wc : new String[] {EDITION, APP}) {
            String doc = read(root, wc + "workclasses/Default_HTTP_WC/workclass.xml");
            // The module id joins work class, application and module with ":!:", and both levels
            // must now name new.war.
            assertTrue(doc, doc.contains("id=\"Default_HTTP_WC:!:shop:!:new.war\" moduleName=\"new.war\" matchExpression=\"*\""));
            assertFalse(doc, doc.contains("old.war"));
        }

        // the edition is deleted: its service work class goes, the application's routing work class stays
        ConfigRepositoryFactory.getConfigRepository().delete(new Document(EDITION + "middlewareappedition.xml"));
        assertFalse(new File(root, EDITION + "workclasses/Default_HTTP_WC/workclass.xml").exists());
        // The routing work class under the application stays after the edition document is
        // deleted.
        assertTrue(new File(root, APP + "workclasses/Default_HTTP_WC/workclass.xml").exists());
    }
}
