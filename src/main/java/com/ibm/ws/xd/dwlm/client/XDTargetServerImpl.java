package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.dwlm.client.TargetServerImpl;
import com.ibm.wsspi.channel.framework.ChannelFramework;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.Properties;

/**
 * A server as the router sees it: its state, its maintenance mode ("affinity" keeps only its session traffic, any
 * other mode but "false" and the in-progress ones takes it out) and what its memory overload protection admits.
 */
public class XDTargetServerImpl extends TargetServerImpl {
    private final XDTargetSelectorImpl selector;
    private final XDODCHelper odc;
    /**
     * All of this state is volatile because request threads read it without a lock while updates
     * write it. The two mode flags are written one after the other, not together.
     */
    private volatile String serverState;
    private volatile boolean affinityMM;
    private volatile boolean breakMM;
    private volatile Integer maxImportance;
    private volatile Integer percentageMemUsed;

    public XDTargetServerImpl(ODCNode serverNode, Properties props, ChannelFramework chanFW, XDTargetSelectorImpl selector)
        throws Exception {
        super(serverNode, props, chanFW);
        this.selector = selector;
        odc = XDODCHelper.getXdInstance();
        serverState = (String) serverNode.getProperty(odc.serverState);
        // odc must be set before setMM and refreshAdmissionControl, since both read their property
        // keys from it.
        setMM(serverNode);
        refreshAdmissionControl();
    }

    public void setServerState(String state) { serverState = state; }

    public boolean isStarted() { return "STARTED".equals(serverState); }

    /** Reads the maintenance mode of the server node. */
    public void setMM(ODCNode serverNode) throws ODCException {
        String mm = (String) serverNode.getProperty(odc.serverMaintenanceMode);
        affinityMM = "affinity".equals(mm);
        // For example, "affinity" sets only affinityMM and "true" sets only breakMM. Null, "false"
        // or any value containing "inprogress" sets neither.
        breakMM = mm != null && !mm.equals("false") && !affinityMM && mm.indexOf("inprogress") < 0;
    }

    public boolean isAffinityMM() { return affinityMM; }

    public boolean isBreakMM() { return breakMM; }

    /** Reads the highest importance level the server admits and how much of its memory it uses. */
    public void refreshAdmissionControl() throws ODCException {
        // Either value is null when the node lacks the property. toString then prints null for it.
        maxImportance = (Integer) serverNode.getProperty(odc.serverMaxImportanceLevel);
        percentageMemUsed = (Integer) serverNode.getProperty(odc.serverPercentageMemUsed);
    }

    public void setMaxImportance(int max) { maxImportance = Integer.valueOf(max); }

    /** Started, in no maintenance mode that keeps new requests away, and with weight. */
    public boolean takesNewRequests() { return isStarted() && !breakMM && !affinityMM && getWeight() > 0; }

    public void addToAllClusters() throws Exception {
        ODCNode node = getMyODCNode();
        if (node == null) return;
        // Each running module of this server is announced to the selector again.
        for (ODCNode mod : selector.getRunningModules(node)) selector.serverStartedRunningModule(node, mod);
    }

    public String toString() {
        return super.toString() + "[" + serverState + ", weight=" + getWeight() + (affinityMM ? ", affinity MM" : "")
            + (breakMM ? ", MM" : "") + ", maxImportance=" + maxImportance + ", memUsed=" + percentageMemUsed + "%]";
    }
}
