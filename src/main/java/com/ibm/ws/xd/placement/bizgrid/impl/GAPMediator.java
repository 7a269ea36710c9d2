package com.ibm.ws.xd.placement.bizgrid.impl;

/** Whether placement manages long-running jobs in this process; job actions apply only while active. */
public class GAPMediator {
    private static final GAPMediator instance = new GAPMediator();
    /**
     * Activations are counted, so every activate needs a matching deActivate before placement
     * counts as inactive.
     */
    private int activations;

    public static GAPMediator getInstance() {
        return instance;
    }

    public synchronized void activate() {
        activations++;
    }

    /**
     * Extra calls never drive the count below zero.
     */
    public synchronized void deActivate() {
        if (activations > 0) {
            activations--;
        }
    }

    public synchronized boolean isActive() {
        return activations > 0;
    }
}
