/*
 * Marks an application group as holding transactional applications; declares nothing new.
 */
package com.ibm.apc.placemap.artefacts;

public interface ApplGroupTransactional extends ApplGroup {
}
