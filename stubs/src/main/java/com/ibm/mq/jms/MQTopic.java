// Stand-in for the messaging provider's topic: a named topic (the broker version set on it is not used here).
package com.ibm.mq.jms;

import javax.jms.Topic;

public class MQTopic implements Topic {
    private final String name;

    public MQTopic(String name) {
        this.name = name;
    }

    public String getTopicName() {
        return name;
    }

    /**
     * Ignored in this stub, unlike the real MQTopic, which keeps the broker version.
     */
    public void setBrokerVersion(int brokerVersion) {
    }
}
