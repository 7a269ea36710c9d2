// Stand-in for the messaging provider's topic: a named topic that also carries the broker version to address.
package com.ibm.mq.jms;

import javax.jms.Topic;

public class MQTopic implements Topic {
    private final String name;
    private int brokerVersion;

    public MQTopic(String name) {
        this.name = name;
    }

    public String getTopicName() {
        return name;
    }

    public void setBrokerVersion(int brokerVersion) {
        this.brokerVersion = brokerVersion;
    }
}
