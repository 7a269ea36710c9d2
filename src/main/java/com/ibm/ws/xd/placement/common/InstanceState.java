package com.ibm.ws.xd.placement.common;

/**
 * The state of one instance (dynamic cluster member) or node as the placement sensor reports it.
 */
public enum InstanceState {
    /**
     * The code in these files compares these constants by identity or equals, never by their
     * order.
     */
    starting, started, running, stopping, stopped, unknown
}
