package com.ibm.ws.console.policyconfiguration.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.servicepolicy.ServiceClass;
import com.ibm.websphere.models.config.servicepolicy.ServicepolicyFactory;
import com.ibm.websphere.models.config.servicepolicy.ServicepolicyPackage;
import com.ibm.websphere.models.config.servicepolicy.TransactionClass;
import com.ibm.websphere.models.config.servicepolicy.TransactionClassModule;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.policyconfiguration.form.TransactionClassDetailForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.wsmm.proxy.WsmmOdcMgr;
import java.util.ArrayList;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The steps of the transaction class wizard after the first, by the mapping's parameter. "members": the members step
 * for the application and web module asked for (appName, mod; the first ones to start with), with the URIs added
 * (uriStringToAdd, newFilterValue) or removed (uriStringToRemove, ";;" between them) by the page's script. "confirm":
 * the summary of the chosen URIs. "finish": the transaction class is added to the service policy of the wizard, with
 * the chosen URIs as one module (id "tc:!:app:!:module", as the tree builder and the request flow read it), and the
 * workspace saved; in the service policy wizard (nextAction "serviceClassMembers") the class joins that wizard's policy
 * and its members step is shown again. The first step's post (the mapping's input) comes back with a message when the
 * name is empty or a transaction class's. Cancel on a step drops the wizard's form and shows the service policies (the
 * members step in the service policy wizard).
 */
public class CreateTransactionClassStepAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        TransactionClassDetailForm form = (TransactionClassDetailForm) actionForm;
        // Outside the service policy wizard, the wizard form below is not read.
        String next = (String) request.getSession().getAttribute("nextAction"); // "success", or "serviceClassMembers" in the service policy wizard
        ServiceClassDetailForm wizard = (ServiceClassDetailForm) request.getSession().getAttribute("CreateServiceClassStep3Form");
        if (request.getParameter("button.cancel") != null) {
            request.getSession().removeAttribute(mapping.getAttribute());
            // A standalone wizard cancels to the service policies. Inside the service policy
            // wizard, it goes back to that wizard's members step.
            return mapping.findForward("success".equals(next) ? "cancelTransactionClass" : next);
        }
        WorkSpace ws = (WorkSpace) request.getSession().getAttribute("workspace");
        // Only the first step's mapping has an input, so only that post is validated.
        if (mapping.getInput() != null) { // the first step's post: a name, one no transaction class has
            ArrayList names = WorkClassConfigUtils.listTransactionClasses(ws);
            // Inside the service policy wizard, classes already added there count as taken even
            // though they are not in the config yet.
            if (!"success".equals(next)) names.addAll(wizard.getTCNames());
            ActionErrors errors = new ActionErrors();
            if (form.getName().trim().length() == 0) errors.add("name", new ActionError("wizard.error.required"));
            else if (names.contains(form.getName())) errors.add("name", new ActionError("wizard.error.inuse", form.getName()));
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }
        // The separator is removed on every post, so it never becomes a URI.
        form.getSelectedURIs().remove("-------------------------------------------"); // the separator row the members page adds
        if ("members".equals(mapping.getParameter())) {
            String[] apps = ApplicationUtil.listApplications(ws);
            String app = request.getParameter("appName") != null ? request.getParameter("appName") : form.getSelectedApp();
            // The appName parameter wins over the form's value. An empty app takes the first
            // application, or stays "" when there are none.
            if (app.length() == 0 && apps.length > 0) app = apps[0];
            String[] modules = ApplicationUtil.listWebModuleNames(app, ws);
            // After an application change, the posted module belongs to the old application, so it
            // is ignored. An unknown module falls back to the first module, or to "".
            String module = request.getParameter("mod") != null && !"true".equals(request.getParameter("AppChanged")) ? request.getParameter("mod")
                    : form.getSelectedMod();
            if (!Arrays.asList(modules).contains(module)) module = modules.length > 0 ? modules[0] : "";
            form.setAppNamesToShow(new ArrayList(Arrays.asList(apps)));
            form.setSelectedApp(app);
            form.setWebModNamesToShow(new ArrayList(Arrays.asList(modules)));
            form.setSelectedMod(module);
            // Without a module, the context root and URI list stay empty.
            form.setContextRoot(module.length() > 0 ? ApplicationUtil.getContextRoot(app, module, ws) : "");
            form.setUrisToShow(new ArrayList(module.length() > 0 ? Arrays.asList(ApplicationUtil.listURIs(app, module, ws)) : Arrays.asList()));
            // Both parameters add ";;"-separated URIs, skipping empty entries and ones already
            // chosen. Additions come before removals, so a URI in both ends up removed.
            String[] changes = { request.getParameter("uriStringToAdd"), request.getParameter("newFilterValue") };
            for (String add : changes) {
                for (String uri : add == null ? new String[0] : add.split(";;")) if (uri.length() > 0 && !form.getSelectedURIs().contains(uri)) form.getSelectedURIs().add(uri);
            }
            String remove = request.getParameter("uriStringToRemove");
            if (remove != null) form.getSelectedURIs().removeAll(Arrays.asList(remove.split(";;")));
        } else if ("confirm".equals(mapping.getParameter())) {
            form.setSelectedURIsText(String.join(", ", (ArrayList<String>) form.getSelectedURIs()));
        } else {
            // Any other parameter finishes the wizard.
            TransactionClass tc = ServicepolicyFactory.eINSTANCE.createTransactionClass();
            tc.setName(form.getName());
            tc.setDescription(form.getDescription());
            // A class with no chosen URIs gets no module. Otherwise all chosen URIs, even those
            // picked under an earlier module, go into the module selected last.
            if (!form.getSelectedURIs().isEmpty()) {
                TransactionClassModule module = (TransactionClassModule) EcoreUtil.create(ServicepolicyPackage.eINSTANCE.type("TransactionClassModule"));
                module.eSet(module.eClass().getEStructuralFeature("id"), WsmmOdcMgr.makeTcmId(form.getName(), form.getSelectedApp(), form.getSelectedMod()));
                module.getURIs().addAll(form.getSelectedURIs());
                tc.getTransactionClassModules().add(module);
            }
            // The class is appended to the first root of the policy's serviceclass.xml, which must
            // be the ServiceClass, and the workspace is saved at once.
            if ("success".equals(next)) {
                String sc = ((ServiceClassDetailForm) request.getSession().getAttribute("ServiceClassDetailForm")).getName();
                ((ServiceClass) ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName() + "/serviceclasses/" + sc).getResourceSet()
                        .getResource(URI.createURI("serviceclass.xml"), true).getContents().get(0)).getTransactionClasses().add(tc);
                ws.save();
            } else { // the service policy wizard writes it with the policy
                // Both the name and the class are added, because the service policy wizard's
                // create matches them by name.
                wizard.getTCNames().add(tc.getName());
                wizard.getTransactionClasses().add(tc);
            }
            // The form is dropped so the next wizard starts empty.
            request.getSession().removeAttribute(mapping.getAttribute());
            return mapping.findForward(next);
        }
        return mapping.findForward("success");
    }
}
