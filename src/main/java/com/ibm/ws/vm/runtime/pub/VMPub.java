/*
 * A published VM that also holds the links attached to it, in a list guarded by the object's lock.
 * It is built either from a received VMState or from a node, taking its name, MACs and memory size
 * from that node.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;

import java.util.ArrayList;
import java.util.Collection;

public class VMPub extends VMWithUtilization {

    private Collection<Link> fLinks = null;

    public VMPub(VMState vmState) {
        super(vmState.getVMID());
        fLinks = new ArrayList<Link>();
        update(vmState);
    }

    /**
     * Builds the state locally instead of receiving it: the id is "V:" plus the machine name, the
     * container is the given PM id, the status is powered on, and both float percentage arguments
     * are 100. The time stamp is set here because update(VMState) is not called.
     */
    public VMPub(NodePub pm, String pmId) {
        super("V:" + pm.getMachineName());
        fLinks = new ArrayList<Link>();

        setTimeStamp();

        fContainerId = pmId;
        fVMState = new VMState(fVMId, fVMId,
                               pm.getMACs(),
                               fContainerId,
                               100.0F, 100.0F,
                               pm.getMemSize(),
                               VMState.VMStatus.STATUS_POWERED_ON);
    }

    public synchronized void addLink(Link link) {
        fLinks.add(link);
    }

    public synchronized void removeLink(Link link) {
        fLinks.remove(link);
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public synchronized Collection<Link> getLinks() {
        return(fLinks);
    }
}
