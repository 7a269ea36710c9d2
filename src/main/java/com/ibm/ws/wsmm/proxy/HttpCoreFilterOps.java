package com.ibm.ws.wsmm.proxy;

import com.ibm.wsspi.util.WsMapFactory;

/**
 * HTTP flavor of the core operations specified by the CoreFilter interface.
 */
public class HttpCoreFilterOps extends CoreFilterOps {

  private static final Object lock = new int[]{13};
  private static HttpCoreFilterOps _instance = null;
  
  /**
   * Creates the shared instance on first call and sets KEY_SCA_LOAD_BALANCE_STATE at the same
   * time; the factory passed on later calls is ignored.
   */
  public static HttpCoreFilterOps getInstance(WsMapFactory wsMapFactory) {
    synchronized (lock) {
      if (_instance == null) {
        _instance = new HttpCoreFilterOps(wsMapFactory);
        HttpCoreFilterOps.KEY_SCA_LOAD_BALANCE_STATE = wsMapFactory.getIndex("dwlm.load-balance");
      }
      return _instance;
    }
  }

  // The index into the map associated with dwlm.load-balance state.
  public static int KEY_SCA_LOAD_BALANCE_STATE;
  
  protected HttpCoreFilterOps(WsMapFactory wsMapFactory) {
    super("", "HTTP", true, false, false, wsMapFactory, true);
  }
  
}
