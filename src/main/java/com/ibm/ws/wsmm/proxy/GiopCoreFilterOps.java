package com.ibm.ws.wsmm.proxy;

import com.ibm.wsspi.giop.filter.GiopDefaultFilter;
import com.ibm.wsspi.util.WsMapFactory;

/**
 * IIOP flavor of the core operations specified by the CoreFilter interface.
 */
public class GiopCoreFilterOps extends CoreFilterOps {

  private static final Object lock = new Object();
  private static GiopCoreFilterOps _instance = null;

  /** The shared instance, created on first call over the GIOP filters' attribute indexes. */
  public static GiopCoreFilterOps getInstance() {
    // Holding lock across both the check and the creation makes concurrent first callers share one
    // instance instead of each building its own.
    synchronized (lock) {
      if (_instance == null) {
        _instance = new GiopCoreFilterOps(GiopDefaultFilter.getWsMapFactory());
      }
      return _instance;
    }
  }

  private GiopCoreFilterOps(WsMapFactory wsMapFactory) {
    super(ProtocolConstants.IIOP, null, false, false, false, wsMapFactory, true);
  }
}
