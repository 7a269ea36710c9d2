/*
 * Feeds the state model from live sources. init runs the base init, then createP2PListener reads
 * the cell, node and process names from AdminService and gets a P2P peer. It then registers a
 * message listener that sends PM and VM state and utilization messages to the inherited setters.
 * It also subscribes to NodeDetect, so memory and speed changes reach set(), and creates a
 * NodeMACListener. New nodes get their memory size from NodeDetect through addMemoryInformation.
 * destroy unregisters each source before the base class clears the model.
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
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.p2p.P2POverlayHelper;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.NodeDetect;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;
import com.ibm.wsspi.odc.ODCException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the VV State Sensor Manager class.
 * This class manages the creation of P2P Message Listener for
 * VVStateSensor Messages.
 */
public class VVStateSensorManager extends VVStateSensorImpl
{
    /**
     * Standard logger object.
     */
    private final static Logger fsLog = Logger.getLogger(VVStateSensorManager.class.getName(), null);

    /**
     * VV Messaging Client.  Delivers PM/VM state and
     * utilization messages to the registered listener.
     */
    private MessagingClient fClient = null;
    /**
     * Kept so destroy can unregister the same instance from fClient.
     */
    private MessageListener fListener = null;
    
    /**
     * Stays null if creating it throws ODCException; destroy checks for that.
     */
    private NodeMACListener fMACListener = null;

    private Peer fPeer = null;
    
    /**
     * NodeDetect singleton reference.
     */
    private NodeDetect fNodeDetect = null;

    /**
     * NodeDetect listener for node status update from
     * running servers.
     */
    private ActiveNodeListener fNodeListener = null;

    /**
     * Returns null when NodeDetect was not obtained or has no data for the name.
     */
    private NodeDetectInfo getNodeDetectInfo(String nodeName)
    {
        NodeDetectInfo ndi = null;
        if (fNodeDetect != null)
            ndi = fNodeDetect.getNodeDetectInfo(nodeName);

        return ndi;
    }
    
    //
    // Fills in the node's memory size from NodeDetect,
    // when that information is available.
    //
    @Override 
    protected void addMemoryInformation(NodePub node)
    {
        // Looked up by short node name; if nothing is found, the node keeps the memory size it was
        // built with.
        NodeDetectInfo ndi = getNodeDetectInfo(node.getShortNodeName());
        if (ndi != null)
        {
            if (fsLog.isLoggable(Level.FINER))
                fsLog.log(Level.FINER, "Getting SystemMemory from NodeDetectInfo "+ndi);
            node.setMemSize(ndi.getSystemMemory());
        }
        else if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "ndi is null for "+node);
    }
    

    /**
     * Called from init with pmOnly false, so the listener asks for every message kind. A failed
     * peer lookup or failed MAC listener creation is logged and does not stop the rest of the
     * setup.
     */
    private void createP2PListener(boolean pmOnly)
        throws IllegalAccessException,
               InstantiationException,
               IOException,
               ClassNotFoundException
    {

        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "Setting up P2P");

        // Message interest: 1 for PM messages only, 3 for all.
        final int type = pmOnly ? 1 : 3;

        fPeer = null;
        AdminService adminService = AdminServiceFactory.getAdminService();
        // Set before any listener is registered, so node keys built in set() use this process's
        // cell.
        fCellName = adminService.getCellName();
        String nodeName = adminService.getNodeName();
        String processName = adminService.getProcessName();
        // Backslash-joined, for example "cellA\node1\server1".
        String peerName = fCellName + "\\" + nodeName + "\\" + processName;
        try {
            fPeer = P2POverlayHelper.getPeer(peerName);
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "Peer object is "+fPeer);
        }
        catch (IOException e)
        {
            // The IOException is recorded through FFDC and setup continues with fPeer null, which
            // is then passed to MessagingClientFactory.create.
            FFDCFilter.processException(e, getClass().getName() + ".createP2PListener", "414");
        }
        
        fClient = MessagingClientFactory.create(fPeer);
        // Routes each message by its data type to the matching synchronized setter. Other data
        // types and reported exceptions are ignored.
        fListener = new MessageListener() {
            public void notifyMessageArrival(ActivityMessage m)
            {
                Object o = m.getData();
                if ( o instanceof PMState )
                {
                    PMState state = (PMState) o;
                    setPM(state);
                }
                else if ( o instanceof VMState)
                {
                    VMState state = (VMState)o;
                    setVM(state);
                }
                else if ( o instanceof PMUtilization)
                {
                    PMUtilization util = (PMUtilization) o;
                    setPMUtilization(util);
                }
                else if ( o instanceof VMUtilization)
                {
                    VMUtilization util = (VMUtilization)o;
                    setVMUtilization(util);
                }
            }

            public void notifyException(Exception e) { }

            public int interested()
            {
                return type;
            }
        };
        
        // With no client, no message listener is registered, but the NodeDetect and MAC listeners
        // are still set up.
        if (fClient != null)
            fClient.registerMessageListener(fListener);
        
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "Setting up NodeDetect listener");

        initNodeDetect();
        
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "Setting up MAC listener");
        try
        {
            fMACListener = createNodeMacListener();
        }
        catch (ODCException e)
        {
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "Unable to create NodeMACListener", e);
        }
    }

    private NodeMACListener createNodeMacListener() throws ODCException
    {
        return new NodeMACListener(this);
    }
    
    private NodeDetect getNodeDetect()
    {
        return NodeDetectFactory.getInstance();
    }
    
    /**
     * Subscribes to every node under the "!__@ALLNODES__!" key, which destroy must reuse to
     * unsubscribe. Only nodeDetectInfoChanged does anything, passing the data to set().
     */
    private void initNodeDetect()
    {
        fNodeDetect = getNodeDetect();
        if (fNodeDetect != null)
        {
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "Got a NodeDetect object");

            fNodeListener = new ActiveNodeListener()
            {
                public void nodeStopped(String cellName, String nodeName)
                {
                }

                public void nodeStarted(String cellName, String nodeName) { }

                public void nodeDetectInfoChanged(
                    String cellName,
                    String nodeName,
                    NodeDetectInfo ndi)
                {
                    set(nodeName, ndi);
                }
            };

            fNodeDetect.addActiveNodeListener("!__@ALLNODES__!", fNodeListener);
        }
        else
        {
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "fNodeDetect is null");
        }
    }

    @Override
    protected void init()
        throws IllegalAccessException,
               InstantiationException,
               IOException,
               ClassNotFoundException,
               ODCException
    {
        // Base initialization runs before any listener can deliver state.
        super.init();
        createP2PListener(false);
    }

    @Override
    protected synchronized void destroy()
    {
        // Each source is detached before super.destroy clears the maps.
        if (fListener != null)
        {
            if (fClient != null)
                fClient.unregisterMessageListener(fListener);
        }
        fListener = null;
        fClient = null;
        fPeer = null;

        if (fNodeDetect != null)
        {
            fNodeDetect.removeActiveNodeListener("!__@ALLNODES__!", fNodeListener);
            fNodeListener = null;
            fNodeDetect = null;
        }
        
        if (fMACListener != null)
        {
            fMACListener.destroy();
            fMACListener = null;
        }
        
        super.destroy();
    }

    @Override
    public synchronized StringBuilder toString(StringBuilder s)
    {
        super.toString(s);
        // Adds the peer after the base class's model dump.
        s.append(fsCRLF).append("Peer is ").append(fPeer);
        return s;
    }

}
