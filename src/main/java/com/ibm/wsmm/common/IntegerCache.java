package com.ibm.wsmm.common;

import java.util.HashMap;
import java.util.Map;

/** A cache of Integer objects with LRU replacement */
public class IntegerCache
{
    /**
     * A hash-map key and a node in a circular doubly linked LRU list. Equality and hash use only
     * x, so a probe Entry can look up a cached one.
     */
    private static class Entry
    {
        public int x;
        public Integer xo;

        public Entry()
        {
        }
        
        public boolean equals(Object other)
        {
            if (other == null)
                return false;
            
            if (other instanceof Entry)
            {
                Entry e2 = (Entry) other;
                return x == e2.x;
            }
            else
                return false;
        }
        
        public int hashCode()
        {
            return x;
        }
        
        public String toString()
        {
            return Integer.toString(x);
        }

        public void set(int xx)
        {
            x = xx;
            xo = new Integer(x);
        }

        public Entry next = null;
        public Entry prev = null;
        
        /** Unlink this Entry from its next and prev Entries */
        public void unlink()
        {
            // Only valid while linked. Both neighbours must be non-null, which the circular list
            // with dummy as sentinel ensures.
            next.prev = prev;
            prev.next = next;
        }
        
        /** Link this Entry just before <code>o</code> in the chain */
        public void linkBefore(Entry o)
        {
            // Assumes this Entry is not currently in a list; the old links are overwritten, not
            // removed.
            prev = o.prev;
            next = o;
            Entry xprev = prev;
            next.prev = this;
            xprev.next = this;
        }
    }

    private Map<Entry, Entry> entries = new HashMap<Entry, Entry>();

    private int sizeLimit;
	/**
	 * Sentinel of the circular list: dummy.next is the least recently used entry and dummy.prev
	 * the most recent. It also serves as the lookup probe in get.
	 */
	private Entry dummy = new Entry();

    public IntegerCache(int sizeLimit)
    {
        this.sizeLimit = sizeLimit;
		dummy.next = dummy.prev = dummy;
    }
    
    public Integer get(int x)
    {
        // do we have the value in the cache?
        dummy.x = x;
        Entry e = entries.get(dummy);
        if (e != null)
        {
            // found it.  unlink it from the list. it will soon be relinked
            // at the end.
            e.unlink();
        }
        else
        {
            // we need an entry to hold the new value
            e = dummy.next;
            // With sizeLimit <= 0 the first call still adds an entry, because an empty list means
            // e == dummy. After that the cache holds one entry and recycles it.
            if (e == dummy || entries.size() < sizeLimit)
            {
                // there is still room in the cache
                e = new Entry();
            }
            else
            {
                // reuse the least recently used entry.
                // first remove the unlinked entry from the map
                e.unlink();
                // Must run before set(x) changes the hash key, or the map would keep a stale entry
                // it can no longer find.
                entries.remove(e);
            }
            // store the value x
            e.set(x);
            entries.put(e,  e);
        }

        // link the entry as the most recently used
        e.linkBefore(dummy);

        return e.xo;
    }
}
