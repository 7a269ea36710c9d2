/*
 * Keeps one lazily created SIP core filter operations object. The one-argument getInstance creates
 * it under a private lock on the first call and returns that same object on later calls. The
 * no-argument getInstance only returns the existing object.
 */
package com.ibm.ws.wsmm.proxy;

import com.ibm.wsspi.util.WsMapFactory;

/**
 * SIP flavor of the core operations specified by the CoreFilter interface.
 */
public class SipCoreFilterOps extends CoreFilterOps {

  private static class MyLock {
  }
  private static final Object lock = new MyLock();

  private static SipCoreFilterOps _instance = null;

  public static SipCoreFilterOps getInstance(WsMapFactory wsMapFactory) {
    synchronized (lock) {
      if (_instance == null) {
        _instance = new SipCoreFilterOps(wsMapFactory);
      }
      return _instance;
    }
  }

  public static SipCoreFilterOps getInstance() {
    // Throws until the one-argument getInstance has run at least once.
    if (_instance == null)
      throw new IllegalStateException("SipCoreFilterOps.getInstance() called before initialized");
    return _instance;
  }

  private SipCoreFilterOps(WsMapFactory wsMapFactory) {
    super(ProtocolConstants.SIP, null, true, true, true, wsMapFactory, true);
  }

}
