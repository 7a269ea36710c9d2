/*
 * Common supertype bounding the type parameter of PrimName and PrimInstName.
 */
package com.ibm.apc.placemap.prim.type;
public interface PrimType { }
