/*
 * Checks that the router's first-request filter turns requests away by heap use. Each test reports
 * a global GC completion at a chosen percentage of the maximum heap to the shared HeapDetectMgr,
 * then runs doFilter on a fresh context and compares the returned status. The cell's custom
 * properties supply the maximum and error code, and tearDown clears them.
 */
package com.ibm.ws.odr.http.filter;

import static org.junit.Assert.assertSame;

import com.ibm.ws.util.CellCustomProperty;
import com.ibm.ws.xd.heapdetect.HeapDetectMgr;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import org.junit.After;
import org.junit.Test;

public class HttpFirstRequestFilterTest {
    private final HeapDetectMgr heap = HeapDetectMgr.getInstance();
    private final CellCustomProperty cell = CellCustomProperty.getInstance();

    @After public void tearDown() {
        // Both singletons outlive a test, so resetting the properties here keeps one test's
        // maximum or error code from reaching the next.
        cell.setProperty("ODR.heapUsage.max", null);
        cell.setProperty("ODR.heapUsage.errorCode", null);
    }

    private void globalGC(int percentUsed) {
        // Dividing before multiplying gives the percentage in whole hundredths of the maximum,
        // rounded down; for example, a 1000-byte maximum at 97 gives 10 * 97 = 970.
        heap.gcCompletion(heap.getMaxHeapInBytes() / 100 * percentUsed);
    }

    /** With no heap property set, the filter follows HeapDetectMgr's global GC figures against the default 90%. */
    @Test public void defaultGCAlgorithmRejectsWith503AboveTheMaximumAndPassesBelowIt() throws Exception {
        HttpFirstRequestFilter filter = new HttpFirstRequestFilter();
        globalGC(97);
        assertSame(StatusCodes.getByOrdinal(503), filter.doFilter(new HttpProxyServiceContext()));
        globalGC(30);
        assertSame(HttpFilterStatusCode.STATUS_FILTER_SUCCESS, filter.doFilter(new HttpProxyServiceContext()));
    }

    /** The cell's maximum and error code apply; an error code that is no HTTP status falls back to 503. */
    @Test public void configuredMaximumAndErrorCodeApply() throws Exception {
        cell.setProperty("ODR.heapUsage.max", "40");
        cell.setProperty("ODR.heapUsage.errorCode", "507");
        HttpFirstRequestFilter filter = new HttpFirstRequestFilter();
        // 60% is above the configured maximum of 40, so the request is rejected with the
        // configured code.
        globalGC(60);
        assertSame(StatusCodes.getByOrdinal(507), filter.doFilter(new HttpProxyServiceContext()));
        // The code is changed after the filter is built, and the 503 expected next shows that the
        // filter reads it on each request.
        cell.setProperty("ODR.heapUsage.errorCode", "999");
        assertSame(StatusCodes.getByOrdinal(503), filter.doFilter(new HttpProxyServiceContext()));
    }
}
