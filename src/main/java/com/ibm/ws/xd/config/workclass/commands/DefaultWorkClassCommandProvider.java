package com.ibm.ws.xd.config.workclass.commands;

import com.ibm.etools.webservice.deploy.core.Webservices;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.AppUtils;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassException;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.etools.commonarchive.EARFile;
import com.ibm.ws.xd.etools.commonarchive.EJBJarFile;
import com.ibm.ws.xd.etools.commonarchive.WARFile;

import java.io.File;

/**
 * The commands that create the default work classes of an application that has none: one default work class per
 * request type its modules serve (HTTP for web modules, SOAP for web service modules, IIOP for EJB modules, JMS for
 * any module), holding those modules. Work classes and modules that exist already are kept. The managers of system
 * applications store no work classes, so their commands change nothing.
 */
public class DefaultWorkClassCommandProvider extends SimpleCommandProvider {

    /** The service policy work classes of an application edition (-appname app-edition1.0), for every request type. */
    public Object createDefaultASPWorkClass(AbstractAdminCommand command) throws Exception {
        String deployment = (String) command.getParameter("appname");
        String app = WorkClassXDUtil.normalizeAppName(deployment);
        WorkSpace ws = WorkspaceHelper.getWorkspace(command.getConfigSession());
        // Service policy managers get every request type, so allTypes is true here; the three
        // other commands pass false and create only HTTP and SOAP work classes.
        create(WorkClassManagerFactory.getAppWorkClassManager(ws, app, deployment), app, deployment,
                deployment(ws, "applications", app, deployment, "ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST"), true);
        return null;
    }

    /** The routing policy work classes of an application, routing to the edition given (-appname app-edition1.0). */
    public Object createDefaultARPWorkClass(AbstractAdminCommand command) throws Exception {
        String deployment = (String) command.getParameter("appname");
        String app = WorkClassXDUtil.normalizeAppName(deployment);
        WorkSpace ws = WorkspaceHelper.getWorkspace(command.getConfigSession());
        // The routing manager is chosen by the application name alone, while the deployment still
        // selects which edition's modules are read.
        create(WorkClassManagerFactory.getAppRoutingWorkClassManager(ws, app), app, deployment,
                deployment(ws, "applications", app, deployment, "ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST"), false);
        return null;
    }

    /** The service policy work classes of a system application (-appname). */
    public Object createDefaultSystemSPWorkClass(AbstractAdminCommand command) throws Exception {
        String app = (String) command.getParameter("appname");
        WorkSpace ws = WorkspaceHelper.getWorkspace(command.getConfigSession());
        RepositoryContext deployment = deployment(ws, "systemApps", app, app, "ERROR_SYSTEM_APPLICATION_NOT_FOUND");
        // Adds an xddeployments context named after the application under the .ear context, before
        // the manager for the system application is obtained.
        deployment.getParent().create(AppUtils.getContextType("xddeployments"), app);
        create(WorkClassManagerFactory.getSystemAppServiceWorkClassManager(ws, app, app), app, app, deployment, false);
        return null;
    }

    /** The routing policy work classes of a system application (-appname). */
    public Object createDefaultSystemRPWorkClass(AbstractAdminCommand command) throws Exception {
        String app = (String) command.getParameter("appname");
        WorkSpace ws = WorkspaceHelper.getWorkspace(command.getConfigSession());
        create(WorkClassManagerFactory.getSystemAppRoutingWorkClassManager(ws, app), app, app,
                deployment(ws, "systemApps", app, app, "ERROR_SYSTEM_APPLICATION_NOT_FOUND"), false);
        return null;
    }

    /** The deployment &lt;folder&gt;/&lt;app&gt;.ear/deployments/&lt;deployment&gt; of this cell; the message key when there is none. */
    private static RepositoryContext deployment(WorkSpace ws, String folder, String app, String deployment, String missing) throws Exception {
        // Only the cell this process belongs to is searched, by the admin service's cell name.
        RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
        // The .ear folder is named after the application, for example "MyApp" is looked for as
        // "MyApp.ear".
        RepositoryContext ear = AppUtils.getContextFromArray(cell.getChildren(AppUtils.getContextType(folder)).toArray(), app + ".ear", null, false);
        RepositoryContext found = ear == null ? null
                : AppUtils.getContextFromArray(ear.getChildren(AppUtils.getContextType("deployments")).toArray(), deployment, null, false);
        // A missing .ear and a missing deployment throw the same message key, with the deployment
        // name as {0}.
        if (found == null) {
            throw new WorkClassException(missing, deployment);
        }
        return found;
    }

    /** Default work classes for the request types the deployment's modules serve (IIOP and JMS only when allTypes). */
    private static void create(WorkClassManager mgr, String app, String deployment, RepositoryContext context, boolean allTypes) throws Exception {
        // The archive is opened from context.getPath() next, so the context is extracted before it
        // is read.
        context.extract(false);
        // One module can get several work classes. For example, a WAR with web services gets HTTP
        // and SOAP, and with allTypes also JMS.
        for (Object each : new EARFile(new File(context.getPath()), deployment).getModuleFiles()) {
            Archive module = (Archive) each;
            if (module instanceof WARFile) {
                add(mgr, app, deployment, module, WorkClassType.HTTPWORKCLASS_LITERAL);
            }
            // Checked for every module type, not only WARs, so an EJB module with web services
            // also gets a SOAP work class.
            if (new Webservices(module).getWebservices() != null) {
                add(mgr, app, deployment, module, WorkClassType.SOAPWORKCLASS_LITERAL);
            }
            if (allTypes && module instanceof EJBJarFile) {
                add(mgr, app, deployment, module, WorkClassType.IIOPWORKCLASS_LITERAL);
            }
            // With allTypes, every module gets a JMS work class, whatever its type.
            if (allTypes) {
                add(mgr, app, deployment, module, WorkClassType.JMSWORKCLASS_LITERAL);
            }
        }
    }

    /** The default work class of the type with the module; the system application managers keep no work classes. */
    private static void add(WorkClassManager mgr, String app, String deployment, Archive module, WorkClassType type) throws Exception {
        // Called once for each module and type; per the class rule, a work class that exists
        // already is kept.
        DefaultWorkClassCreationUtil.createDefaultWC(app, type, mgr, deployment);
        // The module is added only if the manager now holds the default work class. The system
        // application managers store none, so their modules are never added.
        if (mgr.hasWorkClass(DefaultWorkClassCreationUtil.getDefaultWCName(deployment, type))) {
            DefaultWorkClassCreationUtil.addDefaultWCM(module.getURI(), app, type, mgr, deployment);
        }
    }
}
