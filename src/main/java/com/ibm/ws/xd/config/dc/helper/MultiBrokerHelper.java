/*
 * Edits multibroker configuration in the workspace. Each change loads a context's multibroker.xml
 * or server.xml as an EMF resource, changes the model objects in memory and saves the whole
 * resource. New domains get default data replication settings. New routing entries get client and
 * broker endpoints on ports that getFreePort picks from a shared list, which it grows with each
 * pick so two endpoints never get the same port. Server.xml is kept in step by adding, updating,
 * finding or removing a server's SystemMessageServer component. Many methods trace failures and
 * return null or -1 instead of throwing.
 */
package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.models.config.datareplicationserver.SystemMessageServer;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.multibroker.DataReplicationDomain;
import com.ibm.websphere.models.config.multibroker.MultiBrokerRoutingEntry;
import com.ibm.websphere.models.config.multibroker.MultibrokerDomain;
import com.ibm.websphere.models.config.multibroker.drsclient.DataReplication;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtil;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtilFactory;
import com.ibm.ws.xd.config.command.NewCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Has only static members. The trace component is its only shared state, so the methods can be
 * called in any order on any context.
 */
public class MultiBrokerHelper {
	
	// Trace and diagnostics required variables
	protected static final com.ibm.ejs.ras.TraceComponent tc = com.ibm.ejs.ras.Tr.register(com.ibm.ws.xd.config.dc.helper.MultiBrokerHelper.class.getName(),
	"XDAdmin", 
	"com.ibm.ws.xd.config.dc.util");
	
	/**
	 * Returns the cluster repository context type
	 */
	public static RepositoryContextType getClusterContextType() {
		// Asks the repository metadata for the context type named "clusters" and returns whatever
		// the metadata gives back for that name.
		return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("clusters");			
	}

