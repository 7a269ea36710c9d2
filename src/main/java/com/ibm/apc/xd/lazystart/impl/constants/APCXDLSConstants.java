/*
 * Declares a single public String constant, which holds null.
 */
package com.ibm.apc.xd.lazystart.impl.constants;

public class APCXDLSConstants
{
    // non-mutable, visibility public
    public static final String RESOURCE_BUNDLE_NAME = (String) (null);
}
