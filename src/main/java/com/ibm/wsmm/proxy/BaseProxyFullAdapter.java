/*
 * Serves full-adapter calls for one cell and forwards most of them to the topology receiver,
 * adding this adapter's cell name. addAlerts turns alerts into a task report and leaves it in a
 * one-slot mailbox guarded by taskLock. A single daemon publisher thread takes reports from that
 * slot and submits them, so a report that has not been taken yet is replaced by the next one.
 * XSSReporter samples admission counts from ODR server stats and scales them down to fit in int
 * fields. SSPersistence caches one storage-service value, reloads it on availability callbacks,
 * and writes through to the store only while the store is marked available.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.TraceNLS;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxy;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.TargetObjectMonitor;
import com.ibm.ws.taskmanagement.task.Task;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskReport;
import com.ibm.ws.taskmanagement.task.TaskTargetObject;
import com.ibm.ws.taskmanagement.util.TaskHelper;
import com.ibm.ws.xd.arfm.config.XdWsmmCentralConfigImpl;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.WorkProfilerFactory;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.common.AdmissionFractionReporter;
import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.NodeCPUListener;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.Persistence;
import com.ibm.wsmm.common.ServerCPUListener;
import com.ibm.wsmm.common.ServerMemoryListener;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.xdglue.ManualSettingsFileParser;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServerStats;
import com.ibm.wsspi.storage.StorageService;
import com.ibm.wsspi.storage.StorageServiceFactory;
import com.ibm.wsspi.storage.StorageServiceListener;

import java.io.Serializable;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.Vector;

/**
  * Part of the adapter from WS-M internals to ODR itself.
  * Most calls are delegated to the
  * {@link com.ibm.wsmm.xdglue.WsmmTopologyReceiver} for this cell.
  */

public abstract class BaseProxyFullAdapter extends BaseProxyAdapter implements WsmmFullAdapter {
  /**
   * The logger is registered under the runtime class, so a subclass logs under its own name. The
   * topology receiver is fetched once here and kept for the life of the adapter.
   */
  public BaseProxyFullAdapter(String constellation, String cell, LoggerFactory lf,
                              WorkProfilerFactory wpFactory) {
    super(constellation, cell, lf);
    this.lf = lf;
    logger = this.lf.register(this.getClass(), "WSMM", msgsFile);
    topoRcvr = getWtr();
    this.wpFactory = wpFactory;
    if (logger.isDebugEnabled()) logger.debug("Created WTR " + topoRcvr + " in cell " + this.cell);
  }
  /**
    * Our {@link com.ibm.wsmm.xdglue.WsmmTopologyReceiver},
    * WTR (WS-M Topology Receiver) for short.
    */
  private static WsmmTopologyReceiver getWtr() {
    return WsmmTopologyReceiver.getInstance();
  }
  /**
    * Read the capacity of this cell.
    */
  public CapacityMessage readCapacity(WsmmCentralConfig cc) {
    // A null config is passed through as null. Any other config must be an
    // XdWsmmCentralConfigImpl, or the cast throws ClassCastException.
    XdWsmmCentralConfigImpl cci = null;
    if (cc != null) cci = (XdWsmmCentralConfigImpl) cc;
    return topoRcvr.readCapacity(cell, cci);
  }
  public KappaCalculator getKappaCalculator() { return wpFactory.getKappaCalculator(); }
  public AlphaCalculator getAlphaCalculator() { return wpFactory.getAlphaCalculator(); }
  /**
   * Builds a new parser for this cell on every call; nothing is cached.
   */
  public ManualSettings getManualSettings()
  { return new ManualSettingsFileParser(cell); }
  /**
    * Register a config listener for this cell.
    */
  public void addConfigListener(ConfigListener cl, String serviceClass) {
    topoRcvr.addConfigListener(cell, cl, serviceClass);
  }
  /**
    * Register interest in the CPU stats of the given instance in this cell.
    */
  public void registerCpuInterest(String instance) {
    topoRcvr.registerCpuInterest(cell, instance);
  }
  /**
    * Register interest in capacity reads for this cell.
    */
  public void registerReadCapacityInterest() {
    topoRcvr.registerReadCapacityInterest(cell);
  }
  public void unregisterReadCapacityInterest() {
    topoRcvr.unregisterReadCapacityInterest(cell);
  }
  public void addNodeCPUListener(NodeCPUListener nodeCPUListener) {
    topoRcvr.addNodeCPUListener(cell, nodeCPUListener);
  }
  public void addServerCPUListener(ServerCPUListener serverCPUListener) {
    topoRcvr.addServerCPUListener(cell, serverCPUListener);
  }
  public void addServerMemoryListener(ServerMemoryListener serverMemoryListener) {
    topoRcvr.addServerMemoryListener(cell, serverMemoryListener);
  }
  public void addServerStateListener(ServerStateListener ssl, String serviceClass) {
    topoRcvr.addServerStateListener(cell, ssl, serviceClass);
  }
  /**
    * Add server state listener with no service class.
    */
  public void addServerStateListener(ServerStateListener serverStateListener) {
    addServerStateListener(serverStateListener, null/*serviceClass*/);
  }
  public void removeConfigListener(ConfigListener cl) {
    topoRcvr.removeConfigListener(cell, cl);
  }
  public void removeNodeCPUListener(NodeCPUListener ncl) {
    topoRcvr.removeNodeCPUListener(cell, ncl);
  }
  public void removeServerCPUListener(ServerCPUListener scl) {
    topoRcvr.removeServerCPUListener(cell, scl);
  }
  public void removeServerMemoryListener(ServerMemoryListener sml) {
    topoRcvr.removeServerMemoryListener(cell, sml);
  }
  public void removeServerStateListener(ServerStateListener ssl) {
    topoRcvr.removeServerStateListener(cell, ssl);
  }
  /**
   * This method and getNodeCPUInfo do not pass this adapter's cell. They query by service class
   * and protocol, or by process class and node, alone.
   */
  public Collection getServerStates(String serviceClass, String protocol) {
   return topoRcvr.getServerStates(serviceClass, protocol);
  }
  public NodeCPUInfo getNodeCPUInfo(String processClassName, String nodeName) {
    return topoRcvr.getNodeCPUInfo(processClassName, nodeName);
  }
  public long getAsyncPmiCycleLength() {
    // Always returns 15000, whatever the cell or configuration.
    return 15000;
  }
  /**
   * Uses the cell given by the caller, not the adapter's own cell field.
   */
  public AlphaReceiver.Client getAlphaReceiverForCapRead(String cell) {
    return topoRcvr.getAlphaRcvrForCapRead(cell);
  }
  // --------------------------------------------------------------------------
  //
  // Task reports are handed to a single daemon publisher thread.
  // --------------------------------------------------------------------------

