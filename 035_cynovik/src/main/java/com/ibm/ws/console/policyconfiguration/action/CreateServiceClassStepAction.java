package com.ibm.ws.console.policyconfiguration.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.servicepolicy.PerformanceGoal;
import com.ibm.websphere.models.config.servicepolicy.ServiceClass;
import com.ibm.websphere.models.config.servicepolicy.ServicepolicyFactory;
import com.ibm.websphere.models.config.servicepolicy.ServicepolicyPackage;
import com.ibm.websphere.models.config.servicepolicy.TransactionClass;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.util.Arrays;
import java.util.LinkedHashSet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The steps of the create service class (service policy) wizard after the first, by the mapping's parameter. "goal":
 * the goal values join the name, description, goal type and importance of the first step in the form the members and
 * confirm steps show. "finish": the service policy written to the config (cells/C/serviceclasses/N/serviceclass.xml)
 * with its goal and its transaction classes, and the workspace saved. Cancel on a step drops the wizard's forms and
 * shows the service policies.
 */
public class CreateServiceClassStepAction extends Action {
    private static final String[] FORMS = { "CreateServiceClassStep1Form", "CreateServiceClassStep3Form" };

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ServiceClassDetailForm form = (ServiceClassDetailForm) actionForm;
        HttpSession session = request.getSession();
        if (request.getParameter("button.cancel") != null) {
            for (String name : FORMS) session.removeAttribute(name);
            return mapping.findForward("cancelServiceClass");
        }
        if ("goal".equals(mapping.getParameter())) {
            ServiceClassDetailForm properties = (ServiceClassDetailForm) session.getAttribute(FORMS[0]);
            form.setName(properties.getName());
            form.setRefId(properties.getName());
            form.setDescription(properties.getDescription());
            form.setGoalType(properties.getGoalType());
            form.setImportance(properties.getImportance());
            form.setGoalValueString(form.getGoalValue());
            form.setGoalPercentString(form.getGoalPercent());
            form.setGoalDeltaValueString(form.getGoalDeltaValue());
            form.setGoalDeltaPercentString(form.getGoalDeltaPercent());
            form.setTimePeriodValueString(form.getTimePeriodValue());
        } else if ("finish".equals(mapping.getParameter())) {
            create(form, (WorkSpace) session.getAttribute("workspace"));
            for (String name : FORMS) session.removeAttribute(name);
        }
        return mapping.findForward("success");
    }

    private static void create(ServiceClassDetailForm form, WorkSpace ws) throws Exception {
        ServiceClass sc = (ServiceClass) EcoreUtil.create(ServicepolicyPackage.eINSTANCE.type("ServiceClass"));
        set(sc, "name", form.getName());
        set(sc, "description", form.getDescription());
        for (Object name : new LinkedHashSet(form.getTCNames())) { // the members step adds its default class on each showing
            TransactionClass tc = ServicepolicyFactory.eINSTANCE.createTransactionClass();
            tc.setName((String) name);
            sc.getTransactionClasses().add(tc);
        }
        String type = form.getGoalType();
        EObject goal = EcoreUtil.create(ServicepolicyPackage.eINSTANCE.type(type.equals("GOAL_TYPE_AVG_RESPONSE_TIME") ? "AverageResponseTimeGoal"
                : type.equals("GOAL_TYPE_PCT_RESPONSE_TIME") ? "PercentileResponseTimeGoal" : type.equals("GOAL_TYPE_QUEUETIME") ? "QueueTimeGoal"
                : type.equals("GOAL_TYPE_COMPLETIONTIME") ? "CompletionTimeGoal" : "DiscretionaryGoal"));
        if (goal instanceof PerformanceGoal) {
            set(goal, "importance", Arrays.asList(ConfigCollections.IMPORTANCE).indexOf(form.getImportance()));
            set(goal, "goalValue", Integer.valueOf(form.getGoalValue()));
            set(goal, "goalValueUnits", Math.max(0, Arrays.asList(ConfigCollections.UNITS).indexOf(form.getTimeInterval())));
            set(goal, "violationEnabled", form.isViolationEnabled());
            if (form.isViolationEnabled()) {
                set(goal, "goalDeltaValue", Integer.valueOf(form.getGoalDeltaValue()));
                set(goal, "goalDeltaValueUnits", Math.max(0, Arrays.asList(ConfigCollections.UNITS).indexOf(form.getGoalDeltaValueUnits())));
                set(goal, "timePeriodValue", Integer.valueOf(form.getTimePeriodValue()));
                set(goal, "timePeriodValueUnits", Math.max(0, Arrays.asList(ConfigCollections.UNITS).indexOf(form.getTimePeriodValueUnits())));
            }
            if (type.equals("GOAL_TYPE_PCT_RESPONSE_TIME")) set(goal, "goalPercent", Integer.valueOf(form.getGoalPercent()));
        }
        set(sc, "serviceClassGoal", goal);
        RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
        Resource resource = cell.create(ws.getMetaData().getContextType("serviceclasses"), form.getName()).getResourceSet()
                .createResource(URI.createURI("serviceclass.xml"));
        resource.getContents().add(sc);
        resource.save(null);
        ws.save();
    }

    private static void set(EObject object, String feature, Object value) {
        object.eSet(object.eClass().getEStructuralFeature(feature), value);
    }
}
