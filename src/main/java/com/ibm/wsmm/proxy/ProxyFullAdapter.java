package com.ibm.wsmm.proxy;

import com.ibm.ws.xd.workprofiler.WorkProfilerFactory;
import com.ibm.wsmm.common.WsmmFullAdapter;

/**
 * Part of the adapter from WS-M internals to ODR itself.
 */
public class ProxyFullAdapter extends BaseProxyFullAdapter implements WsmmFullAdapter {

  /**
   * The constellation is derived from the cell, and the trace logger factory is always used.
   */
  public ProxyFullAdapter(String cell, WorkProfilerFactory apiObjectFactory) {
    super(ProxyAdapter.getConstellation(cell), cell, new TrLoggerFactory(), apiObjectFactory);
  }
}
