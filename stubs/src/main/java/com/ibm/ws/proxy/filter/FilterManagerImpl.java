// Stand-in for the application server's proxy filter manager service.
package com.ibm.ws.proxy.filter;

import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.util.WsMapFactory;

public class FilterManagerImpl implements FilterManager, FilterManagerService {
    private final WsMapFactory wsMapFactory = new WsMapFactory();

    public WsMapFactory getWsMapFactory() { return wsMapFactory; }
}
