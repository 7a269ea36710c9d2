/*
 * Keeps one async PMI subscription per cell and node, keyed as "cell:node:server", where the
 * server part is "middlewareagent" for foreign nodes and "nodeagent" otherwise. register
 * subscribes through AsyncPmiClient to "xdSystemModule" and stores the returned id with both
 * capacity values at ENTC_VALUE_DEFAULT. updateNode overwrites those two values for a key that is
 * already registered, and getStatValues turns a WSStats array into the two-element form it takes.
 * getNodeStats reads the pair back, and the two deRegister methods unsubscribe with the stored ids
 * and drop entries. Every read and write of the map goes through a method synchronized on the
 * single shared instance.
 */
package com.ibm.ws.vm.runtime.pmi;

import com.ibm.websphere.pmi.stat.WSDoubleStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClientCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Routines to utilize the async PMI interface.
 * 
 */
public final class VVAsyncPmiHelper {
    /**
     * Created with no resource bundle; every message in this class is logged at FINE behind an
     * isLoggable check.
     */
    private static final Logger fsLog = Logger.getLogger(VVAsyncPmiHelper.class.getName(),null);
   
    /**
     * Placeholder for both capacity values until updateNode stores real ones; getNodeStats also
     * returns it for keys that are not registered.
     */
    public static double ENTC_VALUE_DEFAULT = -1.0;
    
    /**
     * Created lazily by the first getInstance call.
     */
    private static VVAsyncPmiHelper instance = null;
    /**
     * Insertion-ordered, so deRegister() walks the entries in the order they were registered.
     */
    private Map<String, VVAsyncPmiEntry> registeredNodes = new LinkedHashMap<String, VVAsyncPmiEntry>();
    
    private VVAsyncPmiHelper() {
    }
    
    public static VVAsyncPmiHelper getInstance() {
       if(null == instance) {
          instance = new VVAsyncPmiHelper();
       }
       return instance;
    }
    
    /**
     * Returns true only when this call made a new subscription. It returns false both when the key
     * is already present and when registration throws, and nothing is stored in either case.
     */
    public boolean register(String cellName, String nodeName, boolean isForeign, AsyncPmiClientCallback callback) {
        if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.register(): cellName="+cellName+", nodeName="+nodeName+", isForeign="+isForeign+", cb="+callback);
        boolean rc = false;
        
        try {
           String key = getKey(cellName, nodeName, isForeign);
           if(isRegistered(key)==false) {
              // The returned id is kept in the entry because deregisterStatInterest needs it to
              // cancel this subscription.
              int id = AsyncPmiClient.registerStatInterest(cellName, nodeName, getServerName(isForeign), "xdSystemModule", callback);
              VVAsyncPmiEntry entry = new VVAsyncPmiEntry(id, ENTC_VALUE_DEFAULT, ENTC_VALUE_DEFAULT); 
              addNode(key, entry);
              rc = true;
              if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.register(): Successfully registered for cell="+cellName+", node="+nodeName+", node="+nodeName+" entry="+entry);
           }
        } catch(Throwable t) {
          rc = false;
          if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.register(): Caught exception calling AsyncPmiClient.registerStatInterest(); Exception="+t);
          // Catching Throwable means any failure, errors included, goes to FFDC and reaches the
          // caller only as a false result.
          FFDCFilter.processException(t, getClass().getName() + ".register", "1001");
        }
        if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.register(): rc="+rc);
        return rc;
    }
    
    /**
     * Reads under the instance lock, like the other map accessors.
     */
    private synchronized boolean isRegistered(String key) {
       boolean rc = registeredNodes.containsKey(key);
       if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.isRegistered(): rc="+rc);
       return rc;
    }
    
