/*
 * Receives activity messages that carry physical-machine and virtual-machine state and
 * utilization, and applies them to the sensor state inherited from VVStateSensorImpl. init
 * registers an anonymous MessageListener with the in-process publisher; a P2P setup path instead
 * builds a messaging client around a Peer found by a cell, node and process resource name. Each
 * arriving message goes through newHandler: a collection payload is treated as a snapshot by
 * processAM, which can also remove PMs and VMs missing from it, while other payloads are
 * dispatched by type in oldHandler. destroy unregisters the listener and clears the client,
 * listener and peer fields.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.son.mesh.Peer;
import com.ibm.venture.vmshimactivitypublisher.messaging.ActivityMessage;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessageListener;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClient;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClientFactory;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMUtilization;
import com.ibm.venture.vmshimactivitypublisher.messaging.publish.InProcessPublisher;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.p2p.P2POverlayHelper;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.wsspi.odc.ODCException;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Enablement model establishing a listener for published PMState / VMState data.
 */
public class VVStateSensorManagerNoNode extends VVStateSensorImpl {
    private static final Logger fsLog = Logger.getLogger(VVStateSensorManagerNoNode.class.getName(), null);

    /*
     * Set up to get ActivityMessages in either an in-memory publication model or a P2P publication model.
     * "Peer" is a Son function that is used to implement p2p
     */
    private MessagingClient fClient = null;
    /**
     * Kept so that destroy can unregister the same listener instance that was registered.
     */
    private MessageListener fListener = null;
    private Peer fPeer = null;

    /*********************************************************************************************************************
     * In-memory listen to in-memory publisher {@link InProcessPublisher}.
     ********************************************************************************/

    private void createInProcessListener(final boolean subscribeAll) {
        @SuppressWarnings("unused")
        InProcessPublisher dummy = new InProcessPublisher(); // constructed for its side effects
        fClient = InProcessPublisher.getInstance();
        // subscribeAll picks interest value 1, otherwise 3; the listener returns this value from
        // interested().
        final int type = (subscribeAll) ? 1 : 3;
        addListener(type);
    }

