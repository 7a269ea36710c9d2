package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.Iterator;
import java.util.Properties;

/**
 * The multi-cluster routing policies of this router (its server's proxyMultiClusterRoutingPolicy nodes) and the
 * selectors made for modules, which each module keeps in its transient properties under keys starting "MCRPSelector".
 */
public class MCRPManager {
    static final String SELECTOR_KEY = "MCRPSelector";

    private final XDTargetSelectorImpl selector;

    public MCRPManager(XDTargetSelectorImpl selector) {
        this.selector = selector;
    }

    /** Drops the selectors of every module, so they are made again from the current rules and policies. */
    public void clearMCRPSelectors() throws Exception {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        // Locks the target tree for the whole walk over cells, applications and modules.
        synchronized (selector.targetTree) {
            ODCNode[] cells = selector.targetTree.getRoot().getNodes(odc.cell);
            for (int c = 0; c < cells.length; c++) {
                ODCNode[] apps = cells[c].getNodes(odc.application);
                for (int a = 0; a < apps.length; a++) {
                    ODCNode[] wms = apps[a].getNodes(odc.webModule);
                    for (int w = 0; w < wms.length; w++) {
                        Properties p = wms[w].getTransientProperties();
                        // Properties is a Hashtable, whose methods lock on the table itself.
                        // Holding that lock keeps gets and puts out while keys are removed.
                        // Removing through the iterator avoids ConcurrentModificationException.
                        synchronized (p) {
                            for (Iterator i = p.keySet().iterator(); i.hasNext();) {
                                Object key = i.next();
                                // Every selector key goes, whatever suffix follows the prefix.
                                if (key instanceof String && ((String) key).startsWith(SELECTOR_KEY)) i.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /** The first policy of this router that applies to the module, or null. */
    public MCRPPolicy findApplicablePolicy(ODCNode mod) throws Exception {
        ODCNode me = TargetTree.getMyServer();
        // Without a server node for this router there are no policies.
        if (me == null) return null;
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCNode[] policies = me.getNodes(odc.proxyMultiClusterRoutingPolicy);
        for (int i = 0; i < policies.length; i++) {
            String value = (String) policies[i].getProperty(odc.proxyMCRPName);
            // Policy nodes without a name property are skipped.
            if (value == null) continue;
            // A policy is parsed again on each call, and the first one that applies, in node
            // order, wins.
            MCRPPolicy policy = new MCRPPolicy(value, selector);
            if (policy.appliesTo(mod)) return policy;
        }
        return null;
    }

    /** The module's selector of the policy, made on first use. */
    public MCRPSelector getMCRPSelector(MCRPPolicy policy, ODCNode mod, String suffix) throws Exception {
        Properties p = mod.getTransientProperties();
        // Each suffix gets its own selector under its own key. All of them are dropped by
        // clearMCRPSelectors.
        MCRPSelector s = (MCRPSelector) p.get(SELECTOR_KEY + suffix);
        if (s == null) {
            s = policy.createClusterSelector(mod, suffix);
            p.put(SELECTOR_KEY + suffix, s);
        }
        return s;
    }
}
