package com.ibm.ws.console.middlewareapps.action;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.fileservice.RemoteFile;
import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerFileAdminUtils;
import com.ibm.wsspi.xd.agent.fileservice.FileService;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Browses the file system of a node for the install wizard, through the file service of the node's agent (nothing for
 * a node without one). nodeName=N shows the root "/" of node N (the deployment manager's node when empty), the file
 * service naming no other roots; remoteFileName=P or parentName=P shows the folder P of the form's node. The form's
 * parentDir is {shown folder, parent}, the parent being "nodeContext" above a root and "cellContext" above the roots.
 */
public class ExtendedBrowseRemoteNodesAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        MiddlewareAppsRemoteBrowseForm form = (MiddlewareAppsRemoteBrowseForm) actionForm;
        String folder = request.getParameter("remoteFileName") != null ? request.getParameter("remoteFileName") : request.getParameter("parentName");
        String node = request.getParameter("nodeName");
        // The browse page's links carry these values URL-encoded once more than the container decodes.
        if (folder != null) folder = URLDecoder.decode(folder, StandardCharsets.UTF_8);
        if (node != null) node = URLDecoder.decode(node, StandardCharsets.UTF_8);
        if (node != null || folder == null || form.getNode().length() == 0) {
            form.setNode(node != null && node.length() > 0 ? node : AdminServiceFactory.getAdminService().getNodeName());
        }
        FileService fs = MiddlewareServerAdminUtils.getXDAgentFileService(form.getNode());
        ArrayList list = new ArrayList();
        if (folder == null || folder.equals("nodeContext")) {
            if (fs != null) list.add(new RemoteFile(new File("/"), true, true));
            form.setParentDir(new ArrayList(Arrays.asList(new String[] { form.getNode(), "cellContext" })));
        } else {
            File dir = new File(folder);
            String[] names = null;
            try {
                names = fs != null ? fs.list(dir.getPath()) : null;
            } catch (IOException e) {
                // not a folder of the node: nothing to show
            }
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) list.add(new RemoteFile(new File(dir, name), false, isDirectory(fs, new File(dir, name).getPath())));
            }
            String parent = dir.getParent() == null ? "nodeContext" : dir.getParent();
            form.setParentDir(new ArrayList(Arrays.asList(new String[] { dir.getPath(), parent })));
        }
        form.setRemoteFiles((RemoteFile[]) list.toArray(new RemoteFile[list.size()]));
        return mapping.findForward("success");
    }

    /** Whether the node's file service stats the path as a directory (an entry it cannot stat is shown as a file). */
    private static boolean isDirectory(FileService fs, String path) {
        try {
            return fs.stat(path)[0] == MiddlewareServerFileAdminUtils.STAT_TYPE_DIRECTORY;
        } catch (IOException e) {
            return false;
        }
    }
}
