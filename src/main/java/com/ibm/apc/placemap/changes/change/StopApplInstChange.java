/*
 * Marker subtype of application instance changes; adds no members of its own.
 */
package com.ibm.apc.placemap.changes.change;

public interface StopApplInstChange extends ApplInstChange {
}
