/*
 * Marks an application group as holding long-running jobs; declares nothing new.
 */
package com.ibm.apc.placemap.artefacts;

public interface ApplGroupLongRunning extends ApplGroup {
}
