package com.ibm.apc.placemap.changes.change;

import com.ibm.apc.placemap.PlaceMap;

import java.io.Serializable;

/** One step from one placement map to another, done and undone on a map. */
public interface Change extends Serializable {
    /** Outcome of performing a change on a map. */
    class Result implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * False when the change could not be made on the map.
         */
        public final boolean didItWork;

        public Result(boolean didItWork) {
            this.didItWork = didItWork;
        }
    }

    /** The pretext the change was added to, 0 before that. */
    long getPretextID();

    void setPretextID(long id);

    /**
     * Check Result.didItWork; a change can fail on a given map.
     */
    Result performChangeOnMap(PlaceMap map);

    /**
     * Reverses performChangeOnMap on the same map.
     */
    void undoChangeOnMap(PlaceMap map);
}
