package com.ibm.apc.changes;

/**
 * Outcome of a change; each constant answers attempted, completed and error.
 */
public enum APCChangeRet {

    /**
     * The change has been attempted, it was allowed, and
     * all actions associated with it completed successfully.
     */
    SUCCESS {
        @Override
        public boolean wasAttempted() {
            return true;
        }

        @Override
        public boolean reachedCompletion() {
            return true;
        }

        @Override
        public boolean isAnError() {
            return false;
        }
    },

    /**
     * The change was not permitted to be executed, 
     * but that was not an error condition.
     */
    NOTPERMITTED {
        @Override
        public boolean wasAttempted() {
            return false;
        }

        @Override
        public boolean reachedCompletion() {
            return false;
        }

        @Override
        public boolean isAnError() {
            return false;
        }
    },

    /**
     * The change definitely was not permitted to be executed, 
     * but that was not an error condition.
     */
    DISALLOWED {
        @Override
        public boolean wasAttempted() {
            return false;
        }

        @Override
        public boolean reachedCompletion() {
            return false;
        }

        @Override
        public boolean isAnError() {
            return false;
        }
    },

    /**
     * The change was attempted, but it timed out before it could
     * complete.
     */
    TIMEOUT {
        @Override
        public boolean wasAttempted() {
            return true;
        }

        @Override
        public boolean reachedCompletion() {
            return false;
        }

        @Override
        public boolean isAnError() {
            return true;
        }
    },

    /**
     * Attempted but stopped before completion, and not counted as an error.
     */
    INTERRUPTED {
        @Override
        public boolean wasAttempted() {
            return true;
        }

        @Override
        public boolean reachedCompletion() {
            return false;
        }

        @Override
        public boolean isAnError() {
            return false;
        }
    },

    /**
     * The change was attempted, but it failed in some way.
     */
    FAILED {
        @Override
        public boolean wasAttempted() {
            return true;
        }

        @Override
        public boolean reachedCompletion() {
            return true;
        }

        @Override
        public boolean isAnError() {
            return true;
        }
    };

    /**
     * True for SUCCESS, TIMEOUT, INTERRUPTED and FAILED.
     */
    public abstract boolean wasAttempted();
    
    /**
     * True only for SUCCESS and FAILED.
     */
    public abstract boolean reachedCompletion();
    
    /**
     * True only for TIMEOUT and FAILED.
     */
    public abstract boolean isAnError();
}