  public void addAlerts(String fullModuleName, Set<WsmmFullAdapter.Alert> alerts) {
    // The same publisher string names every task and the report that wraps them.
    String publisher = "ARFM Controller for cell " + getCellName();
    Vector<Task> tasks = new Vector<Task>();
    // An empty alert set still produces a report with zero tasks, and that report is handed to the
    // publisher like any other.
    for ( WsmmFullAdapter.Alert alert : alerts ) {
      String scg = alert.serviceClass;
      
      Object[] values = { fullModuleName, scg, new Date(alert.violStart) };
      String messageKey = "BPFA_SvcViol";
      
      TargetObjectMonitor monitor = null;
      
      // goalKind holds a Class. Percentile goals get the percentile response-time monitor, and
      // every other goal kind gets the plain response-time monitor.
      if (alert.goalKind.equals(PercentileResponseTimeParams.class)) {
        monitor = TaskHelper.createApplicationPercentResponseTimeTargetMonitor();
      } else {
        monitor = TaskHelper.createApplicationResponseTimeTargetMonitor();
      }
      
      // Escalation level 0 maps to severity 50, and every other level maps to 60; for example,
      // esclevel 2 gives 60. The same byte is used for the target object and for the task.
      byte level = (byte) (alert.esclevel  == 0 ? 50 : 60);           
      TaskTargetObject targetObject = TaskHelper.createServiceClassTargetObject(scg, level,
                                                                                new TargetObjectMonitor[] { monitor });

      // The message is formatted now from the messages bundle, using the same key and values, and
      // is stored next to the key and bundle name.
      tasks.add(TaskFactory.createNonPlannedTask(publisher, false,
                                                 TaskFactory.createTaskMessage(messageKey,
                                                                               values,
                                                                               TraceNLS.getFormattedMessage(msgsFile, messageKey, values,
                                                                                                            null),
                                                                               msgsFile),
                                                 level, 
                                                 new TaskTargetObject[] { targetObject }));
    }
    
    final TaskReport tr = 
      TaskFactory.createTaskReport(publisher, false, tasks.toArray(new Task[tasks.size()]));
    
    // The publisher thread is started on the first call. pubbing is never reset, so at most one
    // thread is ever started per adapter, even after that thread dies.
    synchronized(taskLock) {
      if ( ! pubbing) {
        Thread pubber = new Thread(new PubMyTasks(), "ARFM task publisher thread");
        pubber.setDaemon(true);
        pubber.start();
        pubbing = true;
      }
      // Overwrites any report the publisher has not taken yet, so only the latest one survives.
      // notifyAll wakes the publisher if it is waiting on taskLock.
      nextTaskReport = tr;
      taskLock.notifyAll();
      // Once the publisher has died, nothing drains the slot. The report is then logged as an
      // error together with the throwable that stopped the publisher.
      if (pubberDead) {
        logger.error("WFLT_GENLERR", 
                     new Object[] { tr, new Exception("Unable to submit tasks because publisher died due to " + WsmmUtils.fmt(pubberKiller)) });
      }
    }
  }

