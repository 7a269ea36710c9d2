package com.ibm.ws.console.policyconfiguration.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.servicepolicy.ServiceClass;
import com.ibm.websphere.models.config.servicepolicy.TransactionClass;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The moves of transaction classes between service policies, as the service policy pages ask for them. MoveClicked:
 * the transaction classes of StringToMove (";;" between them) are kept and the service policy to move them to is
 * asked for ("select"). SCSelected: those classes move from their service policies to the service policy scName, the
 * workspace is saved and the service policies are shown ("success").
 */
public class ServiceClassDetailAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ServiceClassDetailForm form = (ServiceClassDetailForm) actionForm;
        if (request.getParameter("MoveClicked") != null) {
            // The names are kept in the form until a service policy is chosen.
            form.setSelectedTCsText(request.getParameter("StringToMove"));
            return mapping.findForward("select");
        }
        // SCSelected with no names kept moves nothing and only shows the service policies.
        if (request.getParameter("SCSelected") != null && form.getSelectedTCsText().length() > 0) {
            WorkSpace ws = (WorkSpace) request.getSession().getAttribute("workspace");
            RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
            ServiceClass to = (ServiceClass) ConfigCollections.document(cell.findContext("serviceclasses/" + request.getParameter("scName")), "serviceclass.xml");
            // Names are matched exactly, ";;" between them.
            List moved = Arrays.asList(form.getSelectedTCsText().split(";;"));
            for (Object context : cell.getChildren(ws.getMetaData().getContextType("serviceclasses"))) {
                // The loop walks a copy, so the list may change while the classes move.
                for (Object tc : new ArrayList(((ServiceClass) ConfigCollections.document((RepositoryContext) context, "serviceclass.xml")).getTransactionClasses())) {
                    if (moved.contains(((TransactionClass) tc).getName())) to.getTransactionClasses().add(tc);
                }
            }
            // Cleared so a repeated SCSelected moves nothing.
            form.setSelectedTCsText("");
            ws.save();
        }
        return mapping.findForward("success");
    }
}
