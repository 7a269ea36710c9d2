package com.ibm.wsmm.common;

/** A <code>FlowID</code> specifies the class of requests that pass through one
 * gateway.
 */
public class FlowID
{
    /** Name of the arrival class */
    public final String className;
    /** Name of the gateway */
    public final String gatewayName;
    
    /**
     * Names must not be null: equals and hashCode call methods on both of them.
     */
    public FlowID(String clsName, String gwName)
    {
        this.className = clsName;
        this.gatewayName = gwName;
    }
    
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o instanceof FlowID)
        {
            FlowID f = (FlowID) o;
            if (f.className.equals(className) && f.gatewayName.equals(gatewayName))
                return true;
        }
        return false;
    }
    
    public int hashCode()
    {
        // XOR is symmetric, so swapping the class and gateway names gives the same hash. equals
        // still tells them apart.
        return className.hashCode() ^ gatewayName.hashCode();
    }
    
    public String toString()
    {
        // Display form is gateway/class. The model name below uses '.' instead.
        return gatewayName + "/" + className;
    }
    
    public String toClassModelName()
    {
    	return gatewayName + "." + className;
    }
}
