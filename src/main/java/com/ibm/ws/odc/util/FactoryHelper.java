package com.ibm.ws.odc.util;

/**
 * Loads an optional implementation class by name, falling back to a default class.
 */
public class FactoryHelper
{
    public static Class loadClass( String className, String defaultClassName ) throws ClassNotFoundException
    {
        try {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e ) {
            return Class.forName( defaultClassName );
        }
    }
}
