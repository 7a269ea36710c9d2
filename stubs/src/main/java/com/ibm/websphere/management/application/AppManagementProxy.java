// Stand-in for the application server's application management proxy. An installed application is the deployment
// cells/<cell>/applications/<app>.ear/deployments/<app-editionX> (deployment.xml, the modules' folders); its tasks are
// MapModulesToServers (module | uri | server, the module's targets joined with "+") from deployment.xml and
// MapEJBRefToEJB (module | EJB | uri | referenceBinding | class | JNDIName) from the modules' binding files
// (WEB-INF/ibm-web-bnd.xml, META-INF/ibm-ejb-jar-bnd.xml: <ejb-ref name=".." binding-name=".."/>); moving modules
// also moves the application in the deployedApplications of the servers' entries in serverindex.xml. A running
// application is an Application MBean of its server, stopped through the server's ApplicationManager MBean.
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.appdeployment.AppdeploymentFactory;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.EJBModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.management.application.EditApplication;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppManagementProxy implements AppManagement {
    private static final String[] MODULE_COLUMNS = { "module", "uri", "server" };
    private static final String[] EJBREF_COLUMNS = { "module", "EJB", "uri", "referenceBinding", "class", "JNDIName" };

    /**
     * Both factory methods return the same kind of local object, which reads and edits the
     * configuration repository itself. No JMX connection is made, unlike the server's
     * getJMXProxyForServer, whose proxy calls the AppManagement MBean.
     */
    public static AppManagement getJMXProxyForServer() { return new AppManagementProxy(); }

    public static AppManagement getLocalProxy() { return new AppManagementProxy(); }

    /**
     * The options argument is ignored here, and also in getApplicationInfo and stopApplication,
     * whereas the server reads preferences such as the locale from it.
     */
    public Vector listApplications(Hashtable options, String workspaceID) throws AdminException {
        return inWorkSpace(workspaceID, false, ws -> {
            Vector names = new Vector();
            RepositoryContext cell = ws.findContext(cellPath());
            for (Object app : cell.getChildren(ws.getMetaData().getContextType("applications"))) {
                for (Object deployment : ((RepositoryContext) app).getChildren(ws.getMetaData().getContextType("deployments"))) {
                    names.add(((RepositoryContext) deployment).getName());
                }
            }
            return names;
        });
    }

    public EditionInfo[] getEditionInfo(String appName, String edition, Hashtable options, String workspaceID) throws AdminException {
        return new EditApplication(appName, options, null, workspaceID, null).getEditionInfo(edition);
    }

    public Vector getApplicationInfo(String appName, Hashtable options, String workspaceID) throws AdminException {
        return inWorkSpace(workspaceID, false, ws -> {
            RepositoryContext deployment = deployment(ws, appName);
            List<String[]> modules = new ArrayList<String[]>();
            List<String[]> refs = new ArrayList<String[]>();
            modules.add(MODULE_COLUMNS);
            refs.add(EJBREF_COLUMNS);
            for (Object each : ((ApplicationDeployment) load(deployment).getDeployedObject()).getModules()) {
                ModuleDeployment module = (ModuleDeployment) each;
                String uri = module.getUri() + "," + (module instanceof EJBModuleDeployment ? "META-INF/ejb-jar.xml" : "WEB-INF/web.xml");
                StringBuilder servers = new StringBuilder();
                for (Object mapping : module.getTargetMappings()) {
                    servers.append(servers.length() == 0 ? "" : "+").append(objectName(((DeploymentTargetMapping) mapping).getTarget()));
                }
                modules.add(new String[] { module.getUri(), uri, servers.toString() });
                Document bindings = bindings(deployment, module);
                NodeList ejbRefs = bindings == null ? null : bindings.getElementsByTagName("ejb-ref");
                for (int i = 0; ejbRefs != null && i < ejbRefs.getLength(); i++) {
                    Element ref = (Element) ejbRefs.item(i);
                    refs.add(new String[] { module.getUri(), ref.getAttribute("name"), uri, ref.getAttribute("name"), "", ref.getAttribute("binding-name") });
                }
            }
            // Only two tasks are built, and the class column of MapEJBRefToEJB is always left
            // empty; the server's getApplicationInfo returns the application's full list of
            // deployment tasks.
            Vector tasks = new Vector();
            tasks.add(task("MapModulesToServers", modules));
            tasks.add(task("MapEJBRefToEJB", refs));
            return tasks;
        });
    }

    public void setApplicationInfo(String appName, Hashtable options, String workspaceID, Vector tasks) throws AdminException {
        inWorkSpace(workspaceID, true, ws -> {
            RepositoryContext deployment = deployment(ws, appName);
            Deployment deploymentDoc = load(deployment);
            ApplicationDeployment app = (ApplicationDeployment) deploymentDoc.getDeployedObject();
            java.util.Set<String> before = servers(ws, deploymentDoc.getDeploymentTargets());
            for (Object each : tasks) {
                AppDeploymentTask task = (AppDeploymentTask) each;
                String[][] data = task.getTaskData();
                for (int row = 1; data != null && row < data.length; row++) {
                    ModuleDeployment module = module(app, data[row][column(data, "uri")].split(",")[0]);
                    if (task.getName().equals("MapModulesToServers")) {
                        module.getTargetMappings().clear();
                        for (String server : data[row][column(data, "server")].split("\\+")) {
                            if (server.length() > 0) {
                                DeploymentTargetMapping mapping = AppdeploymentFactory.eINSTANCE.createDeploymentTargetMapping();
                                mapping.setTarget(target(deploymentDoc, new ObjectName(server)));
                                module.getTargetMappings().add(mapping);
                            }
                        }
                    } else if (task.getName().equals("MapEJBRefToEJB")) {
                        bind(deployment, module, data[row][column(data, "referenceBinding")], data[row][column(data, "JNDIName")]);
                    }
                }
            }
            // the application is mapped to the targets of its modules; targets no module uses any more are dropped
            java.util.Set<DeploymentTarget> used = new java.util.LinkedHashSet<DeploymentTarget>();
            for (Object module : app.getModules()) {
                for (Object mapping : ((ModuleDeployment) module).getTargetMappings()) {
                    used.add(((DeploymentTargetMapping) mapping).getTarget());
                }
            }
            deploymentDoc.getDeploymentTargets().retainAll(used);
            app.getTargetMappings().clear();
            for (DeploymentTarget target : used) {
                DeploymentTargetMapping mapping = AppdeploymentFactory.eINSTANCE.createDeploymentTargetMapping();
                mapping.setTarget(target);
                app.getTargetMappings().add(mapping);
            }
            deploymentDoc.eResource().save(null);
            deployedOn(ws, appName, before, servers(ws, used));
            return null;
        });
    }

    public void stopApplication(String appName, Hashtable options, String workspaceID) throws AdminException {
        MBeanServer mbeans = AdminServiceFactory.getAdminService().getMBeanServer();
        try {
            ObjectName query = new ObjectName("WebSphere:type=Application,name=" + EditionHelper.getAppAndEdition(appName)[0] + ",*");
            for (Iterator i = mbeans.queryNames(query, null).iterator(); i.hasNext();) {
                ObjectName app = (ObjectName) i.next();
                if (app.getKeyProperty("mbeanIdentifier").split("/")[5].equals(appName)) {
                    ObjectName manager = new ObjectName("WebSphere:type=ApplicationManager,node=" + app.getKeyProperty("node")
                            + ",process=" + app.getKeyProperty("process") + ",*");
                    for (Object each : mbeans.queryNames(manager, null)) {
                        mbeans.invoke((ObjectName) each, "stopApplication", new Object[] { appName }, new String[] { String.class.getName() });
                    }
                }
            }
        } catch (Exception e) {
            throw new AdminException(e, "cannot stop application " + appName);
        }
    }

    private static String cellPath() { return "cells/" + AdminServiceFactory.getAdminService().getCellName(); }

    private static <T> T inWorkSpace(String workspaceID, boolean save, ConfigRepoHelper.Work<T> work) throws AdminException {
        try {
            return ConfigRepoHelper.inWorkSpace(workspaceID, save, work);
        } catch (Exception e) {
            throw new AdminException(e, e.getMessage());
        }
    }

    private static RepositoryContext deployment(WorkSpace ws, String appName) throws Exception {
        RepositoryContext deployment = ws.findContext(cellPath() + "/applications/" + EditionHelper.getAppAndEdition(appName)[0]
                + ".ear/deployments/" + appName);
        if (deployment == null) {
            throw new AdminException("application " + appName + " is not installed");
        }
        return deployment;
    }

    private static Deployment load(RepositoryContext deployment) {
        return (Deployment) load(deployment, "deployment.xml").getContents().get(0);
    }

    private static Resource load(RepositoryContext context, String document) {
        return context.getResourceSet().getResource(URI.createURI(document), true);
    }

    /** The servers ("node/server") of the targets. */
    private static java.util.Set<String> servers(WorkSpace ws, java.util.Collection targets) throws Exception {
        java.util.Set<String> servers = new java.util.LinkedHashSet<String>();
        for (Object each : targets) {
            DeploymentTarget target = (DeploymentTarget) each;
            if (target instanceof ServerTarget) {
                servers.add(((ServerTarget) target).getNodeName() + "/" + target.getName());
            } else {
                RepositoryContext cluster = ws.findContext(cellPath() + "/clusters/" + target.getName());
                for (Object member : ((ServerCluster) load(cluster, "cluster.xml").getContents().get(0)).getMembers()) {
                    servers.add(((ClusterMember) member).getNodeName() + "/" + ((ClusterMember) member).getMemberName());
                }
            }
        }
        return servers;
    }

    /** The servers' entries in their nodes' serverindex.xml list the application where it is deployed now, and only there. */
    private static void deployedOn(WorkSpace ws, String appName, java.util.Set<String> before, java.util.Set<String> after) throws Exception {
        String deployed = EditionHelper.getAppAndEdition(appName)[0] + ".ear/deployments/" + appName;
        java.util.Set<String> changed = new java.util.HashSet<String>(before);
        changed.addAll(after);
        for (String server : changed) {
            if (before.contains(server) != after.contains(server)) {
                String[] nodeAndServer = server.split("/");
                Resource index = load(ws.findContext(cellPath() + "/nodes/" + nodeAndServer[0]), "serverindex.xml");
                for (Object entry : ((ServerIndex) index.getContents().get(0)).getServerEntries()) {
                    if (nodeAndServer[1].equals(((ServerEntry) entry).getServerName())) {
                        ((ServerEntry) entry).getDeployedApplications().remove(deployed);
                        if (after.contains(server)) {
                            ((ServerEntry) entry).getDeployedApplications().add(deployed);
                        }
                    }
                }
                index.save(null);
            }
        }
    }

    private static AppDeploymentTask task(String taskName, List<String[]> grid) {
        AppDeploymentTask task = new AppDeploymentTask(null) {
            {
                name = taskName;
                colNames = grid.get(0);
            }
        };
        task.setTaskData(grid.toArray(new String[grid.size()][]));
        return task;
    }

    private static int column(String[][] data, String name) {
        for (int i = 0; i < data[0].length; i++) {
            if (data[0][i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no column " + name);
    }

    private static ModuleDeployment module(ApplicationDeployment app, String uri) {
        for (Object module : app.getModules()) {
            if (((ModuleDeployment) module).getUri().equals(uri)) {
                return (ModuleDeployment) module;
            }
        }
        throw new IllegalArgumentException("no module " + uri);
    }

    /** WebSphere:cell=c,cluster=A for a cluster, WebSphere:cell=c,node=n,server=s for a server. */
    private static String objectName(DeploymentTarget target) {
        return target instanceof ServerTarget
                ? "WebSphere:cell=" + AdminServiceFactory.getAdminService().getCellName() + ",node=" + ((ServerTarget) target).getNodeName() + ",server=" + target.getName()
                : "WebSphere:cell=" + AdminServiceFactory.getAdminService().getCellName() + ",cluster=" + target.getName();
    }

    /** The deployment's target of that name, added if it has none yet. */
    private static DeploymentTarget target(Deployment deployment, ObjectName name) {
        for (Object each : deployment.getDeploymentTargets()) {
            if (name.equals(objectNameOf((DeploymentTarget) each))) {
                return (DeploymentTarget) each;
            }
        }
        DeploymentTarget target;
        if (name.getKeyProperty("cluster") != null) {
            target = AppdeploymentFactory.eINSTANCE.createClusterTarget();
            target.setName(name.getKeyProperty("cluster"));
        } else {
            target = AppdeploymentFactory.eINSTANCE.createServerTarget();
            target.setName(name.getKeyProperty("server"));
            ((ServerTarget) target).setNodeName(name.getKeyProperty("node"));
        }
        deployment.getDeploymentTargets().add(target);
        return target;
    }

    private static ObjectName objectNameOf(DeploymentTarget target) {
        try {
            return new ObjectName(objectName(target));
        } catch (javax.management.MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String bindingsFile(ModuleDeployment module) {
        return module.getUri() + (module instanceof EJBModuleDeployment ? "/META-INF/ibm-ejb-jar-bnd.xml" : "/WEB-INF/ibm-web-bnd.xml");
    }

    private static Document bindings(RepositoryContext deployment, ModuleDeployment module) throws Exception {
        String file = bindingsFile(module);
        if (!deployment.isAvailable(file)) {
            return null;
        }
        deployment.extract(file, false);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(deployment.getPath(), file));
    }

    /** Binds the module's EJB reference of that name to the JNDI name. */
    private static void bind(RepositoryContext deployment, ModuleDeployment module, String refName, String jndiName) throws Exception {
        Document bindings = bindings(deployment, module);
        NodeList refs = bindings == null ? null : bindings.getElementsByTagName("ejb-ref");
        for (int i = 0; refs != null && i < refs.getLength(); i++) {
            if (((Element) refs.item(i)).getAttribute("name").equals(refName)) {
                ((Element) refs.item(i)).setAttribute("binding-name", jndiName);
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(bindings),
                        new StreamResult(new File(deployment.getPath(), bindingsFile(module))));
                return;
            }
        }
        throw new IllegalArgumentException("module " + module.getUri() + " has no EJB reference " + refName);
    }
}
