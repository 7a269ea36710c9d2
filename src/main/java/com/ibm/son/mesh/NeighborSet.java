package com.ibm.son.mesh;

import java.util.Iterator;

/**
 * Neighbors linked through Neighbor.next. Removing or clearing leaves the removed neighbors' links as they were, so
 * a walk that started before goes on.
 */
public class NeighborSet implements Iterable<Neighbor>
{
    private Neighbor head;
    private int size;

    public NeighborSet(Peer peer)
    {
    }

    public Neighbor first()
    {
        return head;
    }

    public int size()
    {
        return size;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public void add(Neighbor nbr)
    {
        // Adds at the head without checking for duplicates, so iteration is newest first.
        nbr.next = head;
        head = nbr;
        size++;
    }

    /** @param o a Neighbor or a Node */
    public Neighbor find(Object o)
    {
        for (Neighbor n = head; n != null; n = n.next)
            if (n.equals(o))
                return n;
        return null;
    }

    public boolean contains(Object o)
    {
        return find(o) != null;
    }

    /** @return the removed neighbor of that node, or null */
    public Neighbor remove(Object o)
    {
        // Removes only the first match; the removed neighbor keeps its next link, so an iterator
        // standing on it still reaches the rest.
        for (Neighbor n = head, prev = null; n != null; prev = n, n = n.next) {
            if (n.equals(o)) {
                if (prev == null)
                    head = n.next;
                else
                    prev.next = n.next;
                size--;
                return n;
            }
        }
        return null;
    }

    public void clear()
    {
        // Neighbors keep their next links, so an iteration already started walks the old list to
        // its end.
        head = null;
        size = 0;
    }

    public Iterator<Neighbor> iterator()
    {
        // remove() keeps the Iterator default and throws UnsupportedOperationException.
        return new Iterator<Neighbor>() {
            private Neighbor n = head;

            public boolean hasNext()
            {
                return n != null;
            }

            public Neighbor next()
            {
                Neighbor current = n;
                n = n.next;
                return current;
            }
        };
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("[");
        for (Neighbor n = head; n != null; n = n.next)
            sb.append(n).append(n.next != null ? ", " : "");
        return sb.append("]").toString();
    }
}
