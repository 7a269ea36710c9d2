package com.ibm.apc.brain.utility;

/** The utility of an application group: that of its least satisfied application. */
public class GroupUtility implements Comparable<GroupUtility> {
    private final float utility;

    public GroupUtility(float utility) {
        this.utility = utility;
    }

    public float getUtility() {
        return utility;
    }

    public int compareTo(GroupUtility o) {
        // Float.compare orders NaN above every value and -0.0 below 0.0, unlike the < operator.
        return Float.compare(utility, o.utility);
    }

    public String toString() {
        return String.valueOf(utility);
    }
}
