package com.ibm.ws.odr.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odr.util.TrUtil;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odr.XdServiceContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Regulates the SIP workload that this on-demand router forwards; initialised before the SIP filters are registered.
 * It spreads the dialogs of a cluster over its started servers by their weights in the target tree (smooth weighted
 * round robin: each turn every server gains its weight, the one with most is chosen and gives back the weights of
 * all), and keeps the dialogs the router routed (by Call-ID) until they end, so that their requests keep their server.
 */
public class SipOdrWorkloadRegulator {
    private static final TraceComponent tc = TrUtil.register(SipOdrWorkloadRegulator.class);
    private static final SipOdrWorkloadRegulator instance = new SipOdrWorkloadRegulator();

    private boolean initialized;
    /** the router's state of the first request of each dialog: its classification and target */
    private final Map<String, XdServiceContext> dialogs = new ConcurrentHashMap<String, XdServiceContext>();
    /** the credit of each server (node/server) in the weighted round robin */
    private final Map<String, int[]> credit = new HashMap<String, int[]>();

    public static SipOdrWorkloadRegulator getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (!initialized) {
            initialized = true;
            if (tc.isDebugEnabled()) Tr.debug(tc, "SIP workload regulator initialized");
        }
    }

    /** The dialog's first request went to its target. */
    public void dialogRouted(String callId, XdServiceContext first) {
        // A later dialog with the same Call-ID replaces the earlier one. ConcurrentHashMap throws
        // NullPointerException for a null Call-ID or context.
        dialogs.put(callId, first);
    }

    public void dialogEnded(String callId) {
        dialogs.remove(callId);
    }

    /** The router's state of the dialog's first request, or null when the dialog is not known or its server stopped. */
    public XdServiceContext getDialog(String callId) throws ODCException {
        // A null Call-ID counts as an unknown dialog, since ConcurrentHashMap rejects null keys.
        XdServiceContext first = callId == null ? null : dialogs.get(callId);
        // A target whose node or server is gone from the tree, or is not STARTED, drops the dialog
        // so its next request picks a new server.
        if (first != null && !isStarted(server(first.getTargetDescriptor()))) {
            dialogs.remove(callId);
            return null;
        }
        return first;
    }

    /**
     * The target of a SIP request classified to that cluster: the server of its dialog, else the next started server
     * of the cluster with a weight and a SIP transport. Null when there is none.
     */
    public synchronized TargetDescriptor select(ODCNode cluster, String callId) throws ODCException {
        XdServiceContext dialog = getDialog(callId);
        if (dialog != null) return dialog.getTargetDescriptor();
        ODCHelper odc = ODCHelper.getInstance();
        ODCNode best = null;
        int total = 0;
        for (ODCNode server : cluster.getChildren(odc.server)) {
            int weight = server.getIntProperty(odc.serverWeight);
            // Servers skipped here gain no credit this turn but keep whatever credit they already
            // had.
            if (!isStarted(server) || weight <= 0 || transport(server) == null) continue;
            int[] own = credit.get(key(server));
            if (own == null) credit.put(key(server), own = new int[1]);
            own[0] += weight;
            total += weight;
            // Only a strictly greater credit replaces the current choice, so ties go to the server
            // met first.
            if (best == null || own[0] > credit.get(key(best))[0]) best = server;
        }
        if (best == null) return null;
        // With weights A=2 and B=1: credits 2,1 pick A (then -1,1); 1,2 pick B (then 1,-1); 3,0
        // pick A (then 0,0); so the order is A,B,A.
        credit.get(key(best))[0] -= total;
        ODCNode transport = transport(best);
        return new TargetDescriptor(best.getParent().getName(), best.getName(), (String) transport.getProperty(odc.transportHost),
                transport.getIntProperty(odc.transportPort), "SIP");
    }

    /** The server's SIP transport (sipu, else sip), or null. */
    private static ODCNode transport(ODCNode server) throws ODCException {
        ODCHelper odc = ODCHelper.getInstance();
        ODCNode sip = null;
        for (ODCNode t : server.getChildren(odc.transport)) {
            // The first sipu transport wins at once; among several sip transports, the last one
            // found is kept.
            if ("sipu".equals(t.getProperty(odc.transportProtocol))) return t;
            if ("sip".equals(t.getProperty(odc.transportProtocol))) sip = t;
        }
        return sip;
    }

    private static String key(ODCNode server) throws ODCException {
        // Server names are unique only within a node, so the node name is part of the key.
        return server.getParent().getName() + "/" + server.getName();
    }

    private static ODCNode server(TargetDescriptor td) throws ODCException {
        ODCHelper odc = ODCHelper.getInstance();
        ODCNode node = td == null ? null : TargetTree.getMyCell().getNode(odc.node, td.getNodeName());
        return node == null ? null : node.getNode(odc.server, td.getServerName());
    }

    private static boolean isStarted(ODCNode server) throws ODCException {
        // Only the exact state STARTED counts; any other state, or a missing server, is treated as
        // stopped.
        return server != null && "STARTED".equals(server.getProperty(ODCHelper.getInstance().serverState));
    }
}
