/*
 * Process-wide static slot for the environment: setEnvironment stores it, and getEnvironment
 * returns it or throws if none is set.
 */
package com.ibm.apc.environment;

/**
 * Holder for APC Environment
 */
public class APCEnvironmentHolder
{
    private static APCEnvironment environment = null;

    public static synchronized void setEnvironment(final APCEnvironment newEnvironment)
    {
	environment = newEnvironment;
    }

    public static synchronized APCEnvironment getEnvironment()
    {
	// Setting null also ends up throwing here.
	if (null == environment)
	{
	    throw new RuntimeException("Program check: null environemnt!");
	}

	return environment;
    }
}