  /**
   * A TaskManagementSubmissionFailedException is logged with the cell name and swallowed. Any
   * other exception reaches the caller.
   */
  private void submitTaskReport(TaskReport tr) {
    TaskManagementServiceProxy taskManagementServiceProxy =
      TaskManagementServiceProxyFactory.getProxy();
    try {
      taskManagementServiceProxy.submitTaskReport(tr);
    } catch (TaskManagementSubmissionFailedException e) {
      logger.error("BPFA_TaskSubmitExn", new Object[] { getCellName(), WsmmUtils.fmt(e) });
    }
  }

  private static class TaskLock {}
  /**
   * Guards pubbing, nextTaskReport, pubberDead and pubberKiller, and is also the monitor the
   * publisher waits on.
   */
  private final Object taskLock = new TaskLock();
  private boolean pubbing = false;
  private TaskReport nextTaskReport = null;
  private boolean pubberDead = false;
  private Throwable pubberKiller = null;

  /**
   * Each loop takes the pending report under the lock and then submits it outside the lock. This
   * way addAlerts can post a new report while a submission is in progress.
   */
  private class PubMyTasks implements Runnable {
    public void run() {
      if (logger.isDebugEnabled()) logger.debug("Starting " + this + " on " + Thread.currentThread());
      try {
        while (true) {
          TaskReport tr = null;
          synchronized(taskLock) {
            if (nextTaskReport != null) {
              tr = nextTaskReport;
              nextTaskReport = null;
            } else {
              // Waits up to 60 seconds or until notified, then checks the slot again on the next
              // pass, so timeouts and spurious wakeups do no harm. Interrupts are ignored and do
              // not end the loop.
              try { taskLock.wait(60000); } catch (InterruptedException e) {}
            }
          }
          if (tr != null) {
            if (logger.isDebugEnabled()) logger.debug("Submitting " + tr.getTasks().length + " tasks");
            final TaskReport t = tr;
            PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
              public Object run() throws Exception {
                submitTaskReport(t);
                return null;
              }
            };
            try {
              // Submission runs under the system identity. A checked exception, wrapped in
              // PrivilegedActionException, goes to FFDC, and the loop carries on.
              SecurityContext.runAsSystem(action);
            } catch (PrivilegedActionException e) {
              FFDCFilter.processException(e, getClass().getName() + ".run", "409");
            }
          }
        }
      } catch (Error e) {
        if (logger.isDebugEnabled()) logger.debug("Finishing " + this + " on " + Thread.currentThread() + " due to " + WsmmUtils.fmt(e));
        // An Error or RuntimeException ends the loop. The cause is recorded under the lock so that
        // later addAlerts calls can report it, and it is then rethrown, which ends the thread.
        synchronized(taskLock) {
          pubberDead = true;
          pubberKiller = e;
        }
        throw e;
      } catch (RuntimeException e) {
        if (logger.isDebugEnabled()) logger.debug("Finishing " + this + " on " + Thread.currentThread() + " due to " + WsmmUtils.fmt(e));
        synchronized(taskLock) {
          pubberDead = true;
          pubberKiller = e;
        }
        throw e;
      }
    }
  }
  
  public boolean isZOS(String serviceClass, String protocol) {
    return this.topoRcvr.isZOS(serviceClass, protocol);
  }
  
  public Set<XdServer> getRunningServers(String fullModuleName) {
    // When isInCell returns null, the module is treated as outside this cell and null is returned,
    // not an empty set. Otherwise the returned substring is passed to the receiver together with
    // the cell.
    String serverClassSubstring = FullPathName.isInCell(fullModuleName, cell);
    if (serverClassSubstring == null) {
      if (logger.isDebugEnabled()) {
        logger.debug("Trying to get running servers of a module not in the cell. " +
                     "The cell is: " + cell + "The full module name is: " + fullModuleName);
      }
      return null;
    } else {
      return this.topoRcvr.getRunningServers(cell, serverClassSubstring);
    }
  }
  
  public void setImportanceThreshold(String serverCLass, String serverName, int newLevel) {
    topoRcvr.setImportanceThreshold(cell, serverCLass, serverName, newLevel);
  }

  public boolean createMonitorForAllServers() {
    return topoRcvr.createMonitorForAllServers(cell);
  }
 
  /**
   * Keeps the counts from the latest sample for one server. getTests and getPasses return zero
   * until sample has been called.
   */
  private class XSSReporter implements AdmissionFractionReporter {
    private final String cell, node, server, protocolFamily;
    private XdServerStats xss;
    private int tests = 0, passes = 0;

    public XSSReporter(String cell, String node, String server, String protocolFamily, XdServerStats xss) {
      this.cell = cell;
      this.node = node;
      this.server = server;
      this.protocolFamily = protocolFamily;
      this.xss = xss;
    }

    public void sample() {
      // Index 1 is read as the test count and index 0 as the pass count.
      long[] ratio = xss.getAdmissionRatio();
      long t = ratio[1];
      long p = ratio[0];
      long scale = 1;
      // Scale both counts down until the test count fits in 21 bits.
      while (t >= ((long) 1) << 21) {
        scale *= 16;
        t /= 16;
        p /= 16;
      }
      if ( scale > 1 ) {
        logger.warning("BPFA_BigXss", new Object[] { server, node, cell, protocolFamily, new Long(ratio[1]), new Long(ratio[0]), new Long(scale) });
      }
      tests = (int) t;
      passes = (int) p;
    }
    public int getTests() {
      return tests;
    }
    public int getPasses() {
      return passes;
    }
  }

  /**
   * Only the HTTP and SIP families are looked up. Any other family leaves xss null, which is
   * logged as an illegal argument. A lookup exception is logged as well, and in both cases null is
   * returned, so callers must expect a null reporter.
   */
  public AdmissionFractionReporter getAdmissionFractionReporter(String node, String server, String protocolFamily) {
    OdrManager om = OdrManagerFactory.getManager();
    XdServerStats xss = null;
    try {
      if ("HTTP".equals(protocolFamily)) {
        xss = om.getHttpServerStats(cell, node, server);
      } else if ("SIP".equals(protocolFamily)) {
        xss = om.getSipServerStats(cell, node, server);
      }
    } catch (Exception e) {
      logger.error("WFLT_GENLERR",
                   new Object[] { "{cell=" + cell
                                  + ", node=" + node
                                  + ", server=" + server
                                  + ", protocolFamily=" + protocolFamily
                                  + "}",
                                  WsmmUtils.fmt(e) });
      return null;
    }
    if (xss == null) {
      IllegalArgumentException problem = new IllegalArgumentException("getAdmissionFractionReporter(cell=" + cell
                                             + ", node=" + node
                                             + ", server=" + server
                                             + ", protocolFamily=" + protocolFamily
                                             + ") has xss=null");
      logger.error("WFLT_GENLERR",
                   new Object[] { null, WsmmUtils.fmt(problem) });
      return null;
    }
    return new XSSReporter(cell, node, server, protocolFamily, xss);

  }
  /**
   * Caches the stored value for one storage key. Availability callbacks read the value into the
   * cache, get serves it from the cache, and put writes through to the store only while the store
   * is marked available.
   */
  private static class SSPersistence<T extends Serializable> implements Persistence<T>, StorageServiceListener {
    public SSPersistence(LoggerFactory lf, StorageService ss, String name) {
      // The fields are set under the object's lock before the listener is registered, so any
      // callback made after registration sees them set.
      synchronized (this) {
        logger = lf.register(this.getClass(), "WSMM", 
                             msgsFile);
        this.ss = ss;
        this.name = name;
      }
      ss.addStorageServiceListener(this);
      if (logger.isDebugEnabled()) {
        logger.debug("Created " + this.getClass().getName() + " for " + name);
      }
    }
    final Logger logger;
    final StorageService ss;
    final String name;
    /**
     * gotten is used only after isEmpty turns false. That happens on the first successful read,
     * and isEmpty never becomes true again.
     */
    T gotten = null;
    boolean isAvailable = false;
    boolean isWritable = false;
    boolean isEmpty = true;

    public synchronized boolean getIsWritable() {
      return isWritable;
    }

    // Look for a stored value, and return fallback iff there is none.
    public synchronized T get(T fallback) {
      // Returns fallback until a read succeeds. After that it returns the last value read, even a
      // null one, and even if the store later becomes unavailable.
      return isEmpty ? fallback : gotten;
    }
    
    public boolean put(T t) {
      synchronized (this) {
        // Returns false without writing until an availability update has read successfully, and
        // again after any failed write.
        if (!isAvailable) return false;
      }
      boolean ok = false;
      long putBegin = System.currentTimeMillis();
      try {
        // The storage call is made outside the lock, so get and availability updates are not
        // blocked while it runs.
        ss.setValue(name, t);
        ok = true;
      } catch (Exception e) {
        logger.error("WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(new Exception("Unexpected Exception writing to persistent storage service for " + name, e)) });
      }
      synchronized (this) {
        // A failed write marks the store unavailable. Later puts then return false without trying,
        // until the next successful availability update.
        if (!ok) isAvailable = false;
      }
      long putEnd = System.currentTimeMillis();
      if (logger.isDebugEnabled()) {
        logger.debug("Put(" + name + ", started at " + 
                     WsmmUtils.fmtTime(putBegin) + ", ended at " + 
                     WsmmUtils.fmtTime(putEnd) + "): ok=" + ok);
      }
      return ok;
    }
    
    public void storageServiceAvailabilityUpdate(boolean isAvailable) {
      long updateBegin = System.currentTimeMillis();
      boolean ok = false;
      T new_gotten = null;
      if (isAvailable) {
        try {
          @SuppressWarnings("unchecked")
          T obj = (T) ss.getValue(name, 10000);
          new_gotten = obj;
          ok = true;
        } catch (Exception e) {
          logger.error("WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(new Exception("Unexpected Exception reading from persistent storage service for " + name, e)) });
        }
      }
      synchronized (this) {
        // isWritable becomes true after every update, even a failed or unavailable one, while
        // isAvailable follows whether the read succeeded. A failed read keeps the previously
        // cached value.
        this.isAvailable = ok;
        this.isWritable = true;
        if (ok) {
          gotten = new_gotten;
          isEmpty = false;
        }
      }
      long updateEnd = System.currentTimeMillis();
      if (logger.isDebugEnabled()) {
        logger.debug("Update(" + name + ", started at " + 
                     WsmmUtils.fmtTime(updateBegin) + ", ended at " + 
                     WsmmUtils.fmtTime(updateEnd) + ", isAvailable=" + 
                     isAvailable + "): ok=" + ok);
      }
    }
  }
  /**
   * If the storage service cannot be obtained, the error is logged and null is returned. Each call
   * otherwise builds and registers a new instance, even when the name is the same.
   */
  public <T extends Serializable> Persistence<T> getPersistence(String name) {
    StorageService ss = null;
    try {
      ss = StorageServiceFactory.getStorageService();
    } catch (Exception e) {
      logger.error("WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(new Exception("Unexpected Exception instantiating persistent storage service for " + name, e)) });
      return null;
    }
    return new SSPersistence<T>(lf, ss, name);
  }
  private LoggerFactory lf;
  private Logger logger;
  /**
   * Set once in the constructor. All topology queries and listener calls go through it, usually
   * with this adapter's cell.
   */
  private final WsmmTopologyReceiver topoRcvr;
  private final WorkProfilerFactory wpFactory;

  private static final String msgsFile = "com.ibm.wsmm.proxy.nls.Messages";
}
