/*
 * Records three kinds of collocation rule under application name text and answers whether a pair
 * of applications may be collocated.
 */
package com.ibm.apc.placemap.impl.collocation;

import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/** Which applications may not run above the same machine. */
public class CollocationRestrictionsImpl implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Set<String> alone = new HashSet<String>();
    private final Set<String> ignoring = new HashSet<String>();
    private final Set<String> forbidden = new TreeSet<String>();

    public void noCollocationWithAnything(PrimName<PrimAppl> a) {
        alone.add(a.toString());
    }

    public void forbidCollocation(PrimName<PrimAppl> a, PrimName<PrimAppl> b) {
        // Stored as one ordered pair; canCollocate checks both orders, so forbidding (x, y) also
        // rules out (y, x).
        forbidden.add(a + "|" + b);
    }

    public void ignoresRestrictions(PrimName<PrimAppl> a) {
        ignoring.add(a.toString());
    }

    public boolean canCollocate(PrimName<PrimAppl> a, PrimName<PrimAppl> b) {
        // An application always collocates with itself, and an ignoring application on either side
        // overrides every other rule.
        if (a.equals(b) || ignoring.contains(a.toString()) || ignoring.contains(b.toString())) {
            return true;
        }
        // Either side marked alone, or the pair forbidden, blocks it.
        return !alone.contains(a.toString()) && !alone.contains(b.toString())
                && !forbidden.contains(a + "|" + b) && !forbidden.contains(b + "|" + a);
    }

    public String toString() {
        return "alone=" + alone + " forbidden=" + forbidden + " ignoring=" + ignoring;
    }
}
