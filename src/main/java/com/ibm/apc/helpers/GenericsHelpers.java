/*
 * Static factories that create empty or copied JDK collections and maps with the type arguments
 * inferred at the call site. They also provide the two helper views, CollectionJoiner and
 * CollectionMunger.
 */
package com.ibm.apc.helpers;

import java.util.*;

import java.util.concurrent.ConcurrentHashMap;

/** Factories that spare callers from repeating type arguments. */
public class GenericsHelpers {
    public static <K, V> HashMap<K, V> newHashMap() { return new HashMap<K, V>(); }
    /**
     * Copies the given map's entries; later changes to either map do not affect the other.
     */
    public static <K, V> HashMap<K, V> newHashMap(Map<? extends K, ? extends V> m) { return new HashMap<K, V>(m); }
    /** A map holding the one given entry. */
    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        // A modifiable map that starts with exactly one entry.
        HashMap<K, V> m = new HashMap<K, V>();
        m.put(key, value);
        return m;
    }
    public static <K, V> ConcurrentHashMap<K, V> newConcurrentHashMap() { return new ConcurrentHashMap<K, V>(); }
    /**
     * ConcurrentHashMap rejects null keys and values, so copying a map that holds a null throws
     * NullPointerException.
     */
    public static <K, V> ConcurrentHashMap<K, V> newConcurrentHashMap(Map<? extends K, ? extends V> m) { return new ConcurrentHashMap<K, V>(m); }
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() { return new LinkedHashMap<K, V>(); }
    /**
     * Uses the keys' natural ordering, so keys must be Comparable.
     */
    public static <K, V> TreeMap<K, V> newTreeMap() { return new TreeMap<K, V>(); }
    public static <K, V> TreeMap<K, V> newTreeMap(Comparator<? super K> c) { return new TreeMap<K, V>(c); }
    /** Raw, so that it also fits a cast to any list type. */
    public static ArrayList newArrayList() { return new ArrayList(); }
    /**
     * Arrays.asList alone is fixed-size; copying it gives a list that can grow.
     */
    public static <T> ArrayList<T> newArrayList(T... items) { return new ArrayList<T>(Arrays.asList(items)); }
    /**
     * The argument is the initial capacity and the list starts empty: newArrayList(5) picks this
     * overload and gives an empty list, not one that holds 5.
     */
    public static <T> ArrayList<T> newArrayList(int size) { return new ArrayList<T>(size); }
    /**
     * Shallow copy in the given collection's iteration order.
     */
    public static <T> ArrayList<T> newArrayList(Collection<? extends T> c) { return new ArrayList<T>(c); }
    /** Raw, so that it also fits a cast to any set type. */
    public static HashSet newHashSet() { return new HashSet(); }
    public static <T> HashSet<T> newHashSet(Collection<? extends T> c) { return new HashSet<T>(c); }
    public static <T> LinkedHashSet<T> newLinkedHashSet() { return new LinkedHashSet<T>(); }
    /**
     * Drops duplicates while keeping first-seen order.
     */
    public static <T> LinkedHashSet<T> newLinkedHashSet(Collection<? extends T> c) { return new LinkedHashSet<T>(c); }
    public static <T> TreeSet<T> newTreeSet() { return new TreeSet<T>(); }
    public static <T> TreeSet<T> newTreeSet(Comparator<? super T> c) { return new TreeSet<T>(c); }
    /**
     * Sorts by natural ordering; elements that are not Comparable throw ClassCastException.
     */
    public static <T> TreeSet<T> newTreeSet(Collection<? extends T> c) { return new TreeSet<T>(c); }
    public static <T> LinkedList<T> newLinkedList() { return new LinkedList<T>(); }
    public static <T> LinkedList<T> newLinkedList(Collection<? extends T> c) { return new LinkedList<T>(c); }
    public static <T> Vector<T> newVector() { return new Vector<T>(); }
    /**
     * Null parts are skipped by the joiner.
     */
    public static <T> CollectionJoiner<T> newCollectionJoiner(Collection<? extends T>... parts) { return new CollectionJoiner<T>(parts); }
    /**
     * Returns a live view: each element is transformed when the view is iterated, not when the
     * view is created.
     */
    public static <R, T> CollectionMunger<R, T> newCollectionMunger(Collection<? extends T> c, CollectionMunger.CollectionMunge<R, T> munge) {
        return new CollectionMunger<R, T>(c, munge);
    }
}
