// Stand-in for the application server's application manager: the MBean of a running server (WebSphere:
// type=ApplicationManager,name=ApplicationManager,process=<server>,node=<node>,cell=<cell>) that starts and stops its
// applications. A running application is an Application MBean (WebSphere:type=Application,name=<app>,process=<server>,
// node=<node>,cell=<cell>,mbeanIdentifier=cells/<cell>/applications/<app>.ear/deployments/<app-editionX>/deployment.xml).
// A server starts with the applications that its entry in the node's serverindex.xml lists (deployedApplications
// "<app>.ear/deployments/<app-editionX>"), but for inactive editions. In the server's own process an application
// that starts or stops also does so in its web container (the application manager service hears it, with its web
// modules).
package com.ibm.ws.serverinfo.impl;

import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.runtime.deploy.DeployedApplication;
import com.ibm.ws.runtime.deploy.DeployedModule;
import com.ibm.ws.runtime.service.ApplicationMgr;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.ConfigRootImpl;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.File;
import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class ApplicationManager implements ApplicationManagerMBean {
    private static final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();

    private final String cellName;
    private final String nodeName;
    private final String serverName;

    private ApplicationManager(String cellName, String nodeName, String serverName) {
        this.cellName = cellName;
        this.nodeName = nodeName;
        this.serverName = serverName;
    }

    private static File root() { return new File(System.getProperty("was.repository.root", ".")); }

    /** The server started: its application manager comes up and starts the server's applications. */
    public static void serverStarted(String cellName, String nodeName, String serverName) throws Exception {
        ApplicationManager manager = new ApplicationManager(cellName, nodeName, serverName);
        mbeans.registerMBean(manager, new ObjectName("WebSphere:type=ApplicationManager,name=ApplicationManager,process="
                + serverName + ",node=" + nodeName + ",cell=" + cellName));
        ConfigRoot config = new ConfigRootImpl(root(), cellName, nodeName, serverName);
        if (!new File(config.getAbsolutePath(ConfigRoot.NODE, "serverindex.xml")).isFile()) {
            return;
        }
        for (Object entry : ((ServerIndex) config.getResource(ConfigRoot.NODE, "serverindex.xml").getContents().get(0)).getServerEntries()) {
            if (serverName.equals(((ServerEntry) entry).getServerName())) {
                for (Object deployed : ((ServerEntry) entry).getDeployedApplications()) {
                    String app = ((String) deployed).substring(((String) deployed).lastIndexOf('/') + 1);
                    if (!inactive(app)) {
                        manager.startApplication(app);
                    }
                }
            }
        }
    }

    private static boolean inactive(String app) {
        String[] ae = EditionHelper.getAppAndEdition(app);
        for (EditionInfo edition : EditionHelper.getApplicationEditions(ae[0])) {
            if (edition.getEdition().equals(ae[1])) {
                return "INACTIVE".equals(edition.getEditionState());
            }
        }
        return false;
    }

    /** The server (its Server MBean's name) ended: so did its application manager and applications. */
    static void serverEnded(ObjectName server) throws JMException {
        ObjectName query = new ObjectName("WebSphere:process=" + server.getKeyProperty("process") + ",node="
                + server.getKeyProperty("node") + ",cell=" + server.getKeyProperty("cell") + ",*");
        for (Object name : mbeans.queryNames(query, null)) {
            String type = ((ObjectName) name).getKeyProperty("type");
            if ("Application".equals(type) || "ApplicationManager".equals(type)) {
                mbeans.unregisterMBean((ObjectName) name);
            }
        }
    }

    private ObjectName application(String appName) throws JMException {
        String app = EditionHelper.getAppAndEdition(appName)[0];
        return new ObjectName("WebSphere:type=Application,name=" + app + ",process=" + serverName + ",node=" + nodeName + ",cell=" + cellName
                + ",mbeanIdentifier=cells/" + cellName + "/applications/" + app + ".ear/deployments/" + appName + "/deployment.xml");
    }

    /** In the server's own process: the application and its web modules change state in its web container. */
    private void deployed(String appName, String oldState, String newState) throws Exception {
        AdminService admin = AdminServiceFactory.getAdminService();
        if (!admin.getProcessName().equals(serverName) || !admin.getNodeName().equals(nodeName)) {
            return;
        }
        String ear = EditionHelper.getAppAndEdition(appName)[0] + ".ear";
        EARFile earFile = new EARFile(new File(root(), "cells/" + cellName + "/applications/" + ear + "/deployments/" + appName), ear, null);
        DeployedApplication deployed = new DeployedApplication(appName, earFile, null);
        ApplicationMgr applications = (ApplicationMgr) WsServiceRegistry.getService(ApplicationMgr.class);
        applications.stateChanged(deployed, oldState, newState);
        for (Object war : newState.equals("STARTED") ? earFile.getWARFiles() : java.util.Collections.emptyList()) {
            WARFile module = (WARFile) war;
            applications.stateChanged(new DeployedModule(module.getURI(), module, deployed), oldState, newState);
        }
    }

    public void startApplication(final String appName) {
        String app = EditionHelper.getAppAndEdition(appName)[0];
        if (!new File(root(), "cells/" + cellName + "/applications/" + app + ".ear/deployments/" + appName).isDirectory()) {
            throw new IllegalArgumentException("application " + appName + " is not installed");
        }
        try {
            if (!mbeans.isRegistered(application(appName))) {
                mbeans.registerMBean(new StandardMBean(new ApplicationMBean() {
                    public String getName() { return appName; }
                }, ApplicationMBean.class), application(appName));
                deployed(appName, "STARTING", "STARTED");
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot start application " + appName, e);
        }
    }

    public void stopApplication(String appName) {
        try {
            if (mbeans.isRegistered(application(appName))) {
                mbeans.unregisterMBean(application(appName));
                deployed(appName, "STARTED", "STOPPED");
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot stop application " + appName, e);
        }
    }
}
