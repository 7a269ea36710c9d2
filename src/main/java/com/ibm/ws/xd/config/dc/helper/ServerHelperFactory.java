/*
 * Hands out one ServerHelperImpl created when the class loads and shared by all callers.
 */
package com.ibm.ws.xd.config.dc.helper;

public class ServerHelperFactory {
    
    private static ServerHelperImpl helper = new ServerHelperImpl();
    
    public static ServerHelperImpl getHelper(){
        return helper;
    }

}
