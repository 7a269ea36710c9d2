// Stand-in for the application server's console collection action: prepares the search of the collection table (the
// session's searchFilter, the column searched, and searchList, the search choices) and shows the mapping's "success"
// forward. The collection form's contents are filled by the product's own actions.
package com.ibm.ws.console.core.action;

import java.util.ArrayList;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GenericCollectionAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        String filter = request.getParameter("searchFilter");
        if (filter != null || session.getAttribute("searchFilter") == null) session.setAttribute("searchFilter", filter == null ? "" : filter);
        if (session.getAttribute("searchList") == null) session.setAttribute("searchList", new ArrayList());
        return mapping.findForward("success");
    }
}
