/*
 * Wraps a long task id as an immutable value that can be ordered, with -1 reserved to mean
 * invalid; equality, ordering and hashing all go by that long alone.
 */
package com.ibm.apc.changes;

public class APCTaskID implements Comparable<APCTaskID> {
    private static final String fullClassName = APCTaskID.class.getName();
    private static final String shortClassName = (fullClassName.substring(fullClassName.lastIndexOf('.') + 1));

    public static APCTaskID createTaskID(long taskID) {
        return new APCTaskID(taskID);
    }

    private static final long INVALID_REAL_ID = -1;
    private static APCTaskID INVALID_TASK_ID = null;

    /**
     * Lazily builds one shared invalid instance; synchronized so that concurrent first calls don't
     * each create one.
     */
    public static synchronized APCTaskID createInvalidTaskID() {
        if (null == INVALID_TASK_ID) {
            INVALID_TASK_ID = new APCTaskID(INVALID_REAL_ID);
        }
        return INVALID_TASK_ID;
    }

    private final long realID;

    private APCTaskID(long taskID) {
        realID = taskID;
    }

    public boolean isValidTaskID() {
        // Only the value is checked, so createTaskID(-1) also yields an invalid id.
        return (realID != INVALID_REAL_ID);
    }

    public String toString() {
        return "{" + shortClassName + " " + (isValidTaskID() ? "realID=" + realID : "INVALID") + "}";
    }

    /**
     * Orders by the underlying long id.
     */
    public int compareTo(APCTaskID other) {
        // Compares explicitly rather than subtracting, which could overflow, e.g. Long.MAX_VALUE
        // minus -1.
        return (this.realID < other.realID) ? -1 : ((this.realID == other.realID) ? 0 : 1);
    }

    /**
     * Must have ids that match.
     */
    public boolean equals(Object other) {
        boolean rc = false;

        if (other == this) {
            rc = true;
        } else if (other instanceof APCTaskID) {
            APCTaskID otherID = (APCTaskID) other;
            rc = (0 == this.compareTo(otherID));
        }

        return rc;
    }

    /**
     * Hash of the underlying long id.
     */
    public int hashCode() {
        // Matches equals: equal ids hold equal longs and so hash alike.
        return Long.valueOf(this.realID).hashCode();
    }

    public long getRealTaskID() {
        return realID;
    }
}
