package com.ibm.ws.console.middlewareapps.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.fileservice.RemoteFile;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Browses the file system of a node for the install wizard. nodeName=N shows the file system roots of node N (the
 * deployment manager's node when empty); remoteFileName=P or parentName=P shows the folder P. The form's parentDir is
 * {shown folder, parent}, the parent being "nodeContext" above a root and "cellContext" above the roots.
 */
public class ExtendedBrowseRemoteNodesAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        MiddlewareAppsRemoteBrowseForm form = (MiddlewareAppsRemoteBrowseForm) actionForm;
        String folder = request.getParameter("remoteFileName") != null ? request.getParameter("remoteFileName") : request.getParameter("parentName");
        String node = request.getParameter("nodeName");
        // The node carries over while the user browses folders. It is chosen again only when
        // nodeName is given, when no folder is asked for, or when none is set yet.
        if (node != null || folder == null || form.getNode().length() == 0) {
            form.setNode(node != null && node.length() > 0 ? node : AdminServiceFactory.getAdminService().getNodeName());
        }
        ArrayList list = new ArrayList();
        // "nodeContext" is the parent given above a root, so going up from a root lists the roots
        // again.
        if (folder == null || folder.equals("nodeContext")) {
            for (File root : File.listRoots()) list.add(new RemoteFile(root, true));
            form.setParentDir(new ArrayList(Arrays.asList(new String[] { form.getNode(), "cellContext" })));
        } else {
            File dir = new File(folder);
            // listFiles returns null when the path is not a readable directory. The list is then
            // empty, but parentDir still names that path.
            File[] files = dir.listFiles();
            if (files != null) {
                // File sorts by its path name, so entries are listed in name order.
                Arrays.sort(files);
                for (File f : files) list.add(new RemoteFile(f, false));
            }
            String parent = dir.getParent() == null ? "nodeContext" : dir.getParent();
            form.setParentDir(new ArrayList(Arrays.asList(new String[] { dir.getPath(), parent })));
        }
        form.setRemoteFiles((RemoteFile[]) list.toArray(new RemoteFile[list.size()]));
        return mapping.findForward("success");
    }
}
