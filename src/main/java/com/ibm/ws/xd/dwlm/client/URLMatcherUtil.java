package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.List;

/** Fills URL matchers from the target tree. */
public class URLMatcherUtil {
    /**
     * Adds the URIs of the routing-enabled web modules deployed to the cluster, under their virtual host groups;
     * vhostMatchers holds the virtual host matchers made so far, so each group is added once.
     */
    public static void addToURLMatcherForCluster(XDURLMatcher matcher, ODCNode cluster, List vhostMatchers) throws Exception {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCNode[] wms = cluster.getNodes(odc.webModule);
        for (int i = 0; i < wms.length; i++) {
            ODCNode vhg = wms[i].getNode(odc.vhostGroup);
            // Only an explicit FALSE disables routing; a missing property counts as enabled.
            // Modules without a virtual host group are skipped.
            if (Boolean.FALSE.equals(wms[i].getProperty(odc.webModuleRoutingEnabled)) || vhg == null) continue;
            XDVHostMatcher vhost = null;
            // Matchers are found by their group's path.
            for (Object m : vhostMatchers) if (((XDVHostMatcher) m).getName().equals(vhg.getPath())) vhost = (XDVHostMatcher) m;
            if (vhost == null) {
                vhost = new XDVHostMatcher(vhg.getPath());
                ODCNode[] vhosts = vhg.getNodes(odc.vhost);
                for (int j = 0; j < vhosts.length; j++)
                    vhost.put((String) vhosts[j].getProperty(odc.vhostHost), vhosts[j].getIntProperty(odc.vhostPort));
                vhostMatchers.add(vhost);
                // A group's matcher is added to the URL matcher only once, when it is first made.
                matcher.addVHostMatcher(vhost);
            }
            String ctxRoot = (String) wms[i].getProperty(odc.webModuleContextRoot);
            ODCNode[] uris = wms[i].getNodes(odc.uri);
            for (int j = 0; j < uris.length; j++) vhost.getURIMatcher().put((ctxRoot == null ? "" : ctxRoot) + uris[j].getName(), uris[j]);
        }
    }
}
