package com.ibm.apc.awake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class APCAwakerAbstractTest {

    /**
     * The first awakee's subscription waits for a notification under way (the change awaker subscribes to the map
     * manager while a monitor's event holds it): the notification must not wait for the subscription in turn.
     */
    @Test
    public void aNotificationDuringTheFirstSubscriptionDoesNotWaitForIt() throws Exception {
        final LinkedBlockingQueue<String> woken = new LinkedBlockingQueue<String>();
        final Thread[] notifier = new Thread[1];
        APCAwakerAbstract awaker = new APCAwakerAbstract() {
            protected void firstAwakeeAdded() {
                notifier[0] = new Thread(this::invokeAwake);
                notifier[0].start();
                try {
                    notifier[0].join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            protected void lastAwakeeRemoved() {
            }
        };
        awaker.addAwakee(new APCAwakee() {
            public void prod() { woken.add("prod"); }
            public void awake() { woken.add("awake"); }
        });
        assertFalse(notifier[0].isAlive());
        assertEquals("awake", woken.poll());
    }
}
