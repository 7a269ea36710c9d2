/*
 * Base class for logging subscribers: consume forwards to consumeMaybeLog and discards its
 * boolean, and mayLog reports true.
 */
package com.ibm.wsmm.comm;

public abstract class CommSubscriberThatLogs implements CommSubscriber {
    public void consume(String topic, long seq, String subTopic, Object obj) {
        consumeMaybeLog(topic, seq, subTopic, obj);
    }
    public boolean mayLog() {
        return true;
    }
}
