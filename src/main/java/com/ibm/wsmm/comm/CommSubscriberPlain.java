/*
 * Base class for subscribers that never log: consumeMaybeLog delegates to consume and always
 * reports false.
 */
package com.ibm.wsmm.comm;

public abstract class CommSubscriberPlain implements CommSubscriber {
    public boolean consumeMaybeLog(String topic, long seq, String subTopic, Object obj) {
        consume(topic, seq, subTopic, obj);
        return false;
    }
    public boolean mayLog() {
        return false;
    }
}
