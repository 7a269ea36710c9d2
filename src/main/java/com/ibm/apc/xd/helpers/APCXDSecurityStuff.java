package com.ibm.apc.xd.helpers;

import com.ibm.ws.management.util.SecurityHelper;
import com.ibm.ws.security.core.SecurityContext;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;

public class APCXDSecurityStuff
{
        /**
         *  A private constructor to prevent instantiation
         */
	private APCXDSecurityStuff() { }

	@SuppressWarnings("unchecked")
	public static <V> V executePrivilegedly(final Callable<V> callable)
			throws PrivilegedActionException, Exception
   {
		V result = null;
		if (SecurityContext.isSecurityEnabled())
		{
			// With security on, the callable runs as system; with it off, it runs directly on the
			// caller's identity.
			result = (V) SecurityContext.runAsSystem(new PrivilegedExceptionAction<V>()
		   {
				public V run() throws Exception
		      {
					return callable.call();
		      }
			});
		}
		else
		{
			result = callable.call();
		}
		return result;
   }

	/**
	 * Runs the callable with the server subject pushed as invocation subject.
	 */
	public static <V> V executeUnderServerCredentials(Callable<V> callable) throws Exception
	{
		V result = null;
		Object prevCreds = null;
		try
		{
			// Set inside the try so the finally always runs; if setting fails, prevCreds stays
			// null and the pop is skipped.
			prevCreds = setServerCredentials();
			result = callable.call();
		}
		finally
		{
			unsetServerCredentials(prevCreds);
		}
		return result;		
	}
	
	/**
	 *  Pushes the server subject and returns it, or null if security is disabled
	 *  or no server subject is available
	 */
	public static Object setServerCredentials()
	{
		Subject prevCredentials = null;
		if ( SecurityContext.isSecurityEnabled() )
		{
			Subject serverCredentials = SecurityHelper.getServerSubject();
			if ( null != serverCredentials )
			{
				SecurityHelper.pushInvocationSubject(serverCredentials);
				// The pushed subject is returned so the matching pop gets the same object; null
				// means nothing was pushed.
				prevCredentials = serverCredentials;
			}
		}
		return prevCredentials;
	}
	
	/**
	 * Pops the subject pushed by setServerCredentials
	 */
	public static void unsetServerCredentials( Object prevCred )
	{
		// Only pops when setServerCredentials pushed a Subject, keeping pushes and pops paired.
		if ( null != prevCred && prevCred instanceof Subject 
				&& SecurityContext.isSecurityEnabled() )
		{
			SecurityHelper.popInvocationSubject((Subject)prevCred);
		}
	}
}
