/*
 * A list of entities that can find its member with the latest time stamp and prints that member
 * first.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.ws.vm.runtime.Entity;

import java.util.ArrayList;

class SetOf<S extends Entity>
        extends ArrayList<S> {

    private static final long serialVersionUID = 1L;

    public SetOf() {
        super();
    }

    /**
     * Looks for the strictly greatest time stamp, so on a tie the earliest in list order wins.
     * Returns null for an empty list or when no stamp exceeds 0.
     */
    public S getLatest() {
        S latest = null;
        long latestTimeStamp = 0;

        for (S worker : this) {
            if (worker.getTimeStamp() > latestTimeStamp) {
                latest = worker;
                latestTimeStamp = worker.getTimeStamp();
            }
        }

        return(latest);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        // print the latest first
        S latestS = getLatest();
        if (latestS != null) {
            sb.append(latestS);
        }

        // The latest element is skipped by identity, so only that one element is not printed
        // twice.
        for (S s : this) {
            if (s != latestS) {
                sb.append(", ").append(s);
            }
        }

        sb.append("]");
        return(sb.toString());
    }

}
