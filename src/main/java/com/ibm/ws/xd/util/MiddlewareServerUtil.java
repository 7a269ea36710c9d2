package com.ibm.ws.xd.util;

/**
 * Middleware server kinds as the tree builder asks for them.
 */
public class MiddlewareServerUtil
{
    /** true for a server type of other middleware, managed through its node's agent (MiddlewareServerHelper) */
    public static boolean isForeignServer( String serverType )
    {
        // False for a null, unknown or application server type.
        return MiddlewareServerHelper.isForeignServer( serverType );
    }
}
