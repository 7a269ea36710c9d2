/*
 * English member of the message bundle family, chosen by ResourceBundle.getBundle for a Locale
 * whose language is "en", with xdadmindc as its parent. Its rows match the root bundle word for
 * word, so an English request gets the same text the root would give. This bundle also matters
 * when the JVM default locale is English and the requested locale has no bundle of its own. In
 * that case getBundle tries the default locale's candidates before the root, and the lookup lands
 * here.
 */
package com.ibm.ws.xd.xdadmin.dc.resources;

import java.util.ListResourceBundle;

/**
 * 
 * Identifiers get formatted like such:
 * <br><br>
 * <code>XADCxxxx{tag}: message {args,number} </code>
 * <br><br>
 * xxxx iterates sequentially starting at 0001
 * {tag} corresponds to message criticality:
 * I - Information, W - Warning , E - Error
 * {args,number} {0} corresponds to the first Object in the message
 * argument array, {1} is second, etc.
 * 
 */
public class xdadmindc_en extends ListResourceBundle {		  
	
    
	
    /**
     * ListResourceBundle reads these rows once to build this bundle's key map. Later getString
     * calls with keys such as "XADC0031" are answered from that map without calling this method
     * again.
     */
    public Object[][] getContents() 
    {
        // Gives out the class's one static array rather than a fresh copy on each call. Every
        // instance and every caller share the same rows.
        return resources;
    }
    
    /**
     * Texts here repeat the root rows exactly, so an edit to a root text must be repeated here.
     * Otherwise English users and root users see different wording for the same key. Slot roles
     * follow the root. For XADC0009, {0} is the node group name and {1} the dynamic cluster name:
     * formatting with "ng1" and "dc1" gives "...Supplied  node group name = ng1.  Supplied dynamic
     * cluster name = dc1." XADC0004 and XADC0031 have no slots and format to their own text
     * unchanged.
     */
    private static final Object[][] resources = 
    {  	
    	{"DISABLECGBCONFIG", "XADC0035I: Custom property {0} located with a value of {1}.  Core group bridge auto-configuration is now disabled."},
        {"XADC0001","XADC0001E: Unrecognized property: http://apache.org/xml/properties/schema/external-schemaLocation. Exception = {0}" },
        {"XADC0002","XADC0002E:  Error while parsing file. Exception  = {0}" },
        {"XADC0003","XADC0003E:   Error while adding Server to DefaultCoreGroup after server additon. Exception  = {0}" },
        {"XADC0004","XADC0004E:   Core Group Type Not found, initialization of CoreGroupMonitor failed" },
        {"XADC0005","XADC0005E:  Exception while handling server addition. Exception = {0}" },        
        {"XADC0006","XADC0006E:  Exception while handling server deletion. Exception = {0}" },
        {"XADC0007","XADC0007E:  Exception while creating default core group during initalization. Exception = {0}" },
        {"XADC0008","XADC0008E:  Exception while intializing default core group during initalization. Exception = {0}" },
        {"XADC0009","XADC0009E:  Dyanmic Cluster with supplied node group name and dynamic cluster name pair was not found.  Supplied  node group name = {0}.  Supplied dynamic cluster name = {1}." },
        {"XADC0010","XADC0010E:  Exception while creating cluster member on node.  Exception = {0}" },
        {"XADC0011","XADC0011E:  Exception while creating Dynamic Cluster.  Exception = {0}" },
        {"XADC0012","XADC0012E:  Exception encountered while deleting Dynamic Cluster.  Exception = {0}" },
        {"XADC0013","XADC0013E:  Exception while deleting cluster member on node.  Exception = {0}" },
        {"XADC0014","XADC0014E:  Exception while Retreiving Dynamic Cluster resource in workspace.  Exception = {0}" },
        {"XADC0015","XADC0015E:  Exception Activating MBean.  Exception = {0}" },
        {"XADC0016","XADC0016E:  Exception Sending Notification.  Exception = {0}" },
        {"XADC0017","XADC0017E:  Exception Getting Top Level WCCM Object from Repository with URI={0}.  Exception = {1}" },
        {"XADC0018","XADC0018E:  Exception while syncing master repository with active node agents. Exception = {0}" },
        {"XADC0019","XADC0019E:  Exception while getting dynamic cluster members for deletion. Exception = {0}" },
        {"XADC0020","XADC0020E:  Repository Exception while deleting Repository documents. Exception = {0}" },
        {"XADC0021","XADC0021E:  Exception creating dynamic cluster template. Exception = {0}" },
        {"XADC0022","XADC0022E:  Exception creating static cluster for dynamic cluster. Exception = {0}" },
        {"XADC0023","XADC0023E:  Error disabling Placement Controller. Exception = {0}" },
        {"XADC0024","XADC0024E:  Error merging cluster template with cluster member document. Exception = {0}" },
        {"XADC0025","XADC0025E:  Error getting MBean ObjectName from adminclient={1}. Exception = {0}" },
        {"XADC0026","XADC0026E: While handling Cluster added notification an Exception occurred. Exception = {0}" },
        {"XADC0027","XADC0027E: While handling Cluster modification notification an Exception occurred. Exception = {0}" },        
        {"XADC0028","XADC0028E: Caught Throwable exception while notifing consumers. Throwable = {0}" },
        {"XADC0029","XADC0029E: MalformedObjectNameException creating ObjectName = WebSphere:*,type=Server,processType=ManagedProcess,node= {0}" },
        {"XADC0030","XADC0030E: Error getting AdminClient URI for node= {0}. Exception = {1}" },
        {"XADC0031","XADC0031I: Registered Listener for ConfigRepository Changes." },
        {"XADC0032","XADC0032E: Dynamic cluster {0} cannot be deleted because it is not in manual mode.  Change the operational mode to Manual and try this operation again" },
        {"XADC0033","XADC0033E: Dynamic cluster {0} cannot be deleted because applications are installed on it.  Uninstall the applications and try this operation again" },
        {"XADC0034","XADC0034E: Dynamic cluster {0} cannot be deleted because it has active members instances.  Stop dynamic cluster members instances and try this operation again" },
        {"membershippolicy.operand.nodegroup", "Nodegroup" },
        {"membershippolicy.operand.nodehostname", "Node hostname" },
        {"membershippolicy.operand.nodename", "Node name" },
        {"membershippolicy.operand.property", "Node property=======" },
        {"product.header", "IBM WebSphere Application Server, Release {0}"},
		{"ibm.copyright", "Copyright IBM Corp., 1997-2002"}
    };
    
    
}
