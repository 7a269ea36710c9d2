/*
 * A message callback for subscriptions, offering a plain consume path and a consume path that may
 * log.
 */
package com.ibm.wsmm.comm;

public interface CommSubscriber {
    boolean mayLog();
    boolean consumeMaybeLog(String topic, long seq, String subTopic, Object obj);
    void consume(String topic, long seq, String subTopic, Object obj);
}
