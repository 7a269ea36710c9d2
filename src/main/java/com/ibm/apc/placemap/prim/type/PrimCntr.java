/*
 * Marker type tagging names and instances as containers.
 */
package com.ibm.apc.placemap.prim.type;
public interface PrimCntr extends PrimType { }
