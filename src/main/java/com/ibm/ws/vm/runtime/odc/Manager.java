/*
 * Extends VVStateSensorImpl and feeds its inherited state from three sources. Node-detect info
 * changes are pushed in through set(nodeName, ndi). An ODCTreeListener is built with this
 * instance. Utilization messages arrive through a messaging client bound to a P2P peer and are
 * passed to setPMUtilization or setVMUtilization. init must run first; it calls super.init before
 * wiring these sources in that order. destroy tears them down and calls super.destroy last; only
 * destroy is synchronized.
 */
package com.ibm.ws.vm.runtime.odc;

import com.ibm.son.mesh.Peer;
import com.ibm.venture.vmshimactivitypublisher.messaging.ActivityMessage;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessageListener;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClient;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClientFactory;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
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

public class Manager extends VVStateSensorImpl {

  private static final Logger fsLog = Logger.getLogger(Manager.class.getName(), null);

  private ODCTreeListener fListener = null;

  private NodeDetect fNodeDetect = null;
  private ActiveNodeListener fNodeListener = null;
  private MessagingClient fClient = null;
  private MessageListener fVMListener = null;
  private Peer fPeer = null;

  /**
   * Each source is released only if it was created, so calling this after a partial init or a
   * second time is tolerated.
   */
  protected synchronized void destroy() {
    if (fListener != null) {
      fListener.destroy();
      fListener = null;
    }
    if (fNodeDetect != null) {
      if (fNodeListener != null) {
        // Removal uses the same key string that was used to register, so the listener added in
        // initNodeDetect is the one removed.
        fNodeDetect.removeActiveNodeListener("!__@ALLNODES__!", fNodeListener);
        fNodeListener = null;
      }
      fNodeDetect = null;
    }
    // Unregistering needs both objects, and it happens before the client is destroyed.
    if ((fVMListener != null) && (fClient != null)) {
      fClient.unregisterMessageListener(fVMListener);
    }
    fVMListener = null;
    if (fClient != null) {
      fClient.destroy();
    }
    fClient = null;
    fPeer = null;
    super.destroy();
  }

  protected void init() throws IllegalAccessException, InstantiationException, IOException, ClassNotFoundException, ODCException {
    super.init();
    initNodeDetect();
    fListener = new ODCTreeListener(this);
    createP2PListener();
  }

  /**
   * Returns null when no NodeDetect instance was obtained at init.
   */
  protected NodeDetectInfo getNodeDetectInfo(String nodeName) {
    NodeDetectInfo ndi = null;
    if (fNodeDetect != null) {
      ndi = fNodeDetect.getNodeDetectInfo(nodeName);
      if (fsLog.isLoggable(Level.FINE)) {
        fsLog.log(Level.FINE, "ndi for " + nodeName + " is " + ndi);
      }
    }
    return ndi;
  }

  private void initNodeDetect() {
    fNodeDetect = getNodeDetect();
    if (fNodeDetect != null) {
      if (fsLog.isLoggable(Level.FINE)) {
        fsLog.log(Level.FINE, "Got a NodeDetect object");
      }
      // Only info changes matter here; start and stop events are ignored, and each change replaces
      // the stored info for that node through the inherited set.
      fNodeListener = new ActiveNodeListener() {

        public void nodeStopped(String aCell, String aNode) {
        }

        public void nodeStarted(String aCell, String aNode) {
        }

        public void nodeDetectInfoChanged(String cellName, String nodeName, NodeDetectInfo ndi) {
          set(nodeName, ndi);
        }

      };
      fNodeDetect.addActiveNodeListener("!__@ALLNODES__!", fNodeListener);
    } else {
      if (fsLog.isLoggable(Level.FINE)) {
        fsLog.log(Level.FINE, "fNodeDetect is null");
      }
    }
  }

  private NodeDetect getNodeDetect() {
    return NodeDetectFactory.getInstance();
  }

  //called by init()
  private void createP2PListener() throws IllegalAccessException, InstantiationException, IOException, ClassNotFoundException {
    if (fsLog.isLoggable(Level.FINE)) {
      fsLog.log(Level.FINE, "Setting up P2P");
    }
    // Reset first so that, if the peer lookup throws IOException, fPeer stays null; the exception
    // is reported through FFDC rather than rethrown, and the client is still created.
    fPeer = null;
    AdminService as = AdminServiceFactory.getAdminService();
    // Stores the cell name in the inherited fCellName as a side effect of building the peer name.
    fCellName = as.getCellName();
    String nodeName = as.getNodeName();
    String serverName = as.getProcessName();
    // Peer name is cell, node and server joined by backslashes, e.g. cell "c", node "n", server
    // "s" gives "c\n\s".
    String peerName = fCellName + "\\" + nodeName + "\\" + serverName;

    try {
      fPeer = P2POverlayHelper.getPeer(peerName);
      if (fsLog.isLoggable(Level.FINE)) {
        fsLog.log(Level.FINE, "Peer object is " + fPeer);
      }
    } catch (IOException e) {
      FFDCFilter.processException(e, getClass().getName() + ".createP2PListener", "414");
    }

    fClient = MessagingClientFactory.create(fPeer);

    fVMListener = new MessageListener() {

      public void notifyMessageArrival(ActivityMessage am) {
        Object theData = am.getData();
        // Message data that is neither type is silently ignored.
        if (theData instanceof PMUtilization) {
          PMUtilization util = (PMUtilization) theData;
          setPMUtilization(util);
        } else if (theData instanceof VMUtilization) {
          VMUtilization util = (VMUtilization) theData;
          setVMUtilization(util);
        }

      }

      public void notifyException(Exception aExc) {
      }

      public int interested() {
        return 2;
      }

    };

    // The listener is registered only when the factory returned a client; otherwise no utilization
    // updates arrive.
    if (fClient != null) {
      fClient.registerMessageListener(fVMListener);
    }

  }

}
