/*
 * Carries a server's requested, intermediate and final state together with its serverName,
 * nodeName and dcName values, and leaves conversion to Properties to the parent's common routine.
 */
package com.ibm.apc.xd.notification;

import java.util.HashMap;
import java.util.Properties;

/**
 * Holds the state change information
 * and contains means to convert itself to java.util.Properties
 * 
 */
public class ApcChangeInfo extends PropertiesProducer {

    private static final long serialVersionUID = 1L;
    /**
     * Every public field starts at this marker, so a field that is never assigned prints as NotSet
     * instead of null.
     */
    private final static String DEFAULT_VALUE = "NotSet";
    public String serverName = DEFAULT_VALUE;
    public String nodeName = DEFAULT_VALUE;
    public String dcName = DEFAULT_VALUE;
    public String requestedState = DEFAULT_VALUE;
    public String finalState = DEFAULT_VALUE;
    public String intermState = DEFAULT_VALUE;

    public ApcChangeInfo(){
        super();
        // Sets the inherited object field to this instance as soon as it is built.
        this.object = this;
    }
    
    @Override
    protected Properties convertToProperties(HashMap<String, Object> pds){
        return super.commonConvertToProperties(pds);
    }
    
    @Override
    public String toString(){
        // Only the server name and the three states are printed; nodeName and dcName are left out.
        return "serverName="+serverName+" requestedState="+requestedState+
                " intermState="+intermState+" finalState="+finalState;
    }
}
