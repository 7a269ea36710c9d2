/*
 * Read-only concatenation of several collections, with a private list appended after them to take
 * additions. Size is computed live, while iteration works over a copy.
 */
package com.ibm.apc.helpers;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A live view of several collections one after the other (null parts are skipped); elements
 * added to the joiner itself come last.
 */
public class CollectionJoiner<T> extends AbstractCollection<T> {
    private final List<Collection<? extends T>> parts = new ArrayList<Collection<? extends T>>();
    private final List<T> own = new ArrayList<T>();

    public CollectionJoiner(Collection<? extends T>... collections) {
        for (Collection<? extends T> c : collections) {
            if (null != c) {
                parts.add(c);
            }
        }
        // Added last so that elements passed to add() come after every part.
        parts.add(own);
    }

    @Override
    public boolean add(T t) {
        return own.add(t);
    }

    @Override
    public Iterator<T> iterator() {
        // Copies every element up front, so the iterator does not see later changes and removing
        // through it leaves the parts untouched.
        List<T> all = new ArrayList<T>();
        for (Collection<? extends T> c : parts) {
            all.addAll(c);
        }
        return all.iterator();
    }

    @Override
    public int size() {
        int n = 0;
        for (Collection<? extends T> c : parts) {
            // Sums the current sizes; an element held by two parts is counted twice.
            n += c.size();
        }
        return n;
    }
}
