package com.ibm.ws.console.middlewareapps.util;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareApp;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareClusterTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareServerTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.eclipse.emf.common.util.URI;

/** Helpers of the middleware application pages. */
public class MiddlewareAppsUtil {
    public static final String TYPE_KEY_PREFIX = "middlewareapps.type.";

    /** The application types deployed as one archive without modules of their own. */
    public static final List NoModulesAppTypes = Arrays.asList(new String[] { "PHP" });

    /** The server type each installable application type runs on; unmanaged (external) applications run on none of the cell's. */
    private static final String[][] APP_SERVER_TYPES = { { "php", "PHP_SERVER" }, { "wasce", "WASCE_SERVER" }, { "unmanaged", null } };

    /** The type of a type key: "middlewareapps.type.wasce" gives "WASCE". */
    public static String getAppType(String typeKey) {
        if (typeKey == null) return null;
        // The prefix is optional: "wasce" and "middlewareapps.type.wasce" both give "WASCE".
        return (typeKey.startsWith(TYPE_KEY_PREFIX) ? typeKey.substring(TYPE_KEY_PREFIX.length()) : typeKey).toUpperCase();
    }

    /** The type keys of the applications the cell can take: those whose server type is one of its middleware server types. */
    public static ArrayList getAppTypeKeys() throws Exception {
        List serverTypes = MiddlewareServerAdminUtils.listMiddlewareServerTypes();
        ArrayList keys = new ArrayList();
        for (String[] type : APP_SERVER_TYPES) {
            // A null server type is always offered. The keys keep this table's order.
            if (type[1] == null || serverTypes.contains(type[1])) keys.add(TYPE_KEY_PREFIX + type[0]);
        }
        return keys;
    }

