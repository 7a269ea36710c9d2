package com.ibm.ws.odr.route;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odr.util.TrUtil;

/**
 * Manages the routes of this on-demand router; started once by the ODR service.
 */
public class RouteMgr {
    private static final TraceComponent tc = TrUtil.register(RouteMgr.class);
    private static final RouteMgr instance = new RouteMgr();

    private boolean started;

    public static RouteMgr getInstance() {
        return instance;
    }

    /**
     * The flag makes repeated calls a no-op after the first. It is never reset, so a later start
     * does nothing.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            if (tc.isDebugEnabled()) Tr.debug(tc, "route manager started");
        }
    }
}
