// Stand-in for the application server's on-demand router statistics of one server: how many requests for it passed
// the router's admission test.
package com.ibm.wsspi.odr;

public class XdServerStats {
    private long passes;
    private long tests;

    /** {passes, tests} */
    public synchronized long[] getAdmissionRatio() { return new long[] { passes, tests }; }
}
