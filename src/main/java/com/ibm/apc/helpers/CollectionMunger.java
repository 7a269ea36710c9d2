package com.ibm.apc.helpers;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** A live view of a collection with each element turned into another by a munge. */
public class CollectionMunger<R, T> extends AbstractCollection<R> {

    /** Turns one element of the underlying collection into one of the view. */
    public interface CollectionMunge<R, T> {
        R mungeOneItem(T item);
    }

    private final Collection<? extends T> inside;
    private final CollectionMunge<R, T> munge;

    public CollectionMunger(Collection<? extends T> inside, CollectionMunge<R, T> munge) {
        this.inside = inside;
        this.munge = munge;
    }

    @Override
    public Iterator<R> iterator() {
        final Iterator<? extends T> it = inside.iterator();
        return new Iterator<R>() {
            public boolean hasNext() { return it.hasNext(); }
            // The munge runs on every call to next, so each pass over the view converts the
            // elements anew.
            public R next() { return munge.mungeOneItem(it.next()); }
        };
    }

    @Override
    public int size() {
        // The view has exactly one element per underlying element.
        return inside.size();
    }
}
