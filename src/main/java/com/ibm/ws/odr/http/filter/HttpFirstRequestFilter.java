/*
 * Rejects HTTP requests entering the ODR when heap usage is above a configured percentage, after
 * first making sure the request has an XdHttpServiceContext. Cell custom properties delivered to
 * setCellCustomProperty set the threshold (100 or more disables the check), the algorithm and the
 * status code returned on rejection. With the globalGC algorithm, usage is the last percentage
 * pushed by HeapDetectMgr through heapUsageNotification. With the request algorithm, usage is
 * computed from Runtime on each request. The filter stays registered with HeapDetectMgr only while
 * the GC-based algorithm is selected, and isGCBasedHeapDetectListener tracks that registration.
 */
package com.ibm.ws.odr.http.filter;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odr.http.XdHttpServiceContextImpl;
import com.ibm.ws.odr.util.TrUtil;
import com.ibm.ws.util.CellCustomProperty;
import com.ibm.ws.xd.heapdetect.HeapDetectMgr;
import com.ibm.ws.xd.heapdetect.HeapUsageListener;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.FilterWrapper;
import com.ibm.wsspi.proxy.filter.http.HttpDefaultFilter;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

/**
 * This class is the implementation of an ODR HTTP filter.  It is the 
 * very first HTTP filter invoked when a request first comes into the
 * ODR.  It obtains the XdHttpServiceContext for future use 
 * within processing and rejects requests when heap usage is too high.
 */
public final class HttpFirstRequestFilter extends HttpDefaultFilter implements CellCustomProperty.Listener, HeapUsageListener {
    private static final TraceComponent tc = TrUtil.register(HttpFirstRequestFilter.class);

    /**
     * A value of 90 rejects a request once usage reaches 91 percent.
     */
    private static final int DEFAULT_MAX_HEAP_USAGE = 90;  // if not < 100 the feature is disabled
    private static final boolean DEFAULT_USE_HEAP_DETECT = true;
    private final static StatusCodes DEFAULT_EXCESSIVE_HEAP_ERROR_CODE = StatusCodes.getByOrdinal(503);

    private static final String PROP_NAME_HEAPMAX = "ODR.heapUsage.max";  // int 0 -99, or 100+ is disabled
    /**
     * Any value other than these two selects globalGC.
     */
    private static final String PROP_NAME_HEAPMAX_ALGORITHM = "ODR.heapUsage.algorithm";  // "globalGC" or request
    private static final String PROP_NAME_HEAP_USAGE_ERROR_CODE = "ODR.heapUsage.errorCode";  // 503 default, etc
    private static final String PROP_VALUE_ALGORITHM_GLOBALGC = "globalGC";
    private static final String PROP_VALUE_ALGORITHM_REQUEST = "request";

    private int maxHeapUsage = DEFAULT_MAX_HEAP_USAGE;
    private boolean useGCBasedHeapDetect = DEFAULT_USE_HEAP_DETECT; // if true use gc logs, otherwise use request based detection
    private StatusCodes excessiveHeapErrorCode = DEFAULT_EXCESSIVE_HEAP_ERROR_CODE;

    /**
     * Prevents adding or removing this listener twice when the algorithm property is delivered
     * repeatedly.
     */
    private boolean isGCBasedHeapDetectListener = false;
    /**
     * Remains 0 until the first notification, so in GC mode requests pass the threshold check
     * until HeapDetectMgr reports usage.
     */
    private int curHeapUsageAccordingToHeapDetect=0;

    /**
     * Constructor.
     */
    public HttpFirstRequestFilter()
    {
        super();
        // Registering here lets setCellCustomProperty receive property values, which override the
        // field defaults above.
        CellCustomProperty.getInstance().addListener(this);
        // The default algorithm is GC-based even when no algorithm property was delivered.
        if (useGCBasedHeapDetect && ! isGCBasedHeapDetectListener) {
            // Because of the field initializers, the condition is always true at this point, so
            // every new instance starts registered with HeapDetectMgr.
            HeapDetectMgr.getInstance().addHeapUsageListener(this);
            isGCBasedHeapDetectListener = true;
        }
    }

    /**
     * No setup is needed here because the settings arrive through the cell custom property
     * listener.
     */
    public void init(FilterWrapper wrapper) throws Exception {
        //Do nothing
        return;
    }

