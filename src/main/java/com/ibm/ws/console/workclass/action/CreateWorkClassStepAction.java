package com.ibm.ws.console.workclass.action;

import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.util.WorkClassManagerUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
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

/**
 * The steps of the create work class wizard after the first, by the mapping's parameter, for the application (or
 * router) of the session's work class collection. "members": the members step for the module asked for (mod; the
 * first one to start with; on the first step's post, the mapping's input, that step again with a message when the name is empty or a work
 * class's of the collection), with the URIs added (matchStringToAdd, newFilterValue) or removed (matchStringToRemove,
 * as shown, ";;" between them) by the page's script, kept as "module:!:URI". "finish": the work class created through
 * the collection's work class manager with its default match action and one module per chosen module (its URIs as
 * the match expression), and the workspace saved. Cancel on a step drops the wizard's form and shows the collection.
 */
public class CreateWorkClassStepAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        WorkClassDetailForm form = (WorkClassDetailForm) actionForm;
        HttpSession session = request.getSession();
        // Cancel is checked before the collection form or the manager is read, so it never touches
        // the workspace.
        if (request.getParameter("button.cancel") != null) {
            session.removeAttribute(mapping.getAttribute());
            return mapping.findForward("cancelWorkClass");
        }
        WorkSpace ws = (WorkSpace) session.getAttribute("workspace");
        WorkClassCollectionForm collection = (WorkClassCollectionForm) session.getAttribute("WorkClassCollectionForm");
        String app = collection.getApplicationName();
        // An empty edition falls back to the application name. For example, edition "" with
        // application "A" gives "A". This value also goes into each module ID at finish.
        String edition = collection.getEdition().length() > 0 ? collection.getEdition() : app;
        WorkClassManager manager = WorkClassManagerUtil.getWorkClassManager(collection.getWCScope(), collection.getWCView(), app, ws, edition,
                collection.getODRName(), collection.getNodeName());
        if (mapping.getInput() != null) { // the first step's post: a name, one no work class of the collection has
            ActionErrors errors = new ActionErrors();
            // Only the empty check trims. The in-use check and the stored name use the name as
            // typed, so "  " is reported as required.
            if (form.getName().trim().length() == 0) errors.add("name", new ActionError("wizard.error.required"));
            else if (manager.hasWorkClassIgnoreCase(form.getName())) errors.add("name", new ActionError("wizard.error.inuse", form.getName()));
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }
        if ("members".equals(mapping.getParameter())) {
            if (request.getParameter("mod") != null) form.setSelectedMod(request.getParameter("mod"));
            WorkClassConfigUtils.loadMembers(form, collection, ws);
            session.setAttribute("requestType", "HTTP");
            session.setAttribute("isEJBModule", Boolean.FALSE);
            // Both parameters are handled alike. A missing one adds nothing, and an empty piece,
            // as in "a;;;;b", is skipped. A match already kept is not added twice, so a repeated
            // post adds no duplicates.
            for (String add : new String[] { request.getParameter("matchStringToAdd"), request.getParameter("newFilterValue") }) {
                for (String uri : add == null ? new String[0] : add.split(";;")) {
                    // For example, module "m.war" and URI "/a" give "m.war", then DELIM, then
                    // "/a".
                    String match = form.getSelectedMod() + WorkClassConfigUtils.DELIM + uri;
                    if (uri.length() > 0 && !form.getModMatches().contains(match)) form.getModMatches().add(match);
                }
            }
            String remove = request.getParameter("matchStringToRemove");
            if (remove != null) {
                List shown = WorkClassConfigUtils.formatMatchesForDisplay(form.getModMatches(), null, null, null, form.getType(), 0);
                // This runs backwards so that remove(i) never shifts entries not yet checked. It
                // relies on the shown list having the same size and order as modMatches, so index
                // i names the same match in both.
                for (int i = shown.size() - 1; i >= 0; i--) if (Arrays.asList(remove.split(";;")).contains(shown.get(i))) form.getModMatches().remove(i);
            }
        } else if ("finish".equals(mapping.getParameter())) {
            // The work class is created first because the modules are added to it by name. If
            // anything below throws, the workspace is not saved and the form stays in the session.
            manager.createWorkClass(form.getName(), form.getType(), WorkClassManagerUtil.createDefaultMatchAction(app, manager), "");
            Map<String, String> expressions = new LinkedHashMap<String, String>(); // module -> its URIs, comma-separated
            for (Object match : form.getModMatches()) {
                // The limit of 2 keeps a URI that itself contains DELIM whole. Every entry is
                // expected to contain DELIM.
                String[] parts = ((String) match).split(WorkClassConfigUtils.DELIM, 2);
                // URIs of one module are joined in the order they were added, and modules keep the
                // order of their first match. For example, m:/a, n:/b, m:/c give m "/a,/c" and n
                // "/b".
                expressions.merge(parts[0], parts[1], (a, b) -> a + "," + b);
            }
            for (Map.Entry<String, String> module : expressions.entrySet()) {
                manager.addWorkClassModule(form.getName(), WorkClassXDUtil.generateWorkClassModuleId(form.getName(), edition, module.getKey()),
                        module.getKey(), module.getValue());
            }
            ws.save();
            // The form is dropped only after the save returns, so a failed save leaves the
            // wizard's data in place.
            session.removeAttribute(mapping.getAttribute());
        }
        return mapping.findForward("success");
    }
}
