package com.ibm.wsmm.proxy;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.InvalidAdminClientTypeException;

import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/** 
 * Listener to record cluster membership changes. Will generate callbacks to parties
 * that have subscribed for the notifications.
 */

public class ClusterChangeListener 
    implements NotificationListener, Runnable
{
    public static final String TYPE_MEMBER_ADDED = "cluster.member.added";
    public static final String TYPE_MEMBER_REMOVED = "cluster.member.removed";
    public static final String KEY_CLUSTER_NAME = "clusterName";

    /**
     * Maps a cluster name to a Vector of ClusterChangeSubscriber.
     */
    private final TreeMap subscribers = new TreeMap();

    /**
     * Assuming we're running under websphere, get the system's admin service and register 
     * to watch for membership change notifications.
     */
    public ClusterChangeListener () 
	throws Exception
    {
        // Notice the use of the admin service to add a notification listener.
	// This avoids having to manage the connection object.
        AdminService adminService = AdminServiceFactory.getAdminService ();
        // The trailing "*" makes this a property-list pattern, so ClusterMgr MBeans with key
        // properties beyond type and name also match.
        ObjectName oName = new ObjectName(adminService.getDomainName() + ":type=ClusterMgr,name=ClusterMgr,"+"*");
	// add notification listener
	adminService.addNotificationListenerExtended( oName, this, createFilter(), null );
	// start a thread to hang around.
	new Thread(this).start();
    }

    public ClusterChangeListener (String host, String port, String type) 
	throws Exception
    {
	AdminClient adminClient = initAdminClient (host, port, type);
	ObjectName oName = new ObjectName(adminClient.getDomainName() + ":type=ClusterMgr,name=ClusterMgr,"+"*");
	// add notification listener
	adminClient.addNotificationListenerExtended( oName, this, createFilter(), null );
	// start a thread to hang around.
	new Thread(this).start();
    }

    public ClusterChangeListener (AdminClient adminClient) 
	throws Exception
    {
	ObjectName oName = new ObjectName(adminClient.getDomainName() + ":type=ClusterMgr,name=ClusterMgr,"+"*");
	// add notification listener
	adminClient.addNotificationListenerExtended( oName, this, createFilter(), null );
	// start a thread to hang around.
	new Thread(this).start();
    }

    public static void main (String [] argv) 
    {   
	try {
	    String host = null;
	    String port = null;
	    String type = null;

	    ClusterChangeListener cl = null;

	    // Missing trailing arguments stay null and take their defaults in initAdminClient:
	    // localhost, port 8879 and SOAP. More than three arguments print the usage and exit with
	    // status 1.
	    switch(argv.length) {

            case 0:
                cl = 
                        new ClusterChangeListener(null, null, null); 
                break;
                      
            case 1:
                host = argv[0];
                cl = 
                        new ClusterChangeListener(host, null, null); 
                break;
                      
            case 2:
                host = argv[0];
                port = argv[1];
                cl = 
                    new ClusterChangeListener(host, port, null); 
                break;
                      
            case 3:
                host = argv[0];
                port = argv[1];
                type = argv[2];
	  
                cl = new ClusterChangeListener(host, port, type); 
                break;
                      
            default:
                System.out.println("\nUsage: java WLMMBeanTester <HostName> <Connector Port> <Conector Type>");
                System.out.println("\t(valid connector types are: SOAP, RMI, JMS, or SNMP)");
                System.exit(1);
	    }	
	}
	catch(Exception e) { 
            // Any failure while connecting or registering the listener ends the process with
            // status 1.
            e.printStackTrace();
	    System.exit(1);
        } 
    } 

    /**
     * Dispatches cluster member add and remove notifications to the subscribers of the cluster.
     */
    public void handleNotification (Notification notification, Object handback)
    {
	String type = notification.getType();
	// The user data is cast to Properties and must carry clusterName, processName and nodeName.
	java.util.Properties prop = (java.util.Properties) notification.getUserData();
	String cluster = prop.getProperty(KEY_CLUSTER_NAME); 
	String sname = prop.getProperty("processName"); // the server name
	String nname = prop.getProperty("nodeName"); // the node name

	if (type.equals(TYPE_MEMBER_ADDED))
	{
	    System.out.println("Server "+ sname +" on node "+ nname +
			       " has been added to cluster "+ cluster);
	    // call back all subscribers to the given cluster name
	    Vector ss = (Vector) subscribers.get(cluster);
	    // Subscribers are called one after another on the thread that delivers the notification,
	    // in the order they subscribed. One that throws stops the rest from being called.
	    if (ss != null)
	    { 
		java.util.Enumeration es = ss.elements(); 
		while (es.hasMoreElements())
		{
		    ClusterChangeSubscriber sub = (ClusterChangeSubscriber) es.nextElement();
		    sub.serverAdded (cluster, sname, nname);
		}
	    }
        } 
	else if (type.equals(TYPE_MEMBER_REMOVED))
	{
	    System.out.println("Server "+ sname +" on node "+ nname +
			       " has been removed from cluster "+ cluster);
	    // call back all subscribers to the given cluster name
	    Vector ss = (Vector) subscribers.get(cluster);
	    if (ss != null)
	    {
		java.util.Enumeration es = ss.elements();
		while (es.hasMoreElements())
		{
		    ClusterChangeSubscriber sub = (ClusterChangeSubscriber) es.nextElement();
		    sub.serverRemoved(cluster, sname, nname);
		}
	    }
        } 
	else
	{
	    System.out.println("Unknown notification type"); 
	}
    }

    /**
     Initialize the AdminClient 
     **/
    AdminClient 
	initAdminClient(String host, String port, String type)
	/**
	    Set up the minimal properties for the AdminClient
	    **/
    {
	java.util.Properties prop = new java.util.Properties();	

	if (host == null)
	    prop.put("host", "localhost");
	else
	    prop.put("host", host);

	if (port == null)
	    prop.put("port", "8879");
	else
	    prop.put("port", port);

	if (type == null)
	    prop.put("type", "SOAP");
	else
	    prop.put("type", type);
	
	AdminClient adminClient = null;
		
	try    {
	    // A bad connector type or a connector failure ends the process with status 0, so this
	    // method returns only after createAdminClient has returned.
	    adminClient = AdminClientFactory.createAdminClient(prop);

	} 
	catch (InvalidAdminClientTypeException invalidTypeExc)
	{
	    System.out.println("InvalidAdminClientTypeException");
	    invalidTypeExc.printStackTrace();
	    System.exit(0);
 
	} 
	catch (ConnectorException connectorExc)
	{
	    System.out.println("ConnectorException");
	    connectorExc.printStackTrace();
	    System.exit(0);
	}

	return adminClient;
    }

    /**
     * Filter for cluster member added and removed notifications only.
     */
    NotificationFilterSupport createFilter()
    {
	NotificationFilterSupport ret = new NotificationFilterSupport () ;
	// NotificationFilterSupport matches type prefixes, so any type that starts with either string
	// gets through. handleNotification compares with equals, so a longer type is printed as
	// unknown.
	ret.enableType(TYPE_MEMBER_ADDED);
	ret.enableType(TYPE_MEMBER_REMOVED);
	return ret;
    }

    /**
     * This is the listener's thread, currently dormant.
     */
    public void run() 
    { 
	// Interrupts are swallowed and the loop never exits. A thread inherits daemon status from its
	// creator, so when started from main it keeps the JVM running after main returns, and the
	// listener stays registered.
	while (true) { 
	    try {
		Thread.sleep(100000000); // really long time
	    }
	    catch (InterruptedException ie) { }
	}
    }

    /**
     * Subscribe the supplied subscriber to a cluster's notifications.
     */
    public void subscribe (String cluster, ClusterChangeSubscriber subscriber)
    {
	// Subscribers are kept per cluster name in subscription order. A subscriber equal to one
	// already present is not added again. With natural ordering the TreeMap rejects a null key, so
	// the cluster name must not be null.
	Vector ss = (Vector) subscribers.get(cluster);
	if (ss == null)
	{
	    ss = new Vector();
	    subscribers.put (cluster, ss);
	}
	if (!ss.contains(subscriber))
	    ss.add(subscriber);
    }
}