    public StatusCodes doFilter(HttpProxyServiceContext xdscw) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "doFilter - " + xdscw);

        // get XdServiceContext and create if one does not exist
        XdHttpServiceContextImpl.obtain(xdscw);        

        // The heap check runs only while the threshold is below 100.
        if (maxHeapUsage < 100) {
            int curHeapUsage = getCurHeapUsage();
            // The comparison is strict: with a maximum of 90, usage of 90 is admitted and 91 is
            // rejected.
            if (curHeapUsage > maxHeapUsage) {
                if (tc.isDebugEnabled()) {
                    StringBuffer sb = new StringBuffer("heap threshold overrun. rejecting with status code = ");
                    sb.append(excessiveHeapErrorCode).
                            append(" usage=").append(curHeapUsage).
                            append("% max=").append(maxHeapUsage).
                            append(" algorithm=").append(useGCBasedHeapDetect ? PROP_VALUE_ALGORITHM_GLOBALGC : PROP_VALUE_ALGORITHM_REQUEST);
                    Tr.debug(tc, sb.toString());
                }
                // Returns the configured status code instead of STATUS_FILTER_SUCCESS.
                return excessiveHeapErrorCode;  // reject with error
            }
        }

        // Returning success will allow the next filter in sequence to be executed.
        return (HttpFilterStatusCode.STATUS_FILTER_SUCCESS);
    }

    /**
     * Keys are matched case-insensitively, a null value resets that setting to its default, and
     * keys not listed here are ignored.
     */
    public void setCellCustomProperty(String key, String value) {
        if (key.equalsIgnoreCase(PROP_NAME_HEAPMAX)) {
            if (value == null) { // clear property, reset to default
                maxHeapUsage = DEFAULT_MAX_HEAP_USAGE;
            } else {
                try {
                    // No range check is applied, so any integer is accepted and 100 or more turns
                    // the heap check off.
                    maxHeapUsage = Integer.parseInt(value);
                } catch (Exception e) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "could not parse value '" + value + "' for " + PROP_NAME_HEAPMAX + ".  Using " + DEFAULT_MAX_HEAP_USAGE + " e=" + e);
                    // A value that cannot be parsed falls back to the default of 90, not to the
                    // previous setting.
                    maxHeapUsage = DEFAULT_MAX_HEAP_USAGE;  // reset to defaults if can't parse
                }
            }
            if (tc.isDebugEnabled()) Tr.debug(tc, PROP_NAME_HEAPMAX + "=" + (maxHeapUsage < 100 ? maxHeapUsage : "100 (disabled)"));
        } else if (key.equalsIgnoreCase(PROP_NAME_HEAPMAX_ALGORITHM)) {
            if (value == null) { // clear property, reset to default
                useGCBasedHeapDetect = DEFAULT_USE_HEAP_DETECT;
            } else {
                if (value.equalsIgnoreCase(PROP_VALUE_ALGORITHM_GLOBALGC)) {
                    useGCBasedHeapDetect = true;
                } else if (value.equalsIgnoreCase(PROP_VALUE_ALGORITHM_REQUEST)) {
                    useGCBasedHeapDetect = false;
                } else {
                    // An unrecognized value such as "gc" selects the GC-based algorithm, the same
                    // as the default.
                    useGCBasedHeapDetect = true;
                }
            }
            if (tc.isDebugEnabled()) Tr.debug(tc, "useBCBasedHeapDetect=" + useGCBasedHeapDetect + ", isHeapDetectListener=" + isGCBasedHeapDetectListener);
            // Switching the algorithm adds or removes the HeapDetectMgr listener, and the flag
            // keeps the registration from happening twice.
            if (useGCBasedHeapDetect) {
                if (! isGCBasedHeapDetectListener) {
                    HeapDetectMgr.getInstance().addHeapUsageListener(this);
                    isGCBasedHeapDetectListener = true;
                }
            } else {
                if (isGCBasedHeapDetectListener) {
                    HeapDetectMgr.getInstance().removeHeapUsageListener(this);
                    isGCBasedHeapDetectListener = false;
                }
            }
        } else if (key.equalsIgnoreCase(PROP_NAME_HEAP_USAGE_ERROR_CODE)) {
            if (tc.isDebugEnabled()) Tr.debug(tc, PROP_NAME_HEAP_USAGE_ERROR_CODE + "=" + value);
            if (value == null) {
                excessiveHeapErrorCode = DEFAULT_EXCESSIVE_HEAP_ERROR_CODE;
            } else {
                StatusCodes code = null;
                try {
                    // If parseInt throws, for example on "abc", code stays null, and the check
                    // below falls back to 503.
                    code = StatusCodes.getByOrdinal(Integer.parseInt(value));    
                } catch (Exception e) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "could not parse value '" + value + "' for errorCode (" + PROP_NAME_HEAP_USAGE_ERROR_CODE + ")  Using " + DEFAULT_EXCESSIVE_HEAP_ERROR_CODE + " e=" + e);
                }
                if (code == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "could not find status code for " + value);
                    excessiveHeapErrorCode = DEFAULT_EXCESSIVE_HEAP_ERROR_CODE;
                } else {
                    excessiveHeapErrorCode = code;
                }
            }
        }
    }

    public void heapUsageNotification(long jvmHeapUsage){
        long maxHeapInBytes = HeapDetectMgr.getInstance().getMaxHeapInBytes();
        // Multiplying before dividing keeps integer precision; 768 MB used of a 1024 MB maximum
        // gives 76800/1024 = 75.
        curHeapUsageAccordingToHeapDetect = (int) (100 * jvmHeapUsage / maxHeapInBytes);
        if (tc.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer("heapUsageNotification usage=").append(jvmHeapUsage).
                    append(" maxHeap=").append(maxHeapInBytes).
                    append(" curHeap=").append(curHeapUsageAccordingToHeapDetect);
            Tr.debug(tc, sb.toString());
        }
    }

    private int getCurHeapUsage() {
        if (useGCBasedHeapDetect) {
            // In GC mode this is the value cached by the most recent heapUsageNotification, not a
            // fresh reading.
            return curHeapUsageAccordingToHeapDetect;
        } else {
            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long maxMemory = runtime.maxMemory();
            // Allocated memory is the heap currently obtained minus its free part.
            long allocated = totalMemory-freeMemory;
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer("getCurHeapUsage: totalMem=").append(totalMemory).
                        append(", freemem=").append(freeMemory).
                        append(", maxMem=").append(maxMemory).
                        append(", alloc=").append(allocated);
                Tr.debug(tc, sb.toString());
            }
            // Usage is measured against the maximum heap, not the current heap size: total 600 MB
            // and free 200 MB with a 1000 MB maximum gives 40.
            return (int) (100 * allocated / maxMemory);
        }
    }

}