    /**************************************************
     * Set up P2P communication
     **************************************************/
    private void createP2PListener(boolean subscribeAll) throws IllegalAccessException, InstantiationException, IOException, ClassNotFoundException {
        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "Setting up P2P");
        }

        // Same interest mapping as the in-process path.
        int interest = (subscribeAll) ? 1 : 3;
        fPeer = null;

        @SuppressWarnings("unchecked")
        AdminService adminSvc = AdminServiceFactory.getAdminService();
        // Sets the inherited fCellName as a side effect. For cell C, node N and process P the
        // resource name becomes C\N\P.
        fCellName = adminSvc.getCellName();
        String nodeName = adminSvc.getNodeName();
        String processName = adminSvc.getProcessName();
        String nodeResource = fCellName + '\\' + nodeName + '\\' + processName;

        try {
            // If the lookup throws IOException it is reported through FFDC, fPeer stays null and
            // the factory below is still called with that null peer.
            fPeer = P2POverlayHelper.getPeer(nodeResource);
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "Peer object is " + fPeer);
            }
        } catch (IOException ioe) {
            FFDCFilter.processException(ioe, getClass().getName() + ".createP2PListener", "414");
        }

        fClient = MessagingClientFactory.create(fPeer);
        addListener(interest);
    }

    /**
     * The interest type is captured by the anonymous listener. When fClient is null the listener
     * is stored but never registered, and destroy then skips unregistering it.
     */
    private void addListener(final int type) {
        /*
         * Set up our SON message listener.
         */
        fListener = new MessageListener() {
            public void notifyMessageArrival(ActivityMessage msg) {
                newHandler(msg);
            }

            // Exceptions reported by the client are dropped, so delivery failures leave no trace
            // here.
            public void notifyException(Exception e) {
                // ignored
            }

            public int interested() {
                return type;
            }
        };

        if (fClient != null) {
            fClient.registerMessageListener(fListener);
        }
    }

    /**************************************************
     * Handle received activity message. Peruse embedded data looking for
     * messages of interest.
     *
     * @param msg
     **************************************************/
    void oldHandler(ActivityMessage msg) {
        Object obj = msg.getData();
        Object _obj;

        // Payloads of any other type are ignored. In the collection branch each element must be an
        // ActivityMessage or the cast fails, and nested collections are handled by recursion
        // without any removal of stale entries.
        if (obj instanceof PMState) {
            setPM((PMState) obj);
        } else if (obj instanceof VMState) {
            setVM((VMState) obj);
        } else if (obj instanceof PMUtilization) {
            setPMUtilization((PMUtilization) obj);
        } else if (obj instanceof VMUtilization) {
            setVMUtilization((VMUtilization) obj);
        } else if (obj instanceof Collection) {
            Collection coll = (Collection) obj;
            Iterator itr = coll.iterator();
            while (itr.hasNext()) {
                _obj = (ActivityMessage) itr.next();

                oldHandler((ActivityMessage) _obj);
            }
        }
    }

    void newHandler(ActivityMessage msg) {
        Object obj = msg.getData();
        // Only a top-level collection payload gets snapshot treatment with removal; single
        // payloads go straight to type dispatch.
        if (obj instanceof Collection) {
            Collection coll = (Collection) obj;
            processAM(coll);

        } else {
            oldHandler(msg);
        }
    }

    /**
     * Synchronized so that building the dead sets and removing entries does not interleave with
     * another batch, destroy or toString.
     */
    private synchronized void processAM(@SuppressWarnings("rawtypes") Collection coll) {
        @SuppressWarnings("rawtypes")
        Collection deadPMs = new HashSet();
        @SuppressWarnings("rawtypes")
        Collection deadVMs = new HashSet();
        Iterator itr;

        // Every known PM and VM is first presumed dead, and each id seen in the batch is struck
        // out. For example, with known VMs a and b and a batch holding only VMState b, VM a is
        // removed.
        for (PM pm : getAllPMsWithVMs()) {
            deadPMs.add(pm.getPMId());
        }

        for (VM vm : getAllVMs()) {
            deadVMs.add(vm.getVMId());
        }

        itr = coll.iterator();
        boolean updated = false;
        while (itr.hasNext()) {
            ActivityMessage am = (ActivityMessage) itr.next();
            Object obj = am.getData();
            if (obj instanceof PMState) {
                PMState pm = (PMState) obj;
                setPM(pm);
                deadPMs.remove(pm.getPMID());
                updated = true;
            } else if (obj instanceof VMState) {
                VMState vm = (VMState) obj;
                setVM(vm);
                deadVMs.remove(vm.getVMID());
                updated = true;
            } else {
                // Non-state payloads such as utilization are applied but do not count toward the
                // snapshot.
                oldHandler(am);
            }
        }

        // Removal happens only if the batch held at least one PMState or VMState, so an empty
        // collection or one with only utilization data removes nothing.
        if (updated) {
            // VMs are removed before PMs.
            itr = deadVMs.iterator();
            while (itr.hasNext()) {
                String id = (String) itr.next();
                removeVM(id);
            }

            itr = deadPMs.iterator();
            while (itr.hasNext()) {
                String id = (String) itr.next();
                removePM(id);
            }
        }

    }

    /********************************************************************************************************************
     * Lifecycle.
     ********************************************************************************/
    @Override
    protected void init() throws IllegalAccessException, InstantiationException, IOException, ClassNotFoundException, ODCException {
        // The base class is initialised before the listener is created, so its state exists before
        // any message can arrive.
        super.init();
        createInProcessListener(false);
    }

    @Override
    protected synchronized void destroy() {
        // Unregistering happens before the fields are cleared, since the reference is needed for
        // the call.
        if ((fListener != null) && (fClient != null)) {
            fClient.unregisterMessageListener(fListener);
        }
        fListener = null;
        fClient = null;
        fPeer = null;

        // Base teardown runs only after the listener has been detached from the client.
        super.destroy();
    }

    @Override
    public synchronized StringBuilder toString(StringBuilder sb) {
        super.toString(sb);
        // The peer prints as null in the in-process setup or after destroy.
        sb.append(fsCRLF)
                        .append("Peer is ").append(fPeer);

        return sb;
    }
}
