// Stand-in for the application server's application commands of the scripting client (install, update, uninstall).
package com.ibm.ws.management.commands;

import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.InstallScheduler;
import com.ibm.websphere.management.application.client.AppDeploymentController;
import com.ibm.websphere.management.application.client.AppDeploymentInfo;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.ws.management.application.UninstallSchedulerImpl;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.config.workclass.customproperty.WorkClassCustomPropertyHelper;
import com.ibm.wsspi.odc.ODCComponentLauncher;
import java.util.Hashtable;

/**
 * installApp (target: the archive; -appname, -edition), updateApp (target: the application; -contents, -edition) and
 * uninstallApp (target: the application; -edition) run the install and uninstall schedulers, with the tasks of the
 * registered task providers, on the config session's workspace. An update is an uninstall and an install of the
 * edition with the option contenttype=app.
 */
public class AppCommandProvider extends SimpleCommandProvider {
    private static boolean deploymentManagerStarted;

    /** The deployment wizard's tasks, with their defaults, complete the install options before the install. */
    public String installApp(AbstractAdminCommand command) throws Exception {
        String archive = (String) command.getTargetObject();
        Hashtable options = options(command);
        String appName = new AppDeploymentInfo(archive, options).getAppDisplayName();
        new AppDeploymentController(archive, options).saveAndPrereqs();
        install(command, archive, appName, options);
        return name(appName, options) + " installed";
    }

    public String updateApp(AbstractAdminCommand command) throws Exception {
        Hashtable options = options(command);
        options.put("contenttype", "app");
        uninstall(command, options);
        install(command, (String) command.getParameter("contents"), (String) command.getTargetObject(), options);
        return name((String) command.getTargetObject(), options) + " updated";
    }

    /**
     * The host uninstalls in the deployment manager, whose target tree and work class settings of the cell the uninstall
     * tasks read: its ODC service and work class custom property helper are started for it (once in this process; like
     * the deployment manager's, they run until the process ends).
     */
    public String uninstallApp(AbstractAdminCommand command) throws Exception {
        Hashtable options = options(command);
        synchronized (AppCommandProvider.class) {
            if (!deploymentManagerStarted) {
                for (ComponentImpl component : new ComponentImpl[] {new ODCComponentLauncher(), new WorkClassCustomPropertyHelper()}) {
                    component.initialize(null);
                    component.start();
                }
                deploymentManagerStarted = true;
            }
        }
        uninstall(command, options);
        return name(command.getTargetObject().toString(), options) + " uninstalled";
    }

    private static Hashtable options(AbstractAdminCommand command) throws Exception {
        Hashtable options = new Hashtable();
        for (Object name : command.listSetParams()) {
            options.put(name, command.getParameter((String) name));
        }
        return options;
    }

    private static void install(AbstractAdminCommand command, String archive, String appName, Hashtable options) throws Exception {
        if (!new InstallScheduler(archive, appName, options, WorkspaceHelper.getWorkspace(command.getConfigSession())).install()) {
            throw new CommandValidationException("The install of " + name(appName, options) + " was refused.");
        }
    }

    private static void uninstall(AbstractAdminCommand command, Hashtable options) throws Exception {
        String appName = command.getTargetObject().toString();
        if (!new UninstallSchedulerImpl(appName, options, WorkspaceHelper.getWorkspace(command.getConfigSession())).uninstall()) {
            throw new CommandValidationException("The uninstall of " + name(appName, options) + " was refused or it is not installed.");
        }
    }

    /** The deployment of the application's edition ("app-edition2"). */
    private static String name(String appName, Hashtable options) {
        String[] appAndEdition = EditionHelper.getAppAndEdition(appName, options);
        return EditionHelper.getCompositeName(appAndEdition[0], appAndEdition[1]);
    }
}
