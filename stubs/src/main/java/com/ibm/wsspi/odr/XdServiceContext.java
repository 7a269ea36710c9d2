// Stand-in for the application server's on-demand router state of one request: where the router's classification put
// it, the target chosen for it, why none could be chosen, and what the filters decided.
package com.ibm.wsspi.odr;

import com.ibm.ws.odr.sip.SipOdrWorkloadRegulator;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.filter.ProxyServiceContext;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

import java.io.Serializable;

public class XdServiceContext {
    private final ProxyServiceContext context;
    private ODCNode clusterNode;
    private ODCNode transactionClassNode;
    private boolean affinity;
    private ReasonCode reasonCode;
    private StatusCodes error;
    private String suspendedBy;
    private final Serializable[] decisions = new Serializable[2];

    XdServiceContext(ProxyServiceContext context) { this.context = context; }

    /** The router's classification of the request: its cluster and transaction class, and whether it has affinity. */
    public void setClassification(ODCNode clusterNode, ODCNode transactionClassNode, boolean affinity) {
        this.clusterNode = clusterNode;
        this.transactionClassNode = transactionClassNode;
        this.affinity = affinity;
    }

    public ODCNode getClusterNode() { return clusterNode; }

    public ODCNode getTransactionClassNode() { return transactionClassNode; }

    public boolean isAffinity() { return affinity; }

    /** Why no target could be chosen, or null. */
    public ReasonCode getReasonCode() { return reasonCode; }

    public void setReasonCode(ReasonCode reasonCode) { this.reasonCode = reasonCode; }

    public void filterEntry(String name) { }

    public void filterExit() { }

    public void suspend(String by) { suspendedBy = by; }

    /** Who suspended the request, or null if it is not suspended. */
    public String getSuspendedBy() { return suspendedBy; }

    public void resume() {
        suspendedBy = null;
        context.resume();
    }

    /** Discards the request without an answer. */
    public StatusCodes drop() {
        return SipFilterStatusCode.STATUS_FILTER_DROP;
    }

    /** Answers the request with that status. */
    public void setError(StatusCodes status) { error = status; }

    /** Ends the request with that failure; this stand-in keeps no record of it. */
    public void setError(Exception e) { }

    public StatusCodes getError() { return error; }

    public TargetDescriptor getTargetDescriptor() {
        if (context instanceof SipProxyServiceContext) return ((SipProxyServiceContext) context).getTargetDescriptor();
        return ((HttpProxyServiceContext) context).getTargetDescriptor();
    }

    private void setTargetDescriptor(TargetDescriptor td) {
        if (context instanceof SipProxyServiceContext) ((SipProxyServiceContext) context).setTargetDescriptor(td);
        else ((HttpProxyServiceContext) context).setTargetDescriptor(td);
    }

    public void resetTargetDescriptor() { setTargetDescriptor(null); }

    /**
     * Chooses the target of a SIP request (keeping a target already chosen) as the router's SIP workload regulator
     * chooses it among the members of the request's cluster (HTTP requests get theirs from the target selector). With
     * none, the reason is NO_SERVERS_AVAILABLE and the result null; once the router found the servers short of memory
     * (MEMORY_OVERLOAD), none is chosen.
     */
    public TargetDescriptor selectTargetDescriptor() throws ODCException {
        TargetDescriptor td = getTargetDescriptor();
        if (td != null || clusterNode == null || reasonCode == ReasonCode.MEMORY_OVERLOAD) return td;
        td = SipOdrWorkloadRegulator.getInstance().select(clusterNode,
                ((SipProxyServiceContext) context).getMessage().getHeaderValue(SIPMessage.HDR_CALL_ID));
        reasonCode = td == null ? ReasonCode.NO_SERVERS_AVAILABLE : null;
        setTargetDescriptor(td);
        return td;
    }

    /**
     * Records the decision in slot i unless a retransmission of the message recorded one first, and returns the one
     * recorded.
     */
    public synchronized Serializable setDecision(int i, Serializable decision) {
        if (decisions[i] == null) decisions[i] = decision;
        return decisions[i];
    }

    public synchronized Serializable getDecision(int i) { return decisions[i]; }
}
