package com.ibm.ws.xd.arfm;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.util.XD;

/**
 * Runtime component that initializes the WSMM configuration when XD is enabled.
 */
public class WsmmMantleComponent extends ComponentImpl
{

    private final TraceComponent tc = Tr.register(WsmmMantleComponent.class, "WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages");

    public WsmmMantleComponent() {
        super();
    }

    /**
     * Initializes the WSMM configuration; fails if XD is disabled.
     */
    public void initialize(Object anObject) throws ComponentDisabledException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "initialize");

        // Component startup fails with ComponentDisabledException when XD is off, so
        // WsmmConfigFactory is never initialized in that case.
        if (!XD.isEnabled())
            throw new ComponentDisabledException("XD disabled");
        WsmmConfigFactory.initialize();
        
        // The exit trace is skipped when the exception above is thrown.
        if (tc.isEntryEnabled())
            Tr.exit(tc, "initialize");

        
        return;
    }

}