    /**
     * The editions of the cell's enterprise applications, one form each: the application's name, the edition (its
     * deployment, "app-editionE") as refId and its edition name E as alias ("" for the base edition); then those of the
     * middleware applications the install wizards wrote (middlewareapps/A/middlewareappeditions/E, refId "A-editionE").
     */
    public static ArrayList listAppEditions(WorkSpace workSpace) throws Exception {
        ArrayList editions = new ArrayList();
        for (String app : ApplicationUtil.listApplications(workSpace)) {
            for (String edition : ApplicationUtil.listApplicationEditions(app, workSpace)) {
                MiddlewareAppsDetailForm form = new MiddlewareAppsDetailForm();
                form.setName(app);
                form.setRefId(edition);
                // Application "shop" with deployment "shop-edition2.0" gives alias "2.0";
                // deployment "shop" gives "".
                form.setEditionAlias(edition.startsWith(app + "-edition") ? edition.substring(app.length() + "-edition".length()) : "");
                // Here typeKey holds the bare type and type holds the message key.
                form.setTypeKey("J2EE");
                form.setType(TYPE_KEY_PREFIX + "j2ee");
                editions.add(form);
            }
        }
        for (Object app : workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName())
                .getChildren(workSpace.getMetaData().getContextType("middlewareapps"))) {
            // The type is read once per application from its middlewareapp.xml and shared by all
            // its editions.
            String type = ((MiddlewareApp) ConfigCollections.document((RepositoryContext) app, "middlewareapp.xml")).getType();
            for (RepositoryContext edition : editions((RepositoryContext) app, workSpace)) {
                MiddlewareAppsDetailForm form = new MiddlewareAppsDetailForm();
                form.setName(((RepositoryContext) app).getName());
                // Application "shop" with edition folder "1" gives refId "shop-edition1", the form
                // removeAppEditions and loadModules match against.
                form.setRefId(form.getName() + "-edition" + edition.getName());
                form.setEditionAlias(edition.getName());
                form.setTypeKey(type);
                form.setType(TYPE_KEY_PREFIX + type.toLowerCase());
                editions.add(form);
            }
        }
        return editions;
    }

    /**
     * Fills the form with the web modules of its application edition (refId, else the base edition; of a middleware
     * application the install wizards wrote, else its first edition): each one's context root, virtual host and the
     * list of its deployment targets.
     */
    public static void loadModules(MiddlewareAppsDetailForm form, WorkSpace workSpace) throws Exception {
        String app = form.getName();
        // An empty refId falls back to the application's name, which is the base edition's
        // deployment.
        String edition = form.getRefId().length() > 0 ? form.getRefId() : app;
        RepositoryContext context = workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName()
                + "/applications/" + app + ".ear/deployments/" + edition);
        ArrayList names = new ArrayList(), roots = new ArrayList(), targets = new ArrayList(), hosts = new ArrayList();
        // Without a deployment context no J2EE modules are added, and the lists are filled only
        // from a middleware application, if one exists.
        if (context != null) {
            Deployment deployment = (Deployment) context.getResourceSet().getResource(URI.createURI("deployment.xml"), true).getContents().get(0);
            for (String module : ApplicationUtil.listWebModuleNames(app, workSpace)) {
                names.add(module);
                roots.add(ApplicationUtil.getContextRoot(app, module, workSpace));
                ArrayList moduleTargets = new ArrayList();
                for (Object m : ((ApplicationDeployment) deployment.getDeployedObject()).getModules()) {
                    // A deployed module is matched by a URI equal to the web module's name.
                    if (module.equals(((ModuleDeployment) m).getUri())) {
                        for (Object mapping : ((ModuleDeployment) m).getTargetMappings()) {
                            moduleTargets.add(((DeploymentTargetMapping) mapping).getTarget().getName());
                        }
                    }
                }
                targets.add(moduleTargets);
                // The empty host keeps the host list as long as the module names.
                hosts.add("");
            }
        }
        // The type stays J2EE unless a middleware application of that name exists.
        form.setTypeKey("J2EE");
        RepositoryContext middlewareApp = workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName() + "/middlewareapps/" + app);
        // An empty name is never taken as a middleware application, even if the lookup finds a
        // context.
        if (app.length() > 0 && middlewareApp != null) {
            form.setTypeKey(TYPE_KEY_PREFIX + ((MiddlewareApp) ConfigCollections.document(middlewareApp, "middlewareapp.xml")).getType().toLowerCase());
            List<RepositoryContext> editions = editions(middlewareApp, workSpace);
            // The first edition is shown by default; an edition whose "A-editionE" equals refId
            // takes its place.
            RepositoryContext shown = editions.isEmpty() ? null : editions.get(0);
            for (RepositoryContext e : editions) if (form.getRefId().equals(app + "-edition" + e.getName())) shown = e;
            if (shown != null) {
                for (Object m : ((MiddlewareAppEdition) ConfigCollections.document(shown, "middlewareappedition.xml")).getModules()) {
                    MiddlewareWebModule module = (MiddlewareWebModule) m;
                    names.add(module.getName());
                    roots.add(module.getContextRoot());
                    hosts.add(module.getVirtualHostName());
                    ArrayList moduleTargets = new ArrayList();
                    for (Object t : module.getTargets()) {
                        // Targets are rebuilt in the same ObjectName form that loadDeployChoices
                        // writes, with the current cell's name, so they compare equal with the
                        // wizard's strings.
                        moduleTargets.add("WebSphere:cell=" + AdminServiceFactory.getAdminService().getCellName() + (t instanceof MiddlewareClusterTarget
                                ? ",cluster=" + ((MiddlewareClusterTarget) t).getClusterName()
                                : ",node=" + ((MiddlewareServerTarget) t).getNodeName() + ",server=" + ((MiddlewareServerTarget) t).getServerName()));
                    }
                    targets.add(moduleTargets);
                }
            }
        }
        form.setAvailableModuleNames(names);
        form.setAvailableModuleContextRoot(roots);
        form.setAvailableModuleDeploymentTargets(targets);
        form.setAvailableModuleVirtualHosts(hosts);
    }

    /**
     * Removes from the config the middleware application editions selected in the collection (refId "A-editionE": the
     * documents of middlewareapps/A/middlewareappeditions/E), with an application left without editions, and saves.
     */
    public static void removeAppEditions(AbstractCollectionForm collection, WorkSpace workSpace) throws Exception {
        for (Object item : collection.getContents()) {
            MiddlewareAppsDetailForm form = (MiddlewareAppsDetailForm) item;
            RepositoryContext app = workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName() + "/middlewareapps/" + form.getName());
            // Items without a middleware application of that name, and items not selected, are
            // left alone.
            if (app == null || !Arrays.asList(collection.getSelectedObjectIds()).contains(form.getRefId())) continue;
            // editionAlias is the edition's folder name under middlewareappeditions.
            app.findContext("middlewareappeditions/" + form.getEditionAlias()).delete(true);
            // Removing the last edition also deletes the application's own context.
            if (editions(app, workSpace).isEmpty()) app.delete(true);
        }
        // A single save follows all the deletions.
        workSpace.save();
    }

    /** The editions (middlewareappeditions/E) of a middleware application's context. */
    private static List<RepositoryContext> editions(RepositoryContext app, WorkSpace workSpace) throws Exception {
        return app.getChildren(workSpace.getMetaData().getContextType("middlewareappeditions"));
    }

    /**
     * Fills the install wizard's deployment choices: the cell's virtual hosts and, as targets, its clusters and middleware
     * servers ("WebSphere:cell=C,cluster=N", "WebSphere:cell=C,node=N,server=S").
     */
    public static void loadDeployChoices(InstallMiddlewareAppForm form, WorkSpace workSpace) throws Exception {
        // For cell "c1" this prefix is "WebSphere:cell=c1".
        String cell = "WebSphere:cell=" + AdminServiceFactory.getAdminService().getCellName();
        form.setVirtualHostList(new ArrayList(Arrays.asList(WorkClassXDUtil.listVirtualHosts(workSpace))));
        ArrayList targets = new ArrayList();
        // Clusters come first, then servers.
        for (String cluster : DynamicClusterConfigUtil.getClusterNames(workSpace)) targets.add(cell + ",cluster=" + cluster);
        for (Object server : ConfigCollections.middlewareServers()) {
            // A server map with node "n1" and name "s1" gives
            // "WebSphere:cell=c1,node=n1,server=s1".
            targets.add(cell + ",node=" + ((Map) server).get("node") + ",server=" + ((Map) server).get("name"));
        }
        form.setAvailableTargets(targets);
    }
}
