/*
 * Each request runs one wizard step, chosen by the first part of the mapping's parameter. All
 * steps share one form that Struts keeps in the session under the mapping's attribute name, plus
 * the session's workspace. The "type" step sets the type fields that later steps branch on. The
 * "deploy" step checks the name and edition and loads the choices. The "targets" step builds three
 * or four parallel per-module lists, and "finish" reads them by index. Removing the form from the
 * session, on Cancel or after finish, is what resets the wizard.
 */
package com.ibm.ws.console.middlewareapps.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareApp;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEditionState;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareClusterTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareServerTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareappPackage;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
import com.ibm.ws.console.middlewareapps.util.MiddlewareAppsUtil;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The steps of the middleware application install wizards, by the mapping's parameter. "type": the chosen type's wizard
 * (forward "wasce", "unmanaged" or "success" for the others; "cancel" on Cancel). "deploy": the deployment choices of
 * the cell for the deploy step ("deploy:T" for the wizard of type T), or the step before (the mapping's input) with a
 * message when its name or edition is empty or the name is an application's. "targets": the deploy step's script and Next:
 * the targets added (TargetsToAdd) or removed (TargetsToRemove, ";;" between them), the name filter, a module added
 * (AddModuleClicked: moduleToAdd, contextRootToAdd, virtualHostToAdd, deploymentTargetsToAdd; on a WASCE wizard's
 * Next without modules, the application's own web module on the chosen targets), the virtual host chosen for the
 * modules, the chosen scripts' names. "finish": the application and its edition written to the config
 * (cells/C/middlewareapps/A/middlewareapp.xml, middlewareappeditions/E/middlewareappedition.xml, unmanaged for the
 * unmanaged type) with the default work classes of the application and its modules, and the workspace saved. Cancel
 * on a step drops the wizard's form and starts again.
 */
public class InstallMiddlewareAppStepAction extends Action {
    /**
     * A separator row the deploy pages put into the current targets. The install step parses every
     * target as an ObjectName, and this string has no colon, so it must be removed before it gets
     * there.
     */
    private static final String SEPARATOR = "----------------------------------------";

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        InstallMiddlewareAppForm form = (InstallMiddlewareAppForm) actionForm;
        WorkSpace ws = (WorkSpace) request.getSession().getAttribute("workspace");
        // Cancel is checked before any form change. Removing the session attribute makes Struts
        // build a fresh form on the next request.
        if (request.getParameter("button.cancel") != null) {
            request.getSession().removeAttribute(mapping.getAttribute());
            return mapping.findForward("cancelInstall");
        }
        // Runs on every step, so a separator row posted back with the targets never stays in the
        // list.
        form.getCurrentTargets().remove(SEPARATOR); // the separator row the deploy pages add
        // For example, "deploy:WASCE" splits into {"deploy", "WASCE"}: the type becomes WASCE and
        // the type key becomes the prefix plus "wasce". A plain "targets" has length 1 and keeps
        // the type set by earlier steps.
        String[] step = mapping.getParameter().split(":"); // "deploy:WASCE": the deploy step of that type's wizard
        if (step.length > 1) {
            form.setType(step[1]);
            form.setTypeKey(MiddlewareAppsUtil.TYPE_KEY_PREFIX + step[1].toLowerCase());
        }
        switch (step[0]) {
        case "type":
            // The type page's Cancel arrives as installAction set to the localized button label,
            // so the comparison uses the message resource text rather than a fixed string.
            if (getResources(request).getMessage("appmanagement.button.cancel").equals(request.getParameter("installAction"))) return mapping.findForward("cancel");
            // The selected value is a type key, and getAppType maps it to the type name that the
            // later type checks compare against.
            form.setTypeKey(form.getSelectedAppType());
            form.setType(MiddlewareAppsUtil.getAppType(form.getSelectedAppType()));
            return mapping.findForward(form.getType().equals("WASCE") ? "wasce" : form.getType().equals("UNMANAGED") ? "unmanaged" : "success");
        case "deploy":
            boolean inUse = false; // the name and edition of the step before: given, and a name no application has
            // Every listed edition is compared by exact, case-sensitive name. Once any match sets
            // inUse through |=, it stays true.
            for (Object app : MiddlewareAppsUtil.listAppEditions(ws)) inUse |= ((MiddlewareAppsDetailForm) app).getName().equals(form.getName());
            ActionErrors errors = new ActionErrors();
            // trim makes a blank of spaces count as empty. Because of the else, at most one "name"
            // error is added, and the required error wins over the in-use error.
            if (form.getName().trim().length() == 0 || form.getEdition().trim().length() == 0) errors.add("name", new ActionError("wizard.error.required"));
            else if (inUse) errors.add("name", new ActionError("wizard.error.inuse", form.getName()));
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            MiddlewareAppsUtil.loadDeployChoices(form, ws);
            // Defaults to the first host only when none is chosen, so a choice made on an earlier
            // visit to this step is kept.
            if (form.getSelectedVirtualHost().length() == 0 && !form.getVirtualHostList().isEmpty()) form.setSelectedVirtualHost((String) form.getVirtualHostList().get(0));
            break;
        case "targets":
            // The contains check keeps a target that is already present from being added twice.
            // For example, "a;;b" adds a and b.
            for (Object target : split(request.getParameter("TargetsToAdd"))) if (!form.getCurrentTargets().contains(target)) form.getCurrentTargets().add(target);
            // removeAll drops every occurrence of each named target.
            form.getCurrentTargets().removeAll(split(request.getParameter("TargetsToRemove")));
            if (request.getParameter("NewNameFilterValue") != null) form.setNameFilter(request.getParameter("NewNameFilterValue"));
            // For a WASCE wizard, the application's own module is added only on a POST with no
            // modules yet. A GET that just renders the page adds nothing, and once one module
            // exists the list is no longer empty, so it is not added again.
            if (request.getParameter("AddModuleClicked") != null || ("WASCE".equals(form.getType()) && form.getAvailableModuleNames().isEmpty()
                    && "POST".equals(request.getMethod()))) {
                String module = request.getParameter("moduleToAdd");
                // Index i of the names, context roots, virtual hosts and (for types other than
                // WASCE) target lists describe one module. All of them are appended together so
                // install can read them by the same index. For example, name "shop" with no
                // moduleToAdd gives module "shop", root "/shop" and the selected host.
                form.getAvailableModuleNames().add(module != null ? module : form.getName());
                form.getAvailableModuleContextRoot().add(module != null ? request.getParameter("contextRootToAdd") : "/" + form.getName());
                form.getAvailableModuleVirtualHosts().add(module != null ? request.getParameter("virtualHostToAdd") : form.getSelectedVirtualHost());
                List targets = request.getParameter("deploymentTargetsToAdd") != null ? split(request.getParameter("deploymentTargetsToAdd")) : form.getCurrentTargets();
                // WASCE keeps one flat target list shared by all its modules. Other types add one
                // list per module, copied so that later edits to the current targets do not change
                // a module that was already added.
                if ("WASCE".equals(form.getType())) form.getAvailableModuleDeploymentTargets().addAll(targets);
                else form.getAvailableModuleDeploymentTargets().add(new ArrayList(targets));
            }
            // For WASCE, choosing a host sets every module's virtual host to it.
            if ("WASCE".equals(form.getType()) && request.getParameter("selectedVirtualHost") != null) Collections.fill(form.getAvailableModuleVirtualHosts(), form.getSelectedVirtualHost());
            // Only the uploaded files' names are kept, not their contents.
            if (form.getSetupScriptFile() != null) form.setSetupScript(form.getSetupScriptFile().getFileName());
            if (form.getCleanUpScriptFile() != null) form.setCleanUpScript(form.getCleanUpScriptFile().getFileName());
            break;
        case "finish":
            // The form is dropped only after install returns. If install throws, the exception
            // leaves execute and the wizard's form stays in the session.
            install(form, ws);
            request.getSession().removeAttribute(mapping.getAttribute());
            break;
        }
        // Every step that did not return earlier forwards to "success".
        return mapping.findForward("success");
    }

    private static List split(String list) {
        // Null or empty gives a new empty list. Otherwise one leading ";;" is removed before
        // splitting, so ";;a;;b" gives [a, b]. String.split drops trailing empty parts, so "a;;"
        // gives [a]. The result is an ArrayList, so callers can modify it.
        return list == null || list.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(list.replaceFirst("^;;", "").split(";;"))); // addModuleClicked leads with ";;"
    }

    /**
     * The order matters: the application context and document come first, then the edition
     * context, the modules, the edition document and the work classes. The workspace is saved
     * last, so it is saved only if every earlier step succeeds.
     */
    private static void install(InstallMiddlewareAppForm form, WorkSpace ws) throws Exception {
        RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
        // Creates the application's child context under the cell, of the middlewareapps type and
        // named after the application. The edition context is then created under it.
        RepositoryContext app = cell.create(ws.getMetaData().getContextType("middlewareapps"), form.getName());
        MiddlewareApp model = (MiddlewareApp) create("MiddlewareApp");
        model.setName(form.getName());
        model.setType(form.getType());
        save(app, "middlewareapp.xml", model);
        RepositoryContext editionContext = app.create(ws.getMetaData().getContextType("middlewareappeditions"), form.getEdition());
        // Only the UNMANAGED type gets the unmanaged edition class. Every other type gets the
        // managed one.
        MiddlewareAppEdition edition = (MiddlewareAppEdition) create(form.getType().equals("UNMANAGED") ? "UnmanagedMiddlewareAppEdition" : "ManagedMiddlewareAppEdition");
        edition.setName(form.getEdition());
        edition.setState(MiddlewareAppEditionState.ACTIVE_LITERAL);
        // When no module list was built, the single module from the deploy step fields is appended
        // to the form's lists. The module loop and the work class loop below then both see it.
        if (form.getAvailableModuleNames().isEmpty() && form.getModuleName().length() > 0) { // the one module of the deploy step
            form.getAvailableModuleNames().add(form.getModuleName());
            form.getAvailableModuleContextRoot().add(form.getContextRoot());
            form.getAvailableModuleVirtualHosts().add(form.getSelectedVirtualHost());
            form.getAvailableModuleDeploymentTargets().add(new ArrayList(form.getCurrentTargets()));
        }
        for (int i = 0; i < form.getAvailableModuleNames().size(); i++) {
            MiddlewareWebModule module = (MiddlewareWebModule) create("MiddlewareWebModule");
            module.setName((String) form.getAvailableModuleNames().get(i));
            module.setContextRoot((String) form.getAvailableModuleContextRoot().get(i));
            module.setVirtualHostName((String) form.getAvailableModuleVirtualHosts().get(i));
            // WASCE modules all take the shared flat list. Other types take the i-th nested list.
            List targets = form.getType().equals("WASCE") ? form.getAvailableModuleDeploymentTargets() : (List) form.getAvailableModuleDeploymentTargets().get(i);
            for (Object target : targets) {
                // Each target is an ObjectName string. For example, "d:node=n1,server=s1" has no
                // cluster key and becomes a server target with node n1 and server s1. A target
                // with a cluster key becomes a cluster target.
                Hashtable<String, String> keys = new ObjectName((String) target).getKeyPropertyList();
                if (keys.containsKey("cluster")) {
                    MiddlewareClusterTarget cluster = (MiddlewareClusterTarget) create("MiddlewareClusterTarget");
                    cluster.setClusterName(keys.get("cluster"));
                    module.getTargets().add(cluster);
                } else {
                    MiddlewareServerTarget server = (MiddlewareServerTarget) create("MiddlewareServerTarget");
                    server.setNodeName(keys.get("node"));
                    server.setServerName(keys.get("server"));
                    module.getTargets().add(server);
                }
            }
            edition.getModules().add(module);
        }
        save(editionContext, "middlewareappedition.xml", edition);
        // Both the service and the routing work class managers of this edition get the same
        // defaults.
        WorkClassManager[] managers = { WorkClassManagerFactory.getMiddlewareAppServiceWorkClassManager(ws, form.getName(), form.getEdition()),
                WorkClassManagerFactory.getMiddlewareAppRoutingWorkClassManager(ws, form.getName(), form.getEdition()) };
        for (WorkClassManager manager : managers) {
            // First a default HTTP work class named after the application, then a default member
            // for each module name, including one added at the fallback above.
            DefaultWorkClassCreationUtil.createDefaultWC(form.getName(), WorkClassType.HTTPWORKCLASS_LITERAL, manager, form.getName());
            for (Object module : form.getAvailableModuleNames()) {
                DefaultWorkClassCreationUtil.addDefaultWCM((String) module, form.getName(), WorkClassType.HTTPWORKCLASS_LITERAL, manager, form.getEdition());
            }
        }
        ws.save();
    }

    private static EObject create(String type) {
        // Creates an instance of the middlewareapp package's class with that name, using EMF's
        // generic factory.
        return EcoreUtil.create(MiddlewareappPackage.eINSTANCE.type(type));
    }

    private static void save(RepositoryContext context, String document, EObject root) throws Exception {
        // The document name is a relative URI resolved inside the context's resource set.
        // save(null) writes with the default options.
        Resource resource = context.getResourceSet().createResource(URI.createURI(document));
        resource.getContents().add(root);
        resource.save(null);
    }
}