    /**
     * Derives the key and server name from isForeign in the same way as register, so a node
     * registered as foreign must be deregistered as foreign. The entry is removed only after
     * deregisterStatInterest returns; if it throws, the entry stays.
     */
    public void deRegister(String cellName, String nodeName, boolean isForeign) {
       String key = getKey(cellName, nodeName, isForeign);
       try {
          String serverName = getServerName(isForeign);
          if(isRegistered(key)==true)
          {
             VVAsyncPmiEntry vvPmiEntry = getNodeEntry(key);
             
             if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.deRegister(cellName, nodeName, isForeign): Got vvPmiEntry="+vvPmiEntry+" for key "+key);
             
             if(vvPmiEntry != null) {
               
               AsyncPmiClient.deregisterStatInterest(
                                                       cellName, 
                                                       nodeName, 
                                                       serverName, 
                                                       "xdSystemModule",
                                                       vvPmiEntry.getId());      
               removeNode(key);
             }
          }
       } catch(Throwable t) {
          if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.dRegister(cellName, nodeName, isForeign): Caught exception deregistering; exception="+t);
          FFDCFilter.processException(t, getClass().getName() + ".deRegister", "1003");
       }
    }
    
    /**
     * Holds the lock for the whole walk. Entries whose deregistration throws are not added to
     * toRemove, so they stay in the map and a later call tries them again.
     */
    public synchronized void deRegister() {
       Set keys = registeredNodes.keySet();
       List toRemove = new ArrayList();
       String[] keyArray = null;
       for(Iterator iter = keys.iterator(); iter.hasNext();) {
          String key = (String)iter.next();
          // Turns the key back into its parts; for example "cellA:node1:nodeagent" gives cellA,
          // node1 and nodeagent.
          keyArray = key.split(":");
          String cellName = keyArray[0];
          String nodeName = keyArray[1];
          String serverName = keyArray[2];
          try {
             VVAsyncPmiEntry vvPmiEntry = registeredNodes.get(key);
             
             if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.deRegister(): Got vvPmiEntry="+vvPmiEntry+" for key "+key);
             
             if(vvPmiEntry != null) {
               
               AsyncPmiClient.deregisterStatInterest(
                                                       cellName, 
                                                       nodeName, 
                                                       serverName, 
                                                       "xdSystemModule",
                                                       vvPmiEntry.getId());
               
              toRemove.add(key);
             }
          } catch(Throwable t) {
             if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.dRegister(): Caught exception deregistering; exception="+t);
             FFDCFilter.processException(t, getClass().getName() + ".deRegister", "1002");
          }
       }
       // Remove nodes outside of iterator
       for(Iterator iter2 = toRemove.iterator(); iter2.hasNext();) {
          String key2 = (String)iter2.next();
          registeredNodes.remove(key2);
       }
       if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.dRegister(): registeredNodes.size()="+registeredNodes.size());
    }
    private synchronized void addNode(String key, VVAsyncPmiEntry entry) {
       registeredNodes.put(key,entry);
    }
    /**
     * Takes an explicit server name, so it finds a key from register only when serverName is
     * "nodeagent" or "middlewareagent". stats needs at least two elements: [0] becomes the
     * entitled capacity and [1] the maximum. Updates for keys that are not registered, including
     * keys already deregistered, are dropped.
     */
    public synchronized void updateNode(String cellName, String nodeName, String serverName, double[] stats) {
       String key = getKey(cellName, nodeName, serverName);
       VVAsyncPmiEntry entry = registeredNodes.get(key);
       if(entry != null) {
          // Update stats
          entry.setEntitledCapacityPercentage(stats[0]);
          entry.setMaxEntitledCapacityPercentage(stats[1]);
          // Puts back the same object that was just changed in place; in an insertion-ordered
          // LinkedHashMap this does not move the key.
          registeredNodes.put(key, entry);
       }
    }
    private synchronized void removeNode(String key) {
       registeredNodes.remove(key);
    }
    private synchronized VVAsyncPmiEntry getNodeEntry(String key) {
       VVAsyncPmiEntry entry = null;
       entry = registeredNodes.get(key); 
	   return entry;
	}
    /**
     * Always returns a new two-element array. It returns (-1.0, -1.0) both for an unknown key and
     * for a registered node that has had no update yet.
     */
    public double[] getNodeStats(String cellName, String nodeName, boolean isForeign) {
    	if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.getNodeStats(cellName, nodeName, isForeign): cellName="+cellName+", nodeName="+nodeName+", isForeign="+isForeign);
		double[] returnStats = new double[2];
	    VVAsyncPmiEntry vvPmiEntry = getNodeEntry(getKey(cellName, nodeName, isForeign));
		if(vvPmiEntry != null)
		{
			returnStats[0] = vvPmiEntry.getEntitledCapacityPercentage();
			returnStats[1] = vvPmiEntry.getMaxEntitledCapacityPercentage();
        } else {
           returnStats[0] = ENTC_VALUE_DEFAULT;
           returnStats[1] = ENTC_VALUE_DEFAULT;
        }
		if (fsLog.isLoggable(Level.FINE)) {
		   StringBuffer buffer = new StringBuffer();
		   buffer.append("VVAsyncPmiHelper.getNodeStats(cellName, nodeName, isForeign)");
		   for(int i=0; i<returnStats.length; i++) {
				buffer.append("returnStats[").append(i).append("]=").append(returnStats[i]).append(", ");
		   }
		   fsLog.log(Level.FINE,buffer.toString());
		}
		return returnStats;
	}
	/**
	 * For example ("cellA", "node1", true) gives "cellA:node1:middlewareagent".
	 */
	private static String getKey(String cellName, String nodeName, boolean isForeign) {
	    
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(cellName).append(":");
	    buffer.append(nodeName).append(":");
	    buffer.append(getServerName(isForeign));
	    if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.getKey(): return key="+buffer.toString());
	    return buffer.toString();
	}
	/**
	 * Same format, but with the server name given directly; updateNode uses this overload.
	 */
	private static String getKey(String cellName, String nodeName, String serverName) {
	    
		StringBuffer buffer = new StringBuffer();
	    buffer.append(cellName).append(":");
	    buffer.append(nodeName).append(":");
	    buffer.append(serverName);
	    return buffer.toString();
	}
    private static String getServerName(boolean isForeign) {
       String serverName = null;
       if(isForeign==true) {
          serverName = "middlewareagent";
       } else {
          serverName = "nodeagent";
       }
       if (fsLog.isLoggable(Level.FINE)) fsLog.log(Level.FINE,"VVAsyncPmiHelper.getServerName(): serverName="+serverName);
       return serverName;
    }
    
