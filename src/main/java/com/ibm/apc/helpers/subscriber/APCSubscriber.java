/*
 * Contract for receiving a publisher's events: the publisher asks interested for each event type
 * and, on YES, calls notification with an APCEvent. APCEvent pairs the event type with the thing
 * in final fields, and toString gives "TYPE:thing".
 */
package com.ibm.apc.helpers.subscriber;

/** Subscriber to a publisher's events. */
public interface APCSubscriber<T> {
    enum APCEventType { CREATE, MODIFY, STATE_CHANGE, DELETE }

    enum APCEventNeed { YES, NO }

    /** One event: its type and the thing it is about. */
    class APCEvent<T> {
        private final APCEventType eventType;
        private final T thing;

        public APCEvent(APCEventType eventType, T thing) {
            this.eventType = eventType;
            this.thing = thing;
        }

        public APCEventType getEventType() {
            return eventType;
        }

        public T getThing() {
            return thing;
        }

        /**
         * For example, a CREATE event about "s1" prints as "CREATE:s1".
         */
        public String toString() {
            return eventType + ":" + thing;
        }
    }

    APCEventNeed interested(APCEventType typeOfEvent);

    void notification(APCEvent<T> notification);
}
