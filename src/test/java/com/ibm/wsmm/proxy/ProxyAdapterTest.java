/*
 * Checks the proxy adapter's timer alarms by collecting each fired argument in a bounded blocking
 * queue: the cancelled alarm must never fire, and the due one must fire exactly once.
 */
package com.ibm.wsmm.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wsmm.common.WsmmAdapter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ProxyAdapterTest {

    /** The policy modules' alarms: each fires once with its argument after its delay, unless cancelled first. */
    @Test
    public void alarmsFireOnceWithTheirArgumentUnlessCancelled() throws Exception {
        final BlockingQueue<Object> fired = new ArrayBlockingQueue<Object>(10);
        WsmmAdapter.AlarmListener listener = new WsmmAdapter.AlarmListener() {
            public void alarm(Object arg) { fired.add(arg); }
        };
        ProxyAdapter adapter = new ProxyAdapter("c1");
        adapter.createAlarm(100, listener, "cancelled").cancel();
        adapter.createAlarm(10, listener, "due");
        assertEquals("due", fired.poll(5, TimeUnit.SECONDS));
        // This empty 400 ms poll runs well past the cancelled alarm's 100 ms delay, so a late,
        // cancelled or repeated firing would be caught.
        assertNull(fired.poll(400, TimeUnit.MILLISECONDS));
    }
}
