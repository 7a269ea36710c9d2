/*
 * Keeps the entries created under this group, in the order they were added, and prints itself as a
 * group element with its children nested inside, down to a given depth.
 */
package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrGroup;

import java.util.ArrayList;

/**
 * A group of groups, record descriptors and field descriptors. The root group has a null path.
 */
public class TrGroupImpl extends TrNameImpl implements TrGroup {
    private final ArrayList<TrNameImpl> children = new ArrayList<TrNameImpl>();

    public TrGroupImpl(String pathName, TrManagerImpl mgr) {
        super(pathName, mgr);
    }

    /**
     * Synchronized like addTraceInfo, so a child added on another thread cannot disturb an
     * iteration in progress.
     */
    synchronized void add(TrNameImpl child) {
        children.add(child);
    }

    public synchronized void addTraceInfo(int level, int depth, StringBuffer sb) {
        Util.addBeginOpen("group", level, sb);
        Util.addTag("name", getName(), sb);
        Util.addTag("path", getPath(), sb);
        Util.addBeginClose(sb);
        if (getDescription() != null) {
            Util.addSection("description", getDescription(), level + 1, sb);
        }
        // With level 0 and depth 1, the direct children are printed at level 1, but theirs are
        // not, since 1 is not below 1.
        if (level < depth) {
            for (TrNameImpl child : children) {
                child.addTraceInfo(level + 1, depth, sb);
            }
        }
        Util.addEnd("group", level, sb);
    }

    public void toString(StringBuffer sb) {
        sb.append(getPath());
    }
}
