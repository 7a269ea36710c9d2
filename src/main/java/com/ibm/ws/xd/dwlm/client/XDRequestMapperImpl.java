package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/** Maps a request to the URI node of the target tree that serves it. */
public class XDRequestMapperImpl {
    /**
     * Sets on the context the URI node (with its module, application and cell) of the longest URI pattern that
     * matches the request among all applications of the tree, or no URI node if none does.
     */
    public void mapRequest(HttpRequestMessage request, XDDWLMClientServiceContextImpl ctx) throws Exception {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        HttpRequestClassification classification = HttpRequestClassification.getInstance();
        ODCTree tree = TargetTree.getTree();
        ODCNode best = null;
        // The start value is -1 so that even a match of length 0 is taken.
        int bestLength = -1;
        // The tree is locked so that nodes cannot come or go during the walk.
        synchronized (tree) {
            ODCNode[] cells = tree.getRoot().getNodes(odc.cell);
            for (int c = 0; c < cells.length; c++) {
                ODCNode[] apps = cells[c].getNodes(odc.application);
                for (int a = 0; a < apps.length; a++) {
                    ODCNode uri = classification.appMatch(apps[a], ctx);
                    if (uri == null) continue;
                    String ctxRoot = (String) uri.getParent().getProperty(odc.webModuleContextRoot);
                    int length = (ctxRoot == null ? 0 : ctxRoot.length()) + uri.getName().length();
                    if (length > bestLength) {
                        best = uri;
                        bestLength = length;
                    }
                }
            }
        }
        // With no match a null node is set, which clears only the URI node.
        ctx.setODCNode(best, true);
    }
}
