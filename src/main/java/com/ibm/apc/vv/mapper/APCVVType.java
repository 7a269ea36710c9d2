/*
 * The two machine kinds, used both as a machine's own type and as a container's type.
 */
package com.ibm.apc.vv.mapper;

public enum APCVVType {
	VIRTUAL_MACHINE,
	PHYSICAL_MACHINE;
}
