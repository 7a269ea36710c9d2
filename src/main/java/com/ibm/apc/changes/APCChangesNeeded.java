/*
 * Contract for a set of needed changes: computing them, reporting whether any are required and how
 * many, exposing the changes and sending them off for permission.
 */
package com.ibm.apc.changes;

import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.helpers.exceptions.APCException;

import java.util.Collection;

public interface APCChangesNeeded {
    void compute() throws APCException;

    void logRecommendedChanges();

    boolean anyChangesAtAllRequired();

    int howManyChangesTotal();

    Collection<APCChange> getAllChanges();

    void sendOffForPermission(APCPermWaits permWaits);
}
