package com.ibm.wsmm.common;

import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.CapacityMessage;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

/**
 * Interface to a platform on top of which WSMM Core runs, be it WDM, WXD or DCAS.
 * There will be an adapter for each platform.
 */
public interface WsmmFullAdapter extends WsmmAdapter {
    /**
     * Interest is registered before readCapacity is used and unregistered when it is no longer
     * wanted.
     */
    public void registerReadCapacityInterest();
    public void unregisterReadCapacityInterest();
    public CapacityMessage readCapacity(WsmmCentralConfig wcc);
    /**
     * Implementations may load the calculator class by reflection, which explains the checked
     * exceptions.
     */
    public KappaCalculator getKappaCalculator() throws ClassNotFoundException, InstantiationException, IllegalAccessException;
    public AlphaCalculator getAlphaCalculator() throws ClassNotFoundException, InstantiationException, IllegalAccessException;
    public ManualSettings getManualSettings();
    public void registerCpuInterest(String cellName);
    public void addNodeCPUListener(NodeCPUListener cpuListener);
    public void removeNodeCPUListener(NodeCPUListener cpuListener);

    public void addServerCPUListener(ServerCPUListener s);
    public void addServerMemoryListener(ServerMemoryListener s);
    public void removeServerCPUListener(ServerCPUListener s);
    public void removeServerMemoryListener(ServerMemoryListener s);

   /**
    * This form limits state notifications to one cell; the one-argument form sets no cell filter.
    */
   public void addServerStateListener(ServerStateListener s, String cell);
   public void addServerStateListener(ServerStateListener s);
   public void removeServerStateListener(ServerStateListener s);
 
   public void addConfigListener(ConfigListener s, String node);
   public void removeConfigListener(ConfigListener s);

    /**
     * Returned as a raw Collection; the element type is not declared here.
     */
    public Collection getServerStates(String cell, String node);
    public NodeCPUInfo getNodeCPUInfo(String cell, String node);
    public long getAsyncPmiCycleLength();

    public AlphaReceiver.Client getAlphaReceiverForCapRead(String cell);

    /**
     * Add alerts to those in the middleware's event history.
     */
    public void addAlerts(String cell, Set<Alert> alerts);

    /**
     * Is the managed server running on a z/OS platform?  A potentially useful
     * piece of information for WSMM.  Error-prone, however, as z/OS's features
     * come and go (and have been absent for platforms such as i5).
     * @return true iff the managed server is running on a z/OS platform
     */
    public boolean isZOS(String cell, String node);

    /**
     * Get names of servers in the given cell's perimeter whose middleware
     * presently reports that they are runnings.
     * @return a set of {@link XdServer} instances
     */
    public Set<XdServer> getRunningServers(String cell);

    /**
     * Inform the middleware about the importance of the least "important" class
     * possessing measured traffic.
     * @param importance work with the given importance can be admitted; and
     * less-important work cannot.
     */
    public void setImportanceThreshold(String cell, String node, int importance);

    /**
     * A plain holder of a server's location and state strings.
     */
    public static class ServerStateInfo {
        public String cell, node, server, cluster, state;
    }

    public static class NodeCPUInfo {
        public float cpuSpeed;
        public int numberCPU;
    }

    /**
     * Records a goal violation of a service class: the goal kind, when the violation started, and
     * its escalation level.
     */
    public static class Alert {
       public final String serviceClass;
       public final Class goalKind;
       public final long violStart;
       public final int esclevel;

       public Alert(String serviceClass, Class goalKind, long violStart, int
                    esclevel) {
          this.serviceClass = serviceClass;
          this.goalKind = goalKind;
          this.violStart = violStart;
          this.esclevel = esclevel;
       }
    }

   /**
    * In order to obtain its copy of the SipGatewayFilter MBean, WSMM needs a
    * reference to a server's SipContainerComponent, and this reference may not
    * be available at the time that WSMM starts up on an arbitrary node (i.e.
    * when WPS nodes do not all start up at the same time).  This method will
    * return false iff there is at least one application server that may later
    * start a SipContainerComponent, and said component has not yet appeared in
    * the MoRTS.
    */
   public boolean
   createMonitorForAllServers();

   public AdmissionFractionReporter
   getAdmissionFractionReporter(String cell, String node, String server);
   
   /**
    * Gives named persistent storage for values of type T.
    */
   public <T extends Serializable> Persistence<T>
   getPersistence(String name);
}
