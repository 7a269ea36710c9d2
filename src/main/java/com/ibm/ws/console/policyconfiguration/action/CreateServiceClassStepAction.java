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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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
 * The steps of the create service class (service policy) wizard after the first, by the mapping's parameter.
 * "properties": the name of the first step, given and no service policy's. "goal": the goal values join the name,
 * description, goal type and importance of the first step in the form the members and confirm steps show; those of a
 * performance goal are whole numbers. A step whose input fails these goes back to that step (the mapping's input) with
 * a message. "members": Add starts the transaction class wizard for this service policy (nextAction
 * "serviceClassMembers", which brings it back here), Remove takes the classes of StringToRemove (";;" between them)
 * out; the classes besides the default one are shown on the confirm step. "finish": the service policy written to the
 * config (cells/C/serviceclasses/N/serviceclass.xml) with its goal and its transaction classes (those the transaction
 * class wizard made, with their modules), and the workspace saved. Cancel on a step drops the wizard's forms and shows
 * the service policies.
 */
public class CreateServiceClassStepAction extends Action {
    /**
     * The order matters: FORMS[0] is the first step's form, which the goal step reads. Both forms
     * are dropped on cancel and after finish.
     */
    private static final String[] FORMS = { "CreateServiceClassStep1Form", "CreateServiceClassStep3Form" };

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ServiceClassDetailForm form = (ServiceClassDetailForm) actionForm;
        HttpSession session = request.getSession();
        // Cancel is checked before any step, so a cancelled post is neither validated nor written.
        if (request.getParameter("button.cancel") != null) {
            for (String name : FORMS) session.removeAttribute(name);
            return mapping.findForward("cancelServiceClass");
        }
        WorkSpace ws = (WorkSpace) session.getAttribute("workspace");
        ActionErrors errors = new ActionErrors();
        if ("properties".equals(mapping.getParameter())) {
            boolean inUse = false;
            // Every service policy is compared by exact, case-sensitive name.
            for (Object sc : ConfigCollections.serviceClasses(ws)) inUse |= ((ServiceClassDetailForm) sc).getName().equals(form.getName());
            // The name is trimmed only for this check, so "  " counts as empty while " Gold" is
            // kept as typed. The empty check comes first, so an empty name reports "required", not
            // "in use".
            if (form.getName().trim().length() == 0) errors.add("name", new ActionError("wizard.error.required"));
            else if (inUse) errors.add("name", new ActionError("wizard.error.inuse", form.getName()));
        } else if ("goal".equals(mapping.getParameter())) {
            // The goal step needs the first step's form in the session; without it this throws a
            // NullPointerException.
            ServiceClassDetailForm properties = (ServiceClassDetailForm) session.getAttribute(FORMS[0]);
            form.setName(properties.getName());
            form.setRefId(properties.getName());
            form.setDescription(properties.getDescription());
            form.setGoalType(properties.getGoalType());
            form.setImportance(properties.getImportance());
            // The String copies hold the values as entered, for the pages that show them.
            form.setGoalValueString(form.getGoalValue());
            form.setGoalPercentString(form.getGoalPercent());
            form.setGoalDeltaValueString(form.getGoalDeltaValue());
            form.setGoalDeltaPercentString(form.getGoalDeltaPercent());
            form.setTimePeriodValueString(form.getTimePeriodValue());
            // The LinkedHashMap keeps the fields in insertion order, so their errors come out in
            // page order.
            Map<String, String> values = new LinkedHashMap<String, String>(); // label key -> value, of the numbers a performance goal is written with
            // A discretionary goal is written with no numbers. A percentile goal needs the percent
            // as well, and the violation values are checked only when some goal value is required.
            if (!form.getGoalType().equals("GOAL_TYPE_DISCRETIONARY")) values.put("serviceclass.detail.goalvalue", form.getGoalValue());
            if (form.getGoalType().equals("GOAL_TYPE_PCT_RESPONSE_TIME")) values.put("serviceclass.detail.goalpercent", form.getGoalPercent());
            if (!values.isEmpty() && form.isViolationEnabled()) {
                values.put("serviceclass.violation.goaldeltavalue", form.getGoalDeltaValue());
                values.put("serviceclass.violation.timeperiodvalue", form.getTimePeriodValue());
            }
            for (Map.Entry<String, String> value : values.entrySet()) {
                // One to nine ASCII digits, so Integer.valueOf in create cannot overflow:
                // 999999999 passes, while "", "-5", "1.5" and "1234567890" fail. The error message
                // names the field by its label.
                if (!value.getValue().matches("\\d{1,9}")) errors.add(value.getKey(), new ActionError("wizard.error.number", getResources(request).getMessage(value.getKey())));
            }
        } else if ("members".equals(mapping.getParameter())) {
            // Add returns before the error check.
            if (request.getParameter("AddClicked") != null) { // the transaction class wizard, back to this step when it ends
                session.setAttribute("nextAction", "serviceClassMembers");
                return mapping.findForward("transactionClass");
            }
            // Names are removed by exact match, and names not in the list are ignored.
            if (request.getParameter("StringToRemove") != null) form.getTCNames().removeAll(Arrays.asList(request.getParameter("StringToRemove").split(";;")));
            ArrayList<String> added = new ArrayList<String>(form.getTCNames());
            // The default class "Default_TC_<name>" stays in TCNames but is left out of the
            // confirm text. For policy "Gold", "Default_TC_Gold" is hidden. Only its first
            // occurrence is removed.
            added.remove("Default_TC_" + form.getName());
            form.setSelectedTCsText(String.join(",", added));
        } else if ("finish".equals(mapping.getParameter())) {
            // The forms are dropped only after create returns. If create throws, they stay in the
            // session.
            create(form, ws);
            for (String name : FORMS) session.removeAttribute(name);
        }
        // Only the properties and goal steps add errors.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        return mapping.findForward("success");
    }

    /**
     * Builds the service policy from the wizard's form, writes it into a new serviceclasses
     * context of the cell, then saves the workspace.
     */
    private static void create(ServiceClassDetailForm form, WorkSpace ws) throws Exception {
        ServiceClass sc = (ServiceClass) EcoreUtil.create(ServicepolicyPackage.eINSTANCE.type("ServiceClass"));
        set(sc, "name", form.getName());
        set(sc, "description", form.getDescription());
        // Each name in TCNames becomes a transaction class. A class the transaction class wizard
        // made under that name is used, with its modules; otherwise a new, empty class is created.
        // If several match, the last one wins.
        for (Object name : form.getTCNames()) { // the members step adds its default class
            TransactionClass tc = ServicepolicyFactory.eINSTANCE.createTransactionClass();
            for (Object made : form.getTransactionClasses()) if (((TransactionClass) made).getName().equals(name)) tc = (TransactionClass) made;
            tc.setName((String) name);
            sc.getTransactionClasses().add(tc);
        }
        String type = form.getGoalType();
        // Any goal type not listed here, including "GOAL_TYPE_DISCRETIONARY", becomes a
        // DiscretionaryGoal.
        EObject goal = EcoreUtil.create(ServicepolicyPackage.eINSTANCE.type(type.equals("GOAL_TYPE_AVG_RESPONSE_TIME") ? "AverageResponseTimeGoal"
                : type.equals("GOAL_TYPE_PCT_RESPONSE_TIME") ? "PercentileResponseTimeGoal" : type.equals("GOAL_TYPE_QUEUETIME") ? "QueueTimeGoal"
                : type.equals("GOAL_TYPE_COMPLETIONTIME") ? "CompletionTimeGoal" : "DiscretionaryGoal"));
        // Only a performance goal gets numbers. The Integer.valueOf calls rely on the goal step's
        // digit check, and a value that never passed it throws NumberFormatException.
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
        // The document is attached to the new context's resource and saved before the workspace is
        // saved.
        RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
        Resource resource = cell.create(ws.getMetaData().getContextType("serviceclasses"), form.getName()).getResourceSet()
                .createResource(URI.createURI("serviceclass.xml"));
        resource.getContents().add(sc);
        resource.save(null);
        ws.save();
    }

    /**
     * Looks the feature up by its model name, so the names passed in must match the model's
     * features exactly.
     */
    private static void set(EObject object, String feature, Object value) {
        object.eSet(object.eClass().getEStructuralFeature(feature), value);
    }
}
