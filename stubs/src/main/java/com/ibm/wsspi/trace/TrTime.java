// Stand-in for the application server's trace SPI: the time stamp of a trace record.
package com.ibm.wsspi.trace;

import java.time.Instant;

public class TrTime {
    private final long time;

    public TrTime(long time) {
        this.time = time;
    }

    public String toString() {
        return Instant.ofEpochMilli(time).toString();
    }
}