	/**
	 * Returns the server repository context type
	 */
	public static RepositoryContextType getServerContextType() {
		return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers");
	}
	/**
	 * Searches the specified place in workspace for a multibroker domain that
	 * has the matching name
	 * 
	 * @param multibrokerDomainName name of the multibroker domain that is being searched for
	 * @param matchingContext context of the cell that needs to be searched
	 * @return the multibroker object that has the matching name or NULL if none 
	 *         found.
	 * @throws com.ibm.ws.sm.workspace.WorkSpaceException
	 */
	public static MultibrokerDomain getMultiBrokerDomain(String multibrokerDomainName, RepositoryContext matchingContext) throws com.ibm.ws.sm.workspace.WorkSpaceException, java.io.IOException{
		// first find the broker
		Resource resource = matchingContext.getResourceSet().createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));
		// The relative URI names multibroker.xml inside the given context's resource set. Loading
		// it with an empty options map fills the resource with the file's root objects.
		resource.load(new HashMap());
		List brokers = resource.getContents();
		if(brokers == null)
			return null;
		// A linear scan of the root objects. The first root whose name equals the requested name
		// exactly (case-sensitive) is returned.
		Iterator brokerList = brokers.iterator();
		while(brokerList.hasNext()){
			// Expects every root of the file to be a MultibrokerDomain. A root of another type
			// makes this cast throw ClassCastException, which leaves the method unchecked.
			MultibrokerDomain instance = (MultibrokerDomain)brokerList.next();
			if(instance.getName().equals(multibrokerDomainName))
				return instance;			
		}
		return null;
	}

	/**
	 * Searches the specified place in workspace for a data replication domain that
	 * has the matching name
	 * 
	 * @param dataReplicationDomainName name of the data replication domain that is being searched for
	 * @param matchingContext context of the node/cell that needs to be searched
	 * @return the data replication domain instance that has the matching name or null if none 
	 *         found.
	 * @throws com.ibm.ws.sm.workspace.WorkSpaceException
	 */
	public static DataReplicationDomain getDataReplicationDomain(String dataReplicationDomainName, RepositoryContext matchingContext) throws com.ibm.ws.sm.workspace.WorkSpaceException, java.io.IOException{
		// first find the data replication domain
		Resource resource = matchingContext.getResourceSet().createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));
		// Reads the same multibroker.xml as getMultiBrokerDomain, but here the roots are treated
		// as DataReplicationDomain objects.
		resource.load(new HashMap());
		List multibroker = resource.getContents();
		if(multibroker == null)
			return null;
		Iterator list = multibroker.iterator();
		while(list.hasNext()){
			// Every root must be a DataReplicationDomain for this cast to succeed. The first one
			// with a matching name wins.
			DataReplicationDomain instance = (DataReplicationDomain)list.next();
			if(instance.getName().equals(dataReplicationDomainName))
				return instance;			
		}
		return null;
	}
	/**
	 * Helper method to find the multibroker domain context with the specified name.
	 *
	 * @param multibrokerDomainName the name of the multibroker domain
	 * @param startingContext the workspace in which to search
	 * 
	 * @return the repository context under which the multibroker domain can be 
	 *          found or null if not found.
	 *
     * @exception com.ibm.ws.sm.workspace.WorkSpaceException	 
	 */	
	public static RepositoryContext getMultiBrokerDomainContext(String multibrokerDomainName, WorkSpace startingContext) throws com.ibm.ws.sm.workspace.WorkSpaceException {
		
		// search all the multibroker domains
		
		Collection allMBDomains = null;

		// Collects every context of the multibroker-domain type under the workspace. Contexts are
		// matched by their own context name, not by reading any file.
		allMBDomains = startingContext.findContext(getMultiBrokerDomainContextType());
		
		if (allMBDomains == null) return null;
		
        Iterator i = allMBDomains.iterator();
		
		while (i.hasNext()) {
			
			RepositoryContext mbdContext = (RepositoryContext) i.next();

			// check for a match
			
			if (mbdContext.getName().equals(multibrokerDomainName)) {
				
				return mbdContext;
			
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns the multibroker domain repository context type
	 */
	public static RepositoryContextType getMultiBrokerDomainContextType() {
		// Looks up the context type by its metadata name "MultibrokerDomain".
		// getMultiBrokerDomainContext depends on this type for its search.
		return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("MultibrokerDomain");
	}

	/**
	 * Returns the data replication domain repository context type
	 */
	public static RepositoryContextType getDataReplicationDomainContextType() {
		return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("DataReplicationDomain");
	}

	/**
	 * Create a New Multi Broker Domain instance with default values, add it to the multibroker.xml
	 * of the given context and save it. Returns the domain name used, which is made unique
	 * if the name already exists.
	 */

	public static String createMultiBrokerDomain(RepositoryContext targetContext,String brokerName){
		// Entry tracing is written only when the trace component has entry tracing enabled.
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"createMultiBrokerDomain", new Object[] {targetContext, brokerName});
		}
		
		MultibrokerDomain mbDomain = null;
		DataReplication defaultRepSet = null;
		try{

	        // Creates the new domain object through a NewCommand for the MultibrokerDomain type,
	        // taking the first object in the command's results.
	        NewCommand create = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi", "MultibrokerDomain");

	        create.execute();

	        Iterator itr = create.getResults().iterator();

	        if(itr.hasNext()) {

	        	mbDomain = (MultibrokerDomain) itr.next();
	        }

	        // Make sure the multibroker domain does not exist and if so modify the name to something unique
	        
	        Collection existingNames = null;
	        
	        // A failure while reading existing domain names is swallowed and treated as no names.
	        // In that case the caller's name is used unchanged.
	        try {
	            WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
	            existingNames = queryUtil.getMultiBrokerDomainNames(targetContext);
	        } catch(Exception e) {
	            existingNames = null;
	        }
	        
	        if(existingNames != null) {
	            // Avoids a name clash by appending the current time in milliseconds. For example,
	            // "D1" becomes "D1" followed by that number. The new name is not checked again.
	            if(existingNames.contains(brokerName))
	                brokerName = brokerName + "" + System.currentTimeMillis();
	        }

	        // The name set here, possibly adjusted, is the value returned at the end, so callers
	        // must use the return value rather than their own argument.
	        mbDomain.setName(brokerName);

	        NewCommand create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.drsclient.xmi", "DataReplication");

	        create2.execute();

	        itr = create2.getResults().iterator();

	        if(itr.hasNext()) {

	        	defaultRepSet = (DataReplication) itr.next();
	        }

	        // A new DataReplication object is attached as the domain's default settings before the
	        // domain goes into the file.
	        mbDomain.setDefaultDataReplicationSettings(defaultRepSet);

	        ResourceSet dIthrout = targetContext.getResourceSet();

	        Resource domainInfo = null;

            domainInfo = dIthrout.createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));

	        // The file is loaded before the add so that the existing domains stay in the root list
	        // when the whole resource is saved.
	        domainInfo.load(new HashMap());

	        List domainsArr = domainInfo.getContents();

	        // Appending the domain to the resource's root list is what places it in the file.
	        // Nothing is written until the save.
	        domainsArr.add(mbDomain);

	        domainInfo.save(new HashMap());
            
		}catch(Exception e){
            // Any failure in creating, naming or saving is traced and reported to the caller as a
            // null name.
            Tr.error(tc, "Exception creating MultiBrokderDomain = "+e, e);
	        if(tc.isEntryEnabled())
	            Tr.exit(tc,"createMultiBrokerDomain",null);
            return null;
		}
		Tr.exit(tc,"createMultiBrokerDomain",brokerName);
        return brokerName;
	}

	
	/**
	 * Create a routing entry instance in the specified mutlibroker domain, and save the multibroker.xml
	 * in the local cell.
	 */
	public static MultiBrokerRoutingEntry createMultiBrokerRoutingEntry(RepositoryContext localCellContext,String nodeName,
		String brokerName,String mbDomainName){
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"createMultiBrokerRoutingEntry", new Object[] {localCellContext, nodeName, brokerName, mbDomainName});
		}

		MultiBrokerRoutingEntry entry = null;
		MultibrokerDomain domain = null;
		try{
	        // The routing entry is created first and given its broker name. Its endpoints are
	        // attached only after the target domain has been found.
	        NewCommand create = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi", "MultiBrokerRoutingEntry");
	        create.execute();
	        Iterator itr = create.getResults().iterator();
	        if(itr.hasNext())
	        	entry = (MultiBrokerRoutingEntry)itr.next();
	        entry.setBrokerName(brokerName);
	        ResourceSet dIthrout = null;
	        Resource domainInfo = null;
	        dIthrout = localCellContext.getResourceSet();
	        domainInfo = dIthrout.createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));
	        domainInfo.load(new HashMap());
	        List domainsArr = domainInfo.getContents();
	        // Scans every domain in the file, not only the target one, so the new ports avoid
	        // every endpoint already on this host.
	        Iterator domIter = domainsArr.iterator();
	        int domainEffected = 0;
		    ArrayList ep = new ArrayList();
	        while(domIter.hasNext()){
				MultibrokerDomain domain1 = (MultibrokerDomain)domIter.next();
				// Remembers the domain with the requested name. The loop keeps going to gather
				// ports, so if names repeat, the last match is kept.
				if(domain1.getName().equals(mbDomainName)){
				    domainEffected = 1;
				    domain = domain1;
				}					
				List eArr = domain1.getEntries();
				if(eArr != null && eArr.size() >= 1){
					Iterator eIter = eArr.iterator();
					while(eIter.hasNext()){
						MultiBrokerRoutingEntry rEntry = (MultiBrokerRoutingEntry)eIter.next();
						// Query endpoints and get port numbers.							
						EndPoint brokerendp = rEntry.getBrokerEndPoint();
						// Only endpoints whose host equals nodeName add their port to the list.
						// Ports used on other hosts can therefore be reused here.
						if(brokerendp != null && brokerendp.getHost().equals(nodeName))
							ep.add(new Integer(brokerendp.getPort()));
						EndPoint clientendp = rEntry.getClientEndPoint();
				    	if(clientendp != null && clientendp.getHost().equals(nodeName))
				    		ep.add(new Integer(clientendp.getPort()));
					}
				}
			}
	        // When no domain matched, the method returns null without saving, so the file is left
	        // untouched.
	        if(domainEffected == 0){
	            if(tc.isEntryEnabled())
	        	    Tr.exit(tc,"createMultiBrokerRoutingEntry - no match found",null);
	        	return null; // if no matching domain found!
	        }
	        // Two separate EndPoint objects are made, one for the client side and one for the
	        // broker side. Both get the same host.
	        NewCommand create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi", "EndPoint");
	        create2.execute();
	        itr = create2.getResults().iterator();
	        EndPoint clientep = null;
	        if(itr.hasNext())
	        	clientep = (EndPoint)itr.next();
	        create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi", "EndPoint");
	        create2.execute();
	        itr = create2.getResults().iterator();
	        EndPoint brokerep = null;
	        if(itr.hasNext())
	        	brokerep = (EndPoint)itr.next();
	        clientep.setHost(nodeName);
	        brokerep.setHost(nodeName);
			
			// getFreePort appends each port it returns, so the two calls yield different ports.
			// For example, with 7973 and 7975 taken, the client gets 7974 and the broker 7976.
			clientep.setPort(getFreePort(ep));
			brokerep.setPort(getFreePort(ep));

	        entry.setClientEndPoint(clientep);
	        entry.setBrokerEndPoint(brokerep);
	        domain.getEntries().add(entry); //should work as it's passed by reference!
			domain.getEntries().add(entry); //should work as it's passed by reference!
	        // The target domain came from the loaded resource, so saving that resource writes the
	        // new entry into multibroker.xml.
	        domainInfo.save(new HashMap());
		}catch(Exception e){
            
            // Any failure is traced and reported as a null entry.
            Tr.error(tc, "Exception while creating multibroker domain entry = "+e, e);
	        if(tc.isEntryEnabled())
	            Tr.exit(tc,"createMultiBrokerRoutingEntry",null);
			return null;
	        
		}
		Tr.exit(tc,"createMultiBrokerDomain",entry);
        return entry;
	}

	/**
	 * Create a New Multi Broker Domain instance and associate a
	 * MultiBrokerRoutingEntry  with each of the servers in serverCollection and save the 
	 * multibroker.xml in local cell.
	 */
	public static int createMultiBrokerDomain_Entries_MessageServers(RepositoryContext localCellContext,
				String domainName, Collection serverCollection){
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"createMultiBrokerDomain_Entries_MessageServers", new Object[] {localCellContext, domainName, serverCollection});
		}
		
		MultibrokerDomain mbDomain = null;
		DataReplication defaultRepSet = null;
		RepositoryContext brokerContext = null;
        String nodeName = null;
		MultiBrokerRoutingEntry entry = null;
		EndPoint clientep = null;
		EndPoint brokerep = null;
		try{
	        // Builds a new domain with default replication settings, as createMultiBrokerDomain
	        // does. Here it also fills in one routing entry per server before the domain is saved.
	        NewCommand create = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi", "MultibrokerDomain");

	        create.execute();

	        Iterator itr = create.getResults().iterator();

	        if(itr.hasNext()) {

	        	mbDomain = (MultibrokerDomain) itr.next();
			}

	        // Make sure the multibroker domain does not exist and if so modify the name to something unique
	        
	        Collection existingNames = null;
	        
	        // An error while listing existing names is ignored, and the given domain name is then
	        // used as is.
	        try {
	            WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
	            existingNames = queryUtil.getMultiBrokerDomainNames(localCellContext);
	        } catch(Exception e) {
	            existingNames = null;
	        }
	        
	        if(existingNames != null) {
	            // A clash is resolved once by appending the current time in milliseconds. The
	            // adjusted name is the one written to each server's SystemMessageServer component.
	            if(existingNames.contains(domainName))
	                domainName = domainName + "" + System.currentTimeMillis();
	        }

	        mbDomain.setName(domainName);
	        NewCommand create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.drsclient.xmi", "DataReplication");

	        create2.execute();

	        itr = create2.getResults().iterator();

	        if(itr.hasNext()) {

	        	defaultRepSet = (DataReplication) itr.next();
	        }
			Tr.debug(tc,"Setting default DRS settings");
	        mbDomain.setDefaultDataReplicationSettings(defaultRepSet);
	        ResourceSet dIthrout = null;
	        Resource domainNameInfo = null;
	        dIthrout = localCellContext.getResourceSet();
	        domainNameInfo = dIthrout.createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));
	        domainNameInfo.load(new HashMap());
	        List domainsArr = domainNameInfo.getContents();
		    // Collects the client and broker ports of every entry in every existing domain,
		    // whatever their host. Each entry must have both endpoints set, since their ports are
		    // read directly.
		    java.util.ArrayList mbrEntryPorts = new java.util.ArrayList();
			Iterator domIter = domainsArr.iterator();
	        while(domIter.hasNext()){
				MultibrokerDomain prevdomainarray = (MultibrokerDomain)domIter.next();
				List er = prevdomainarray.getEntries();
				Iterator erit = er.iterator();
				while(erit.hasNext())
				{
					MultiBrokerRoutingEntry mbrEntry = (MultiBrokerRoutingEntry)erit.next();
					mbrEntryPorts.add(new Integer(mbrEntry.getClientEndPoint().getPort()));
					mbrEntryPorts.add(new Integer(mbrEntry.getBrokerEndPoint().getPort()));
				}
			}			
			// Each element of serverCollection must be a RepositoryContext for a server. Its
			// context name becomes the broker name of that server's entry.
			Iterator serverCollectionItr = serverCollection.iterator();
			while(serverCollectionItr.hasNext()){
				brokerContext = (RepositoryContext) serverCollectionItr.next();
		        create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi", "MultiBrokerRoutingEntry");
		        create2.execute();
		        itr = create2.getResults().iterator();
		        if(itr.hasNext())
		        	entry = (MultiBrokerRoutingEntry)itr.next();
		        entry.setBrokerName(brokerContext.getName());
		        create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi", "EndPoint");
		        create2.execute();
		        itr = create2.getResults().iterator();
		        if(itr.hasNext())
		        	clientep = (EndPoint)itr.next();
		        create2 = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi", "EndPoint");
		        create2.execute();
		        itr = create2.getResults().iterator();
		        if(itr.hasNext())
		        	brokerep = (EndPoint)itr.next();
		        // The endpoint host comes from the server's node serverindex.xml, or falls back to
		        // the node's name.
		        nodeName = getHostName(brokerContext);
		        clientep.setHost(nodeName);
		        brokerep.setHost(nodeName);
		    	// The shared port list grows with each pick, so ports stay distinct across all
		    	// entries made in this call and all entries already in the file.
		    	clientep.setPort(getFreePort(mbrEntryPorts));  // gets the free port and adds to port list
		    	brokerep.setPort(getFreePort(mbrEntryPorts));  // gets the free port and adds to port list
		        entry.setClientEndPoint(clientep);
		        entry.setBrokerEndPoint(brokerep);
		        // Entries go onto the new domain, which is not yet in the file. The call below
		        // writes each server's server.xml at once, so server.xml changes can already be
		        // saved if a later step throws.
		        mbDomain.getEntries().add(entry); //should work as it's passed by reference!
                //Also create the SystemMessageServer  object in server.xml for each broker.
		        createSystemMessageServer(brokerContext,entry.getBrokerName(),mbDomain.getName()); 
			}
	        // The domain joins the file's root list only after all entries are built. A single
	        // save then writes multibroker.xml.
	        domainsArr.add(mbDomain); //should work as it's passed by reference!
	        domainNameInfo.save(new HashMap());
		}catch(Exception e){
	   		// Failures are traced at debug level and reported as -1. Success is reported as 1.
	   		Tr.debug(tc, " Caught exception: {0}",e);
	        if(tc.isEntryEnabled())
	            Tr.exit(tc,"createMultiBrokerDomain_Entries_MessageServers", new Integer(-1));
	        return -1;
		}
		Tr.exit(tc,"createMultiBrokerDomain",new Integer(1));
        return 1;
	}
	/**
	 * Return a free port which does not equal any values in portList
	 */
	public static Integer getFreePort(ArrayList portList){
		// Starts at 7973 and counts up until it finds a value not in portList. For example, a list
		// holding 7973 and 7974 yields 7975, and an empty list yields 7973. The list must hold
		// Integer values, because contains compares with Integer.equals.
		Integer i = new Integer(7973);
		while(portList.contains(i))
			i = new Integer(i.intValue()+1);
		// Changes the caller's list so that repeated calls with the same list never return the
		// same port twice.
		portList.add(i); // add this port to portList, so that next time the same port does not get reused.
		return i;
	}
	/**
	 * Return the host name associated with the repositoryContext provided.
	 * This gets the given repository context's parent, loads server index and returns the host name,
	 * or the parent's name if the server index cannot be read.
	 */
	public static String getHostName(RepositoryContext localCellContext){					
	       // The given context's parent is taken as the node context. Callers in this class pass a
	       // server context.
	       String nodeName = null;
	       //find the node's name
	       RepositoryContext nodeContext = (RepositoryContext)localCellContext.getParent();

	        // The node's name is kept as the fallback result in case serverindex.xml cannot be
	        // read.
	        nodeName = nodeContext.getName(); // same as node name
	        Resource serverInfoFile = null;
            try{
	        	ServerIndex servInstance = null;
	        	ResourceSet serverResIthrout = null;
	        	serverResIthrout = nodeContext.getResourceSet();
	        	serverInfoFile = serverResIthrout.createResource(org.eclipse.emf.common.util.URI.createURI("serverindex.xml"));
	        	serverInfoFile.load(new HashMap());
	        	List servers = serverInfoFile.getContents();
    	        // Takes the first root of serverindex.xml as the ServerIndex. An empty file or
    	        // another root type throws, which is caught below.
    	        servInstance = (ServerIndex)servers.get(0);
    	        nodeName = servInstance.getHostName();
            }catch(Exception e){
	            // Failures are traced, and the node name set before the try is returned instead of
	            // a host name.
	            Tr.error(tc, "Failed to obtain hostname for node: {0}", nodeName);
            }

	   return nodeName;
	}
	
	
	/** 
	 * This method returns a list of just servers that do not have SystemMessage Server as their components
	 */

	public static Collection getServersForBrokers(RepositoryContext  localCellContext)
	{
		if (tc.isEntryEnabled()) {
	 		Tr.entry(tc,"getServersForBrokers",localCellContext);
		}

		// Holds the server contexts whose server.xml has no SystemMessageServer component. This
		// list is the method's result.
		ArrayList serversWithoutSystemMessageServerComp = new ArrayList();
	    Server serverObj = null;
		int found = 0;
		try{
                WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
			    // Only server contexts of type APPLICATION_SERVER under the given context are
			    // considered.
			    Collection serverContextList = queryUtil.getServerContexts(localCellContext,"APPLICATION_SERVER");
                Tr.debug(tc,"serverContextList  "+serverContextList.size());
                 
				for ( Iterator sci = serverContextList.iterator(); sci.hasNext(); ) {
	  				  RepositoryContext serverContext = (RepositoryContext) sci.next();
                      Tr.debug(tc,"serverContext "+ serverContext);
				      // The flag is reset for each server, so a component found on one server does
				      // not hide the next server.
				      found = 0;
					  Collection   serverObjs = queryUtil.getRefObjects(serverContext,"server.xml", "Server", false);
		              Iterator itr = serverObjs.iterator();
				    // Only the first Server object of each server.xml is examined. An empty result
				    // throws and ends the whole method with null.
				    serverObj = (Server ) itr.next();
		             Tr.debug(tc,"server "+ serverObj);
					 Iterator comItr = serverObj.getComponents().iterator();
					 while(comItr.hasNext()){
						com.ibm.websphere.models.config.process.Component comp = (com.ibm.websphere.models.config.process.Component)comItr.next();
						if(comp instanceof SystemMessageServer)
							found = 1;
					 }
					if(found == 0){
						serversWithoutSystemMessageServerComp.add(serverContext);
					}		
		   }			
	    }catch(Exception e){
             Tr.error(tc,"Failed to obtain list of servers that do not have SystemMessageServer as component",e);
	         if(tc.isEntryEnabled())
	            Tr.exit(tc,"getServersForBrokers",null);
			 // Any failure discards the list built so far and returns null rather than a partial
			 // list.
			 return null;
		}
		if(tc.isEntryEnabled()){
			Tr.exit(tc,"getServersForBrokers",serversWithoutSystemMessageServerComp);
		}

		return serversWithoutSystemMessageServerComp;
	}

	/** 
	 * This method adds SystemMessageServer as a component or edits the values of an existing
	 * component. This method will be called when the routing entries are created as these 
	 * server-brokers need the systemservermessage component in their server.xml
	 */

	public static void createSystemMessageServer(RepositoryContext serverContext,String brokerName,String domainName) throws IOException
	{
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"createSystemMessageServer", new Object[] {serverContext, brokerName, domainName});
		}
		int found = 0;
		SystemMessageServer systemServMessage = null;
        Server serverObj = null;

		// Gets the Server object through the server helper. When none is found, the method returns
		// without changing anything.
		serverObj = ServerHelperFactory.getHelper().getServerObject(serverContext);		
		if(serverObj == null) return;
        Tr.debug(tc,"server "+ serverObj);
		Iterator comItr = serverObj.getComponents().iterator();
		while(comItr.hasNext()){
			com.ibm.websphere.models.config.process.Component comp = (com.ibm.websphere.models.config.process.Component)comItr.next();
			// Every existing SystemMessageServer component is updated in place with the broker
			// name, the domain name and enable=true. In that case no new component is made.
			if(comp instanceof SystemMessageServer){
				SystemMessageServer temp = (SystemMessageServer)comp;
				found = 1;
				temp.setBrokerName(brokerName);
				temp.setDomainName(domainName);
				temp.setEnable(true);
	            try{
				    // Writes through the server.xml resource of the context's resource set. Save
				    // failures are traced, not thrown.
				    Resource serverinfo = serverContext.getResourceSet().createResource(org.eclipse.emf.common.util.URI.createURI("server.xml"));
			        serverinfo.load(new HashMap());
				    serverinfo.save(new HashMap());
	            }catch(Exception e){
		             Tr.error(tc,"Failed to save SystemMessageServer component in server.xml",e);
				}
				
			}					
		}		
		// With no existing component, a new enabled SystemMessageServer is created and added to
		// the first Server root of server.xml.
		if(found == 0){			
            NewCommand create = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/datareplicationserver.xmi", "SystemMessageServer");
            create.execute();
            Iterator itr = create.getResults().iterator();
            if(itr.hasNext())
            	systemServMessage = (SystemMessageServer)itr.next();
			systemServMessage.setBrokerName(brokerName);
			systemServMessage.setDomainName(domainName);
			systemServMessage.setEnable(true);
            try{
			    Resource serverinfo = serverContext.getResourceSet().createResource(org.eclipse.emf.common.util.URI.createURI("server.xml"));
		        serverinfo.load(new HashMap());
			    // The component is added to the Server loaded from this resource, so the save that
			    // follows writes it out.
			    Server serverArr = (Server)serverinfo.getContents().get(0);
	            EList compList = serverArr.getComponents();
	            compList.add(systemServMessage);
			    serverinfo.save(new HashMap());
            }catch(Exception e){
	             Tr.error(tc,"Failed to save SystemMessageServer component in server.xml",e);
			}
		}
		if(tc.isEntryEnabled()){
			Tr.exit(tc,"createSystemMessageServer");
		}
	}

  	public static void removeSystemMessageServer(RepositoryContext localServerContext,String brokerName,String domainName)
	{
		if (tc.isEntryEnabled()) {
	 		Tr.entry(tc,"removeSystemMessageServer",new Object[] { localServerContext, brokerName, domainName});
		}

		int found = 0;
        boolean matchFound = false;
		SystemMessageServer systemServMessage = null;
		Server serverObj = null;
		try{
			// Both names are required for a match, so a null in either returns at once without
			// scanning.
			if(brokerName == null || domainName == null){
		        if(tc.isDebugEnabled())
	 		    	Tr.debug(tc,"In removeSystemMessageServer:Either brokerName or DomainName is null");
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"removeSystemMessageServer -Either brokerName or DomainName is null");
					return ;
			}
            WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
			Collection serverContextList = queryUtil.getServerContexts(localServerContext,"APPLICATION_SERVER");
                Tr.debug(tc,"serverContextList  "+serverContextList.size());
                 
			// Walks the application servers under the given context and stops at the first one
			// whose SystemMessageServer matches both the broker name and the domain name.
			for ( Iterator sci = serverContextList.iterator(); sci.hasNext(); ) {
	  				  RepositoryContext serverContext = (RepositoryContext) sci.next();
                    Tr.debug(tc,"serverContext "+ serverContext) ; 
				      found = 0;
					  Collection   serverObjs = queryUtil.getRefObjects(serverContext,"server.xml", "Server", false);
		              Iterator itr = serverObjs.iterator();
				      serverObj = (Server ) itr.next();
		              Tr.debug(tc,"server "+ serverObj);
					  Iterator comItr = serverObj.getComponents().iterator();
					  while(comItr.hasNext()){
						com.ibm.websphere.models.config.process.Component comp = (com.ibm.websphere.models.config.process.Component)comItr.next();
						// Without a break, the last SystemMessageServer of a server is the one
						// compared.
						if(comp instanceof SystemMessageServer){
				    	    found = 1;
							systemServMessage = (SystemMessageServer)comp;
						}
	  				 }
					// Servers without the component are skipped. This also keeps a component left
					// over from an earlier server from being compared against this one.
					if(found == 0) continue;
				    String tempBrokerName = systemServMessage.getBrokerName();
					String tempDomainName = systemServMessage.getDomainName();
					if(brokerName.equals(tempBrokerName) && 
						domainName.equals(tempDomainName)){
                        matchFound = true;
						// Breaking here leaves serverObj and systemServMessage pointing at the
						// same server, which the removal below relies on.
						break;
					}					
		   }
           Tr.debug(tc,"matchFound "+ matchFound);
           Tr.debug(tc,"systemMessageServer "+ systemServMessage);
           // Removes the matched component from its model and saves the resource that holds the
           // matched Server. With no match, nothing is written.
           if(systemServMessage != null && matchFound ) {
				com.ibm.websphere.models.util.WASEcoreUtil.remove(systemServMessage);
				Resource serverInfoFile = serverObj.eResource(); 
			    serverInfoFile.save(new HashMap());
		   }		
	    }catch(Exception e){
             // Failures are traced and the method returns without an exit trace.
             Tr.error(tc,"Failed to delete SystemMessageServer component from server.xml ",e);		
			return;
		}
		if(tc.isEntryEnabled()){
			Tr.exit(tc,"removeSystemMessageServer");
		}
	}
	public static RepositoryContext findSystemMessageServer(RepositoryContext localServerContext,String brokerName,String domainName)
	{
		if (tc.isEntryEnabled()) {
	 		Tr.entry(tc,"findSystemMessageServer",new Object[] { localServerContext, brokerName, domainName});
		}

		int found = 0;
		int matchFound = 0;
		SystemMessageServer systemServMessage = null;
		Server serverObj = null;
        RepositoryContext matchingContext=null;
		try{
			// A null broker or domain name is traced as an error and returns null.
			if(brokerName == null || domainName == null){
	 		    Tr.error(tc,"in findSystemMessageServer:Either brokerName or DomainName is null ");
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer - Either brokerName or DomainName is null",null);
					return null;
			}
            WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
			Collection serverContextList = queryUtil.getServerContexts(localServerContext,"APPLICATION_SERVER");
            Tr.debug(tc,"serverContextList  "+serverContextList.size());
                 
			// Uses the same scan as removeSystemMessageServer, but records the server context of
			// the first match instead of changing anything.
			for ( Iterator sci = serverContextList.iterator(); sci.hasNext(); ) {
	  				  RepositoryContext serverContext = (RepositoryContext) sci.next();
                    Tr.debug(tc,"serverContext "+ serverContext);
				      found = 0;
					  Collection   serverObjs = queryUtil.getRefObjects(serverContext,"server.xml", "Server", false);
		              Iterator itr = serverObjs.iterator();
				      serverObj = (Server ) itr.next();
		              Tr.debug(tc,"server "+ serverObj);
					  Iterator comItr = serverObj.getComponents().iterator();
					  while(comItr.hasNext()){
						com.ibm.websphere.models.config.process.Component comp = (com.ibm.websphere.models.config.process.Component)comItr.next();
						if(comp instanceof SystemMessageServer){
				    	    found = 1;
							systemServMessage = (SystemMessageServer)comp;
						}
	  				 }
					if(found == 0) continue;
				    String tempBrokerName = systemServMessage.getBrokerName();
					String tempDomainName = systemServMessage.getDomainName();
					if(brokerName.equals(tempBrokerName) && 
						domainName.equals(tempDomainName)){
                        matchFound = 1;
                        matchingContext = serverContext;
						break;
					}					
		   }
           // Returns the matching server context, or null when no server has a component with both
           // names.
           if(matchFound == 0) {
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer - no match found",null);
				return null;
		   }else {
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer",matchingContext);
				return matchingContext;
		   }			   
		}catch(Exception e){
             Tr.error(tc,"Failed to find SystemMessageServer component from server.xml ",e);		
	         if(tc.isEntryEnabled())
	             Tr.exit(tc,"findSystemMessageServer",null);
			return null;
		}
	}
	public static SystemMessageServer findSystemMessageServer(RepositoryContext serverContext)
	{
		if (tc.isEntryEnabled()) {
	 		Tr.entry(tc,"findSystemMessageServer",serverContext);
		}

		int found = 0;
		SystemMessageServer systemServMessage = null;
		Server serverObj = null;
		try{
			// A null context returns null without querying the workspace.
			if(serverContext == null){
		        if(tc.isDebugEnabled())
	 		    	Tr.debug(tc,"in findSystemMessageServer:passed serverContext is null ");
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer",null);
				return null;
			}
            WorkSpaceQueryUtil queryUtil = WorkSpaceQueryUtilFactory.getUtil();
             Tr.debug(tc,"serverContext "+ serverContext);
		      found = 0;
			  Collection   serverObjs = queryUtil.getRefObjects(serverContext,"server.xml", "Server", false);
              Iterator itr = serverObjs.iterator();
		      // Only the first Server in server.xml is checked. An empty result throws, and the
		      // catch turns that into null.
		      serverObj = (Server )itr.next();
              Tr.debug(tc,"server "+ serverObj);
			  Iterator comItr = serverObj.getComponents().iterator();
			  while(comItr.hasNext()){
				com.ibm.websphere.models.config.process.Component comp = (com.ibm.websphere.models.config.process.Component)comItr.next();
				if(comp instanceof SystemMessageServer){
		    	    found = 1;
					systemServMessage = (SystemMessageServer)comp;
                    // The first SystemMessageServer component found is returned, and any later
                    // ones are ignored.
                    break;
				}
	    	}
		    if(found == 1){
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer",systemServMessage );
				return systemServMessage;
	    	}else {
	            if(tc.isEntryEnabled())
	                Tr.exit(tc,"findSystemMessageServer - didn't find message server",null);
				return null;
		   }			   
		}catch(Exception e){
             Tr.error(tc,"Failed to find SystemMessageServer component from server.xml ",e);		
	         if(tc.isEntryEnabled())
	             Tr.exit(tc,"findSystemMessageServer - Error geting system message server",null);
			return null;
		}
	}

    /**
     * Remove the routing entry for a given broker from the routing entries for a given domain
     */
    public static void removeMultibrokerRoutingEntry(
		    RepositoryContext clusterContext,
		    String brokerName,
		    String mbDomain) {
			
	if (tc.isEntryEnabled()) {
		Tr.entry(tc, "removeMultibrokerRoutingEntry",
				new Object[] { clusterContext, brokerName, mbDomain });
	}
			
	// Loads multibroker.xml from the given context's resource set.
	ResourceSet dIthrout = clusterContext.getResourceSet();
	Resource domainInfo = null;

	try {
		domainInfo = dIthrout.createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));
		domainInfo.load(new HashMap());
									
		Iterator itr = domainInfo.getContents().iterator();
		while (itr.hasNext()) {

			MultibrokerDomain instance = (MultibrokerDomain)itr.next();
						
			// Every domain with the given name is visited. The break below ends only the inner
			// loop, so each same-named domain can lose one entry.
			if (instance.getName().equals(mbDomain)) {

				Iterator iter1 = instance.getEntries().iterator();

				while (iter1.hasNext()) {

					MultiBrokerRoutingEntry entry = 
						(MultiBrokerRoutingEntry)iter1.next();

					// Removes the first entry with a matching broker name and saves at once. The
					// loop stops right after, so the iterator is not used again after the removal.
					if (entry.getBrokerName().equals(brokerName)) {

						com.ibm.websphere.models.util.WASEcoreUtil.remove(entry);
						domainInfo.save(new HashMap());
						break;
					}
				}			
			}
		}
	} catch (Exception e) {
		
	    // Load, cast and save failures are traced. The method then returns normally.
	    Tr.error(tc, "Exception occured while removing domain from multibroker.xml " + e.toString(), e);		
	}
	
	if (tc.isEntryEnabled()) {
		Tr.exit(tc,"removeMultibrokerRoutingEntry");
	}
    }
    /**
     * Removes the routing entry for the given broker from the given multibroker domain and saves the
     * domain's resource without re-reading the multibroker.xml.
     */
    public static void removeMultibrokerRoutingEntry(MultibrokerDomain multibrokerDomain,String propertyValue)
    throws java.io.IOException{
		
	if (tc.isEntryEnabled()) {
		Tr.entry(tc, "removeMultibrokerRoutingEntry",new Object[] {multibrokerDomain,propertyValue});
	}

	// Uses the resource the domain already belongs to, so the domain must be attached to a loaded
	// resource. No file is re-read.
	Resource domainInfo = multibrokerDomain.eResource();
	Iterator iter1 = multibrokerDomain.getEntries().iterator();

	while (iter1.hasNext()) {
		MultiBrokerRoutingEntry entry = (MultiBrokerRoutingEntry)iter1.next();
		// Only the first entry whose broker name matches is removed. With no match, nothing is
		// saved. Save errors reach the caller as IOException.
		if (entry.getBrokerName().equals(propertyValue)) {
			com.ibm.websphere.models.util.WASEcoreUtil.remove(entry);
			domainInfo.save(new HashMap());
			break;
		}
	}							

	if (tc.isEntryEnabled()) {
		Tr.exit(tc,"removeMultibrokerRoutingEntry");
	}
    }
	
    /**
     * Remove the multibroker or data replication domain with the given name from the multibroker.xml
     * of the given cell in the config repository
     */

    public static void removeMultibrokerDomain(String localCellName,String mbdName, WorkSpace configRepos){

		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"removeMultibrokerDomain", new Object[] 
			   {localCellName, mbdName, configRepos});
		}

		Resource multibrokerResource = null;

		try {

			// Get a reference to the multibroker.xml resource for the given cell context			

            RepositoryContext cellReposContext = configRepos.findContext("cells/" + localCellName);

			ResourceSet resSet = cellReposContext.getResourceSet();

            multibrokerResource = resSet.createResource(org.eclipse.emf.common.util.URI.createURI("multibroker.xml"));

			multibrokerResource.load(new HashMap());

			Iterator itr = multibrokerResource.getContents().iterator();

			EObject domain = null;
			String mbeanName = "";

			while (itr.hasNext()) {

				domain = (EObject) itr.next();

				// Reset for each root, so a previous root's name is never compared again.
				mbeanName = "";

				// Roots may be either multibroker domains or data replication domains. Both carry
				// a name, and either kind can be removed.
				if (domain instanceof MultibrokerDomain)
					mbeanName = ((MultibrokerDomain) domain).getName();
				else if (domain instanceof DataReplicationDomain) 
					mbeanName = ((DataReplicationDomain) domain).getName();

				// The first root with the given name is removed and the file is saved. The method
				// then returns, so later roots with the same name stay.
				if (mbeanName.equals(mbdName)) {
					com.ibm.websphere.models.util.WASEcoreUtil.remove(domain);
					multibrokerResource.save(new HashMap());
					if (tc.isEntryEnabled()) 
						Tr.exit(tc,"DistHelper.removeMultibrokerDomain");

					return;
				}
			}		
		} catch (Exception e) {

	        // Failures are traced and not rethrown. The method ends with the normal exit trace.
	        Tr.error(tc, "Exception occured while removing domain from multibroker.xml {0}", e);
 		}

	    if (tc.isEntryEnabled()) 
			Tr.exit(tc,"removeMultibrokerDomain");

	}

}
