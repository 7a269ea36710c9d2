package com.ibm.apc.brain.utils;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Counts how far a map is from the applications' instance and node limits. */
public class ScoreConstraintViolations {
    private static final Logger logger = Logger.getLogger(ScoreConstraintViolations.class.getName());

    /** The outcome: the sum of instances and nodes missing or too many. */
    public static class Score {
        public final int violationScore;

        Score(int violationScore) {
            this.violationScore = violationScore;
        }
    }

    /** @param log whether to log each violation (at FINER) */
    public static Score scoreConstraintViolations(PlaceMap map, boolean log, Object unused) {
        // Zero means every application is within all four limits. An empty application list also
        // scores 0.
        int score = 0;
        for (Appl a : map.getApplList()) {
            int n = map.getApplInsts(a.getName()).size();
            int nodes = map.getBottomCntrInstsWithAppl(a.getName()).size();
            // Each bound adds only its own shortfall or excess. For example, min 2 and 1 instance
            // adds 1, and max 3 nodes with 5 nodes adds 2, for 3 in all.
            int s = Math.max(0, a.getMinInstancesOverall() - n) + Math.max(0, n - a.getMaxInstancesOverall())
                    + Math.max(0, a.getMinNodes() - nodes) + Math.max(0, nodes - a.getMaxNodes());
            if (s > 0 && log && logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, null, "scoreConstraintViolations", a + " has " + n + " instance(s) on " + nodes + " node(s).");
            }
            score += s;
        }
        return new Score(score);
    }
}
