package com.ibm.ws.xd.visualizationengine.cacheservice.util;

/** Constants of the chart data cache. */
public class CacheConstants {
    /** The scopes chart data is kept for; the charts name a scope by its text. */
    public static final String[] SCOPES = { "all", "cell", "serviceclass", "transactionclass", "application",
            "module", "webmodule", "ejbmodule", "cluster", "dynamiccluster", "server", "odr", "odrcluster",
            "nodegroup", "coregroup", "deploymenttarget", "node" };
}
