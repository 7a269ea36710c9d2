/*
 * Runs one batch of changes for two groups, XD and VV. Each group with any required change is sent
 * for permission through the environment's permission waits, XD first. Both groups are then given
 * to an APCChangerMakerImpl, and the result of its goGoExecute is returned.
 */
package com.ibm.apc.changes;

import com.ibm.apc.changes.constants.APCChangesConstants;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.environment.APCEnvironmentHolder;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCChangerImpl implements APCChanger {

    private static final String fullClassName = APCChangerImpl.class
            .getName();

    private static final String className = null;

    private static final Logger logger = Logger.getLogger(fullClassName,
            APCChangesConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Both must be non-null: call dereferences each without a check.
     */
    private final APCChangesNeeded vvChanges;
    private final APCChangesNeeded xdChanges;

    public APCChangerImpl(final APCChangesNeeded vvChanges,
            final APCChangesNeeded xdChanges) {
        this.vvChanges = vvChanges;
        this.xdChanges = xdChanges;
    }

    /**
     * Sends any required XD and VV changes off for permission, then
     * executes the changes given to this Changer's constructor.
     * 
     * @return the result of executing the changes
     */
    @Override
    public APCMultiChangeRet call() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "call");
        }

        if (xdChanges.anyChangesAtAllRequired()) {
            // The permission waits are fetched from the environment on each use rather than kept
            // in a field.
            final APCPermWaits waits =
                    APCEnvironmentHolder.getEnvironment().accessPermWaits();
            xdChanges.sendOffForPermission(waits);
        }

        if (vvChanges.anyChangesAtAllRequired()) {
            final APCPermWaits waits =
                    APCEnvironmentHolder.getEnvironment().accessPermWaits();
            vvChanges.sendOffForPermission(waits);
        }

        // Built even when neither group needs a change; what runs in that case depends on
        // goGoExecute.
        final APCChangerMakerImpl maker =
                new APCChangerMakerImpl(vvChanges, xdChanges);

        final APCMultiChangeRet ret = maker.goGoExecute();

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "call");
        }
        return ret;
    }
}
