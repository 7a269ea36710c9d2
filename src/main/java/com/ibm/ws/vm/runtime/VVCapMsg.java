package com.ibm.ws.vm.runtime;

import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.wsmm.grm.comm.CapacityMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class VVCapMsg {
    private final static Logger fsLog = Logger.getLogger(VVCapMsg.class.getName(),
        null);
    /**
     * Used to generate a sample mac for a VM given a node
     */
    private static int fsPhonyMac = 0;

    private static Pattern fsPatternFullQNodeName = Pattern.compile(":");

    /**
     * Copies capacity information from the statesensor to the capacity
     * message. The only information in the capacity message that it uses
     * is the fqNodeNames array, and it expects the nodeSpeeds to be filled in.
     */
    public static void fillCapacityMessage(VVStateSensor ss, CapacityMessage msg) {
        // Holds the sensor lock so nodes, PMs and VMs are read as one consistent snapshot while
        // the arrays are filled.
        synchronized (ss) {
            // Index i of nodeToMachine matches index i of fqNodeNames; the arrays must stay
            // parallel.
            msg.nodeToMachine = new String[msg.fqNodeNames.length];
            for (int i = 0; i < msg.fqNodeNames.length; i++) {
                String nodeName = msg.fqNodeNames[i];
                Node node = ss.getNode(nodeName);
                if (node == null) {
                    // Create a node with a phony mac addr
                    Collection<String> phonyMac = new ArrayList<String>();
                    // The counter is static and unsynchronized across sensors, so "Fony:" suffixes
                    // are unique only under the single sensor lock used here.
                    phonyMac.add("Fony:" + fsPhonyMac++);
                    // Names must be "cell:node"; a name without ':' makes parts[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] parts = fsPatternFullQNodeName.split(nodeName);
                    node = ss.createNode(parts[0], parts[1], nodeName, phonyMac,
                        msg.nodeSpeeds[i], 0);
                }
                // May be null when the node has no VM or PM association.
                msg.nodeToMachine[i] = node.getContainerId();
            }

            // Fill in physical machine arrays
            Collection<PM> pms = new ArrayList<PM>(ss.getAllPMs());
            msg.physicalMachines = new String[pms.size()];
            msg.pmCPUSpeed = new float[pms.size()];
            msg.potentialCpuSpeed = new float[pms.size()];
            int i = 0;
            for (PM pm : pms) {
                float potentialCpuSpeed = pm.getPotentialCpuSpeed();
                msg.potentialCpuSpeed[i] = potentialCpuSpeed;
                msg.physicalMachines[i] = pm.getPMId();
                // if the potential speed is unknown, fall back to the CPU speed
                if (potentialCpuSpeed > 0) {
                    msg.pmCPUSpeed[i] = potentialCpuSpeed;
                } else
                {
                    msg.pmCPUSpeed[i] = pm.getCPUSpeed();
                }
                i++;
            }

            // Fill in virtual machine arrays
            Collection<VM> vms = ss.getAllVMs();
            msg.virtualMachines = new String[vms.size()];
            msg.vmAvailable = new boolean[vms.size()];
            msg.vmCPULimit = new float[vms.size()];
            msg.vmCPUReserved = new float[vms.size()];
            msg.vmToMachine = new String[vms.size()];
            i = 0;
            for (VM vm : vms) {
                msg.virtualMachines[i] = vm.getVMId();
                // Any status other than powered on, including unknown, counts as unavailable.
                msg.vmAvailable[i] = vm.getStatus() == VMState.VMStatus.STATUS_POWERED_ON;
                msg.vmCPULimit[i] = vm.getLimitCPUPct();
                msg.vmCPUReserved[i] = vm.getReservedCPUPct();
                msg.vmToMachine[i] = vm.getContainerId();
                i++;
            }
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "StateSensor=" + ss);
            }
        }
    }

}
