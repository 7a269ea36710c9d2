/*
 * Marker type tagging names and instances as applications.
 */
package com.ibm.apc.placemap.prim.type;
public interface PrimAppl extends PrimType { }