    /**
     * Reads statistics 1 and 2 of the first WSStats as doubles and returns them as [entitled,
     * max], the order updateNode expects. Returns null when stats is null; otherwise the array
     * needs at least one element and both statistics must be WSDoubleStatistic.
     */
    public static double[] getStatValues(WSStats[] stats) {
       WSStats wssNodeStat=null;
    	
       double[] returnStats = null;
       WSDoubleStatistic ent=null;
       WSDoubleStatistic maxEnt=null;
      
       if(stats != null) {
          wssNodeStat = stats[0];
          ent = (WSDoubleStatistic)wssNodeStat.getStatistic(1);
          maxEnt = (WSDoubleStatistic)wssNodeStat.getStatistic(2);
          returnStats = new double[] {ent.getDouble(),maxEnt.getDouble() };
       }
       return returnStats;
    }
    /**
     * Holds the subscription id and the latest two values for one key; the values change only
     * through updateNode, under the outer instance lock.
     */
    private class VVAsyncPmiEntry {
       private int id;
       private double entc;
       private double max_entc;
       
       VVAsyncPmiEntry(int id, double entc, double max_entc) {
          this.id = id;
          this.entc = entc;
          this.max_entc = max_entc;
       }
       
       protected int getId() {
          return id;
       }
       protected double getEntitledCapacityPercentage() {
          return entc;
       }
       protected double getMaxEntitledCapacityPercentage() {
          return max_entc;
       }
       protected void setEntitledCapacityPercentage(double entc) {
          this.entc = entc;
       }
       protected void setMaxEntitledCapacityPercentage(double max_entc) {
          this.max_entc = max_entc;
       }
       public String toString() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("id=").append(id);
          buffer.append(", entc=").append(entc);
          buffer.append(", max_entc=").append(max_entc);
          return buffer.toString();
       }
    }
}
