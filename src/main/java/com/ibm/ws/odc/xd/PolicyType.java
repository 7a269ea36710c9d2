package com.ibm.ws.odc.xd;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * The two policies a work class belongs to: service policy (SLA) and routing. Each has the directory its work classes
 * of a generic server live in (nodes/&lt;node&gt;/&lt;dirName&gt;/&lt;server&gt;/workclasses) and a work class node
 * type per module type.
 */
public final class PolicyType
{
    public static final PolicyType SLA;
    public static final PolicyType ROUTING;
    public static final PolicyType[] ALL;

    static {
        XDODCHelper odc = helper();
        SLA = new PolicyType( "servicepolicies",
            new ODCNodeType[] { odc.webSLAWorkClass, odc.ejbSLAWorkClass, odc.webServiceSLAWorkClass, odc.JMSSLAWorkClass } );
        ROUTING = new PolicyType( "routingpolicies",
            new ODCNodeType[] { odc.webRouteWorkClass, odc.ejbRouteWorkClass, odc.webServiceRouteWorkClass, null } );
        ALL = new PolicyType[] { SLA, ROUTING };
    }

    public final String dirName;
    /** the work class node types of this policy */
    public final ODCNodeType[] workClassNodeTypes;
    /** the work class node type for each module type, in the order of ModuleType.ALL (null: none) */
    private final ODCNodeType[] byModuleType;

    private PolicyType( String dirName, ODCNodeType[] byModuleType )
    {
        this.dirName = dirName;
        this.byModuleType = byModuleType;
        workClassNodeTypes = java.util.Arrays.stream( byModuleType ).filter( t -> t != null ).toArray( ODCNodeType[]::new );
    }

    /** the node type of this policy's work classes for that module type */
    public ODCNodeType getWorkClassNodeType( ModuleType moduleType ) throws ODCException
    {
        for ( int i = 0; i < ModuleType.ALL.length; i++ )
            if ( ModuleType.ALL[i] == moduleType && byModuleType[i] != null )
                return byModuleType[i];
        throw new ODCException( "no " + dirName + " work class for " + moduleType + " modules" );
    }

    /** the policy whose generic work classes live in that directory, or null */
    public static PolicyType findByDirectoryName( String dirName )
    {
        for ( PolicyType p : ALL )
            if ( p.dirName.equals( dirName ) )
                return p;
        return null;
    }

    static XDODCHelper helper()
    {
        try {
            return XDODCHelper.getXdInstance();
        }
        catch ( ODCException e ) {
            throw new IllegalStateException( "no ODC helper", e );
        }
    }

    public String toString()
    {
        return dirName;
    }
}
