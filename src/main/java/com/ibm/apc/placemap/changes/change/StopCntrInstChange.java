/*
 * Marker subtype of container instance changes; adds no members of its own.
 */
package com.ibm.apc.placemap.changes.change;

public interface StopCntrInstChange extends CntrInstChange {
}
