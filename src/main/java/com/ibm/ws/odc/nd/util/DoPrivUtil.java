/*
 * Opens output files inside doPrivileged, so the permission check stops at this code's protection
 * domain rather than its callers'. The name getters read the admin service directly.
 */
package com.ibm.ws.odc.nd.util;

import com.ibm.websphere.management.AdminServiceFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Calls that need the ODC code's own privileges: files it writes, and the names of this process.
 */
public class DoPrivUtil
{
    public static OutputStream getOutputStream( final File file ) throws FileNotFoundException
    {
        try {
            // FileNotFoundException is the only checked exception run can throw, so the cast in
            // the catch holds.
            return (OutputStream) AccessController.doPrivileged( new PrivilegedExceptionAction() {
                public Object run() throws FileNotFoundException
                {
                    return new FileOutputStream( file );
                }
            } );
        }
        catch ( PrivilegedActionException e ) {
            // Rethrows the original exception rather than the privileged-action wrapper.
            throw (FileNotFoundException) e.getException();
        }
    }

    public static String getMyCellName()
    {
        return AdminServiceFactory.getAdminService().getCellName();
    }

    public static String getMyNodeName()
    {
        return AdminServiceFactory.getAdminService().getNodeName();
    }

    public static String getMyServerName()
    {
        return AdminServiceFactory.getAdminService().getProcessName();
    }
}
