package com.ibm.ws.console.xdcore.action;

import com.ibm.ws.console.appmanagement.form.AppInstallForm;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
import com.ibm.ws.console.middlewareapps.util.MiddlewareAppsUtil;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.console.xdcore.form.RuleDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.console.xdoperations.prefs.PreferencesDetailForm;
import com.ibm.ws.console.xdoperations.util.PreferencesUtil;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows a console screen (the mapping's "success" forward) with its form bean filled from the session's config
 * workspace. The mapping's parameter names what the form holds: a collection of ConfigCollections (the table's rows),
 * "appTypes", "appEditions", "modules", "workClasses", "editions" (of the application named by the request's appName),
 * "serviceClassNames", "transactionClasses" (the actions a rule can map to) or "preferences"; "removeAppEditions" fills
 * none: the remove screen's OK removes the editions chosen there.
 */
public class ConfigFormAction extends GenericCollectionAction {
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        // This is the session's config workspace; every branch reads from it.
        WorkSpace ws = (WorkSpace) session.getAttribute("workspace");
        // Switching on a null String throws NullPointerException, so every mapping using this
        // action must set a parameter.
        switch (mapping.getParameter()) {
        case "appTypes":
            ((InstallMiddlewareAppForm) form).setAppTypeList(MiddlewareAppsUtil.getAppTypeKeys());
            break;
        case "appEditions":
            ((AbstractCollectionForm) form).setContents(MiddlewareAppsUtil.listAppEditions(ws));
            break;
        case "removeAppEditions": // OK on the remove screen: the editions chosen there go; OK and Cancel show the editions
            // Only the OK button removes anything. Cancel reaches the same forward with nothing
            // removed.
            if (request.getParameter("appmanagement.button.confirm.ok") != null) {
                MiddlewareAppsUtil.removeAppEditions((AbstractCollectionForm) session.getAttribute("com.ibm.ws.console.middlewareapps.removeCollection"), ws);
            }
            break;
        case "modules":
            MiddlewareAppsUtil.loadModules((MiddlewareAppsDetailForm) form, ws);
            break;
        case "workClasses":
            // This returns before loading and before the superclass call, so the wizard opens
            // without the collection being filled.
            if (request.getParameter("NewClicked") != null) return mapping.findForward("new"); // the New button: the work class wizard
            WorkClassConfigUtils.loadWorkClasses((WorkClassCollectionForm) form, ws);
            break;
        case "editions":
            ((AppInstallForm) form).setSelectedList(ApplicationUtil.listApplicationEditions(request.getParameter("appName"), ws));
            break;
        case "serviceClassNames":
            ((ServiceClassDetailForm) form).getSCNamesToShow().clear();
            for (Object sc : ConfigCollections.serviceClasses(ws)) ((ServiceClassDetailForm) form).getSCNamesToShow().add(((ServiceClassDetailForm) sc).getName());
            break;
        case "transactionClasses":
            ((RuleDetailForm) form).setMatchActionList(WorkClassConfigUtils.listTransactionClasses(ws));
            break;
        case "preferences":
            ((PreferencesDetailForm) form).setPropertyGroup(PreferencesUtil.getDashboardPreferences(ws));
            break;
        // Any other parameter must be a collection name of ConfigCollections.list; an unknown one
        // throws IllegalArgumentException.
        default:
            ((AbstractCollectionForm) form).setContents(ConfigCollections.list(mapping.getParameter(), ws));
        }
        // Every branch except New ends in the superclass's handling.
        return super.execute(mapping, form, request, response);
    }
}
