package com.ibm.ws.console.policyconfiguration.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Starts the transaction class wizard in the service policy of the session's ServiceClassDetailForm: the wizard pages
 * read that policy when nextAction is "success". Without a policy the service policies are shown ("collection").
 */
public class CreateTransactionClassAction extends Action {
    /**
     * With nextAction "success", the step action adds the class straight to the session's service
     * policy and saves it. The service policy wizard sets "serviceClassMembers" instead.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        if (request.getSession().getAttribute("ServiceClassDetailForm") == null) return mapping.findForward("collection");
        request.getSession().setAttribute("nextAction", "success");
        return mapping.findForward("success");
    }
}
