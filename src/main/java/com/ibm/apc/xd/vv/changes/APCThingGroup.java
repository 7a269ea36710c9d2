package com.ibm.apc.xd.vv.changes;

import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * A container of <code>Things</code>. <code>Thing</code>s are categorized by
 * <i>Types</i> which can be any <code>String</code>. A <code>Thing</code>
 * could be a JVM's JMX <code>ObjectName</code>, or a particular kind of JMX
 * notification.
 * </p>
 */
public class APCThingGroup<T> {
	/** the full class name */
	private final static String fullClassName = APCThingGroup.class.getName();

	/** the base name of the class */
	private final static String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	/**
	 * Types map to lists, so a thing may appear more than once under one type; the map is not
	 * synchronized.
	 */
	private final Map<String, Collection<T>> things = GenericsHelpers.newHashMap();

	/**
	 * Constructor.
	 */
	public APCThingGroup() {
	}

	/**
	 * Return a <code>Collection</code> of those <code>Thing</code>s matching the given <i>type</i> in this <code>ThingGroup</code>.
	 */
	public Collection<T> getThings(String type) {
		Collection<T> typeG = things.get(type);
		Collection<T> rc;
		// An unknown type yields an empty list rather than null.
		if (null == typeG) {
			rc = Collections.emptyList();
		}
		else {
			// The returned view is read-only but live, so later adds under that type show through
			// it.
			rc = Collections.unmodifiableCollection(typeG);
		}
		return rc;
	}

	/**
	 * Return a <code>Collection</code> of all <i>Types</i> in this <code>ThingGroup</code>.
	 */
	public Collection<String> getTypes() {
		return Collections.unmodifiableCollection(things.keySet());
	}
	
	/**
	 * Return a <code>Set</code> of all <i>Type</i> to <code>Things</code> entries in this <code>ThingGroup</code>.
	 */
	final Set<Map.Entry<String, Collection<T>>> entrySet() {
		return Collections.unmodifiableSet(things.entrySet());
	}
	
	/**
	 * Add a <code>Thing</code> to this <code>ThingGroup</code>.
	 */
	public void add(String type, T thing) {
		Collection<T> typeG = things.get(type);
		if (null == typeG) {
			// A type's list is created on first add, so no type ever maps to null.
			typeG = GenericsHelpers.newArrayList();
			things.put(type, typeG);
		}
		typeG.add(thing);
	}
	
	/**
	 * Add a <code>Collection</code> of <code>Thing</code>s to this <code>ThingGroup</code>.
	 */
	public void addAll(String type, Collection<T> thingGroup) {
		Collection<T> typeG = things.get(type);
		if (null == typeG) {
			typeG = GenericsHelpers.newArrayList();
			things.put(type, typeG);
		}
		// Passing null as the collection throws, yet an empty list for the type may already have
		// been stored.
		typeG.addAll(thingGroup);
	}
	
	/**
	 * Remove a <code>Thing</code> from this <code>ThingGroup</code>.
	 */
	public void remove(String type, T thing) {
		Collection<T> typeG = things.get(type);
		if (null != typeG) {
			// Removes only one matching occurrence; the type is dropped when its list becomes
			// empty, so getTypes lists only non-empty types.
			typeG.remove(thing);
			if (0 == typeG.size()) {
				things.remove(type);
			}
		}
	}

	/**
	 * Return a count of all <code>Things</code> in this <code>ThingGroup</code>.
	 */
	public int howManyTotal() {
		int rc = 0;
		// The null check is defensive; add and addAll never store a null list.
		for (Collection<T> typeG: things.values()) {
			if (null != typeG) {
				rc += typeG.size();
			}
		}
		return rc;
	}

	@Override
	public String toString() {
		String rc = "{" + shortClassName + " " + things.toString() + "}";
		return rc;
	}
}
