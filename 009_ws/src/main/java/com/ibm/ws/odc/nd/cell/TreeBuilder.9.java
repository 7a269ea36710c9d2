package com.ibm.ws.odc.nd.cell;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.channel.framework.ChannelData;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.ApplicationQuiescer;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jst.j2ee.application.Module;

public class TreeBuilder extends TreeBuilderHelper implements ODCComponent, ClusterObserver, ODCListener  {
    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);

    protected static final String SEP = File.separator;
    protected static final boolean isZos;
    protected static final boolean isZosServantOrCRA;
    protected static final PlatformHelper platformHelper;

    protected ODCNode odcMyCell = null;
    
    protected ODCTreeImpl targetTree = null;
    protected HashMap serverIndexCache = null;
    
    protected Object sslDirect;
    protected Object sslOffLoad;
    protected Object sslOnLoad;
    
    protected boolean isODRTransport(ChainData chainData){
        if (tc.isEntryEnabled())
            Tr.entry(tc, "isODRTransport");
        
        boolean isODR = false;
        ChannelData[] channels = chainData.getChannelList();
        for(int i=0; i<channels.length; i++) {
            String temp = channels[i].getName();
            // The match is on the name prefix and is case-sensitive. The first channel named
            // "PROXY..." marks the whole chain as an ODR transport.
            if (temp.startsWith("PROXY")){
                isODR=true;
                break;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isODRTransport", "ChainData contians a proxy channel - "+isODR);
        return isODR;
    }
    
    /**
     * Determines whether a server state change affects the application state.
     * Returns false only when the server is neither starting nor started
     * and the application is in a quiesce state.
     */
    protected boolean serverAppStateChange(String appState, String serverState){
        boolean serverChange = true;
        if (tc.isEntryEnabled())
            Tr.entry(tc, "serverAppStateChange", new Object[]{appState, serverState});
        // Any server that is starting or started counts as a change. A stopped or stopping server
        // counts as a change only when the application is not quiescing.
        if (serverState.equals("STARTING") ||
                serverState.equals("STARTED") ||
              !ApplicationQuiescer.isQuiesceState(appState)){
            serverChange= true;
        }else{
            serverChange= false;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "serverAppStateChange", serverChange?"change":"no change");
        return serverChange;
    }
        
    /**
     * Set the web module protocol map setting.
     */
    protected void setWebModuleProtocolMap( ODCNode webMod, String protocol ) throws Exception
    {
        webMod.setProperty( odc.webModuleProtocolMap, getProtocolMap( protocol ) );
    }

    public Object getProtocolMap( String protocol )
    {
        // Null, "ClientProtocol" and any protocol not listed all fall back to the sslDirect map.
        // HTTP and HTTPS are matched without regard to case.
        if ( protocol == null || protocol.equalsIgnoreCase( "ClientProtocol" ) )
        {
            return sslDirect;
        } else if ( protocol.equalsIgnoreCase( "HTTP" ) )
        {
            return sslOffLoad;
        } else if ( protocol.equalsIgnoreCase( "HTTPS" ) )
        {
            return sslOnLoad;
        }
        
        return sslDirect;
    }

    /**
     * Adds each comma separated entry of the string to the set.
     */
    protected void initSet( String str_based_set, Set the_set ){
        // No trimming is done here, so "a, b" adds "a" and " b". An empty input string adds a
        // single empty entry.
        String[] uris = str_based_set.split( "," );
        for ( int i = 0; i < uris.length; i++ ){
            String curr = uris[i];
            the_set.add( curr );
        }

    }
    
    /**
     * A null root becomes "/", a missing leading slash is added, and one trailing slash is
     * removed. For example "app/" gives "/app", but "/" gives "", so the root context comes back
     * as an empty string, not "/".
     */
    protected static String normalizeContextRoot( String cr ){
        String ncr = cr;
        
        if ( ncr == null ){
            return "/";
        } else if ( !ncr.startsWith("/") ){
            ncr = "/" + ncr;
        }

        if ( ncr.endsWith("/") ){
            ncr = ncr.substring( 0, ncr.length()-1 );
        }
        
        return ncr;
    }
    
    protected Set specialServletUris = new HashSet();  
    
	protected void setSpecialServletUris( ODCNode webmod, String special_uris ) throws ODCException{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setSpecialServletUris", special_uris );
		
		String trimmed_special_uris = special_uris.trim();
		Set _new_sset = new HashSet();
		// "none" in any case means an empty set, so every URI that was special before is removed.
		// An empty or blank string is not treated this way: it splits into one empty entry, which
		// normalizes to "".
		if ( !trimmed_special_uris.equalsIgnoreCase("none") ){
			String[] uris = trimmed_special_uris.split(",");
			for ( int i = 0; i < uris.length; i++ ){
				// Each entry is trimmed and normalized. For example " app/ " becomes "/app", so
				// equal paths written in different ways match the names of existing uri children.
				_new_sset.add( normalizeContextRoot( uris[i].trim() ) );
			}
		}
		
		// The tree is touched only when the parsed set differs from the current one, so calling
		// this again with the same list changes no nodes. Order, duplicates and case of the "none"
		// keyword do not count as a difference.
		if ( !_new_sset.equals( specialServletUris ) ){
			// Taken before the shared set is cleared, so the URIs being dropped can still be found
			// and removed from each web module below.
			Set _old_sset = new HashSet( specialServletUris );
			specialServletUris.clear();
			specialServletUris.addAll( _new_sset );
			
			// The children are looked up under the node passed in, so webmod is expected to be a
			// node whose children are application nodes, not a single web module.
			ODCNode[]  apps = webmod.getChildren( odc.application );
			for ( int apps_i = 0; apps_i < apps.length; apps_i++ ){
				ODCNode[] webmodsin = apps[ apps_i ].getChildren( odc.webModule );
				for ( int webmodin_i = 0; webmodin_i < webmodsin.length; webmodin_i++ ){
					
					// Leaves only the URIs that were special before but not now. Running this
					// again for each web module gives the same result, so running it inside the
					// loop does no harm.
					_old_sset.removeAll( _new_sset );
					for ( Iterator less_special_uri_iter = _old_sset.iterator(); less_special_uri_iter.hasNext(); ){
						ODCNode su = webmodsin[ webmodin_i ].getChild( odc.uri, (String) less_special_uri_iter.next() );
						if ( su != null ){
							su.remove();
						}
					}
					
					for ( Iterator special_uri_iter = _new_sset.iterator(); special_uri_iter.hasNext(); ){
						String special = (String)special_uri_iter.next();
						ODCNode k = webmodsin[ webmodin_i ].getChild( odc.uri, special );
						if ( k == null ){
							addURI( webmodsin[webmodin_i], special );
						}
					}	
				}				
			}
			
			if (tc.isEntryEnabled())
				Tr.exit(tc, "setSpecialServletUris", "special servlet uris updated");
		} else {
			if (tc.isEntryEnabled()){
				Tr.exit(tc, "setSpecialServletUris", "no change in defined special servlet uris");
			}
		}
	}
    
    protected class AppChange{
        public final String appName;
        public final int change;
        public AppChange(String appNm, int change){
            this.appName = appNm;
            this.change = change;
        }
        /**
         * The cast throws ClassCastException for a non-AppChange argument and NullPointerException
         * for null. hashCode is not overridden, so equal instances can still hash differently in
         * hashed collections.
         */
        public boolean equals(Object obj){
            AppChange test_obj = (AppChange) obj;
            if (this.appName.equals(test_obj.appName) &&
                this.change== test_obj.change)
                return true;
            return false;
        }
        public String toString(){
            // The change codes are 0 for added, 1 for deleted and 2 for modified. Any other value
            // is reported as unknown.
            switch (change){
                case 0 :
                    return "app doc added for app " + appName;
                case 2 :
                    return "app doc modified for app " + appName;
                case 1 :
                    return "app doc deleted for app " + appName;
                default : return "unknown change to application " + appName;
            }
        }
    }    
    
    protected String getAppNameOfActiveEdition(final String nodeName, 
                                               final String serverName, 
                                               final String appName) throws Exception {
        if (tc.isEntryEnabled()){
            Tr.debug(tc, "getAppNameOfActiveEdition", new Object[] { nodeName, 
                                                                     serverName, 
                                                                     appName });
        }

        // The lookup runs as system identity, so reading server configuration does not depend on
        // the permissions of the calling thread.
        String result = (String) ContextManagerFactory.getInstance().runAsSystem( new PrivilegedExceptionAction(){
                public Object run() throws Exception{
                    return getAppNameOfActiveEditionWithSecurity(nodeName, serverName, appName);
                }
            } );

        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEdition: " + result);
        }    
        
        return result;
    }

    protected String getAppNameOfActiveEditionWithSecurity( final String nodeName, 
                                                            final String serverName, 
                                                            final String appName ) throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEditionWithSecurity", new Object[] { nodeName, 
                                                                                 serverName, 
                                                                                 appName });
        }

        List deployedApplications = getDeployedApplicationEditions(nodeName, serverName, appName);
        String activeEdition = EditionHelper.getActiveEditionOnServer(appName, deployedApplications);
        String result = EditionHelper.getCompositeName(appName, activeEdition);

        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEditionWithSecurity: " + result);
        }        

        return result;
    }

    protected List getDeployedApplicationEditions(final String nodeName,
                                                  final String serverName,
                                                  final String appName) throws Exception {
        Resource res = null;

        ServerIndex si = null;
        
        Repository repo = getRepository( odcMyCell.getName(), nodeName, serverName );
        ConfigRoot configRoot = repo.getConfigRoot();
        // Category 3 in the config root is where serverindex.xml is read from here.
        // getContents().get(0) expects that document to have exactly one root object.
        res = configRoot.getResource( 3, "serverindex.xml" ); 
        si = (ServerIndex)res.getContents().get(0);

        ServerEntry se = null;
        
        String hostname;
        // When the server index has no host name, the node name is used instead. The value is not
        // used further in this method.
        if ((hostname = si.getHostName()) == null){
            hostname = nodeName;
        }
        
        Iterator it = si.getServerEntries().iterator();
        
        while( it.hasNext() ){
            ServerEntry _se = (ServerEntry) it.next();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "server entry for " + _se.getServerName() );
            // The first entry with a matching server name wins. If no entry matches, an empty list
            // is returned rather than null.
            if (_se.getServerName().equals(serverName)){
                se = _se;
                break;
            }
        }

        List deployedApplications = new ArrayList();

        if(se != null){
            deployedApplications = se.getDeployedApplications();
        }
        return deployedApplications;
    }
    
    protected ServerEntry getServerEntry( String systemApps )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerEntry", systemApps);
        }

      
        // load the requested document from this server's repository
        Repository repository = getRepository( myCellName, myNodeName, myServerName );
        Resource systemappsResource = null;
        // A missing systemapps.xml is expected on some nodes and yields null. Failing to load any
        // other document is reported as a ConfigurationWarning.
        try
		{
            systemappsResource = repository.getConfigRoot().getResource( 3 , systemApps );
		}
		catch( Exception e)
		{
			if ( systemApps.equals( "systemapps.xml" ) )
			{
                if ( tc.isDebugEnabled() )
                {
				    Tr.debug( tc, "No systemapps.xml on node " + myNodeName );
                }
				return null;
			}
			else
			{
				throw new ConfigurationWarning( "Error loading " + systemApps, e );
			}
		}
				
        ServerIndex systemapps = (ServerIndex)systemappsResource.getContents().get(0);
        // extract server list
        List servers = systemapps.getServerEntries();
        // which entry is my server?
        ServerEntry my_system_apps = null;
        // The loop stops at the first entry whose name matches this server.
        for ( int system_apps_indx = 0; system_apps_indx < servers.size() && my_system_apps == null; ++system_apps_indx )
        {
            ServerEntry server = ((ServerEntry)servers.get( system_apps_indx ));
            if ( server.getServerName().equals( myServerName ) ) 
            {
                my_system_apps = server;
            }
        }
        // A missing server entry is treated like a missing document: null for systemapps.xml, and
        // a warning for other documents.
        if ( my_system_apps == null )
        {
            if ( systemApps.equals( "systemapps.xml" ) )
            {
                if ( tc.isDebugEnabled() )
                {
                    Tr.debug( tc, "No server " + myServerName + " in " + systemApps );
                }
                return null;
            }
            else
            {
                throw new ConfigurationWarning( "Error loading server " 
                                                + myServerName 
                                                + " in " 
                                                + systemApps );
            }            
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerEntry", my_system_apps);
        }
        
        return my_system_apps;
    }

    // although this is not efficient to load systemapps.xml everytime w/ this call, but it is probably OK
    protected boolean isSystemApp( String app_name )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isSystemApp", app_name);
	}
        ServerEntry my_system_apps = getServerEntry( "systemapps.xml" );
        // No systemapps.xml, or no entry for this server in it, means the application is not a
        // system application.
        if ( my_system_apps == null ) return false;
        
        List deployedApplications = my_system_apps.getDeployedApplications();

        int system_app_count = deployedApplications.size();        
        for ( int system_app_count_indx = 0; system_app_count_indx < system_app_count; ++system_app_count_indx )   {            
            String deployment_path = (String)deployedApplications.get( system_app_count_indx );
            String system_app_name = getApplicationName( deployment_path );
            if ( app_name.equals( system_app_name ) )
            {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "isSystemApp", "true");
		}
                return true;
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isSystemApp", "false");
	}
        return false;
    }

    protected String getSystemAppDeploymentPath( Repository repository, String app_name )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getSystemAppDeploymentPath", app_name);
	}
        ServerEntry my_system_apps = getServerEntry( "systemapps.xml" );
        // getServerEntry can return null here, and then this call throws NullPointerException.
        // Callers must be on a node that has a system apps entry.
        List deployedApplications = my_system_apps.getDeployedApplications();
        String system_app_deployment_path = null;
        int system_app_count = deployedApplications.size();        
        for ( int system_app_count_indx = 0; system_app_count_indx < system_app_count; ++system_app_count_indx )   {            
            String deployment_path = (String)deployedApplications.get( system_app_count_indx );
            String system_app_name = getApplicationName( deployment_path );
            // The last matching deployment path wins, and it is returned with its variables
            // expanded. Null means no system app of that name exists.
            if ( app_name.equals( system_app_name ) )
            {
                system_app_deployment_path = expandVariable( deployment_path );
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getSystemAppDeploymentPath", system_app_deployment_path);        
	}
        return system_app_deployment_path;
    }

    protected String expandVariable( String variable )
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "expandVariable", variable);
	}

        String value = variable;
        try
        {
            // If the variable service is missing or expansion fails, the input is returned
            // unchanged.
            VariableMap variableMap = (VariableMap)WsServiceRegistry.getService( this, VariableMap.class );
            if ( variableMap != null )
            {
                value = variableMap.expand( variable );
            }
        }
        catch( Exception e )
        {
            // leave the value unexpanded
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "expandVariable", value );
	}
        return value;
    }

    protected String getApplicationName( String deployment_path ) 
    {
        // The application name is taken from the last path segment with ".ear" removed. For
        // example "x/y/app.ear" gives "app". A segment without ".ear" makes substring throw,
        // because lastIndexOf returns -1.
        String simple_name = deployment_path.substring( deployment_path.lastIndexOf( '/' ) + 1 );
        return simple_name.substring( 0, simple_name.lastIndexOf( ".ear" ) );
    }

    // systemApps is accepted like applications
    protected boolean isApplicationsDirName( String name )
    {
        return name.equals( "applications" ) || name.equals( "systemApps" );
    }
    
    protected void readNodeGroup( ODCNode nodeGroup, String path, String name )
        throws Exception
    {
        // node groups are not read here
    }
    
    // read cell.xml
    protected void readCellXml( ODCNode cell ) 
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCellXml", cell);
	}

        Repository repository = getRepository( cell.getName(), null, null    );
        // Category 0 is cell scope, and getContents().get(0) expects cell.xml to hold a single
        // Cell root.
        Resource resource = repository.getConfigRoot().getResource( 0, "cell.xml" );
        Cell cellModel = (Cell)resource.getContents().get(0);
        initCell( cellModel, cell );

        // mark the cell as a WebSphere cell
        cell.setBooleanProperty( odc.cellIsWebSphere, true );

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readCellXml", cell);
	}
    }

    // only read top level processes which this process is or hosts, 
    // or all top level processes if the config owner
    protected boolean shouldReadNode( String cell, String node )
        throws Exception
    {
        // A config owner reads every node in its own cell. Any other process reads only its own
        // node, and nothing from another cell.
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read node: not my cell" );
            return false;
        }
        if ( ownsConfig )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "read node: config owner" );
            return true;
        }
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read node: not my node" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "read node: my node" );
        return true;
    }      

    // only read top level processes which this process is or hosts, 
    // or all top level processes if the config owner
    protected boolean shouldReadServer( String cell, String node, String server )
        throws Exception
    {
        // This follows the same rule as shouldReadNode, with the server name also checked when
        // this process is not the config owner.
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my cell" );
            return false;
        }
        if ( ownsConfig )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "read server: config owner" );
            return true;
        }
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my node" );
            return false;
        }
        if ( !server.equals( myServerName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my server" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "read server: my server" );
        return true;
    }

    /**
     * If we are running in the dmgr, then do nothing, otherwise
     *  test to see if the module is mapped to one of the clusters
     *  in this server.
     */
    protected boolean shouldReadModule( ODCNode server, ODCNode[] clusters, Module module, Set allMods )
    throws com.ibm.wsspi.odc.ODCException{
        boolean _shouldReadModule = true;
        // In the deployment manager every module is read. Elsewhere a module is read only if one
        // of its clusters is the cluster of this server.
        if ( !inDMgr ){
            _shouldReadModule = false;
            ODCNode myCluster = TargetTree.getMyServer().getParent(odc.cluster);
            for ( int i = 0; i < clusters.length; i++ ){
                if (myCluster.equals(clusters[i])){
                    _shouldReadModule = true;
                    break;
                }
            }
            // A module that is skipped is also dropped from allMods, so it is not treated as still
            // deployed to this server.
            if (!_shouldReadModule){
                ODCNode nd = null;
                if ( module.isWebModule() ){
                    nd = server.getChild( odc.webModule, module.getUri() );                             
                } else if ( module.isEjbModule() ){
                    nd = server.getChild( odc.ejbModule, module.getUri() );
                }
                if ( nd != null ) allMods.remove( nd );
                
                if ( tc.isDebugEnabled() ) Tr.debug( tc, "module "+ module.getUri() + " not deployed to my cluster");
            }
        }
        
        return _shouldReadModule;
    }

    protected boolean isMyCell( String cell )
        throws Exception
    {
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my cell" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my cell" );
        return true;
    }      

    protected boolean isMyNode( String cell, String node )
        throws Exception
    {
        if ( !isMyCell( cell ) ) return false;        
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my node" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my node" );
        return true;
    }      

    protected boolean isMyServer( String cell, String node, String server )
        throws Exception
    {
        if ( !isMyNode( cell, node ) ) return false;
        if ( !server.equals( myServerName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my server" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my server" );
        return true;
    }

    protected Object loadRootObject( String uri )
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "loadRootObject", uri);
        }
        Object rootObject = null;
        try
        {
            DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(uri);
            if (source != null)
            {
                ResourceSet resourceSet = new WASResourceSetImpl();

                org.eclipse.emf.common.util.URI resourceURI = org.eclipse.emf.common.util.URI.createFileURI(source.getDocument().getURI());
                Resource resource = resourceSet.createResource(resourceURI);
                resource.load(source.getSource(), new HashMap());
                rootObject = resource.getContents().get(0);
            }
        }
		catch (Exception e)
		{
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "TreeBuilder::loadRootObject:: Exception caught loading URI " + uri + ". Exception " + e.getClass().getName() + " " + e.getMessage());
            }
            // Load failures are recorded and null is returned, so callers must handle a null root.
            FFDCFilter.processException(e, "com.ibm.ws.odc.TreeBuilder", "598", null);
		}
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "loadRootObject", rootObject);
        }
        return rootObject;
    }
    
    /**
     * Invokes getResourceAbsolute() on ConfigRootImpl reflectively and
     * returns the ConfigRoot resource that is requested, or null if the
     * method cannot be invoked.
     */
    protected Resource getResource( ConfigRoot config_root, String uri ){
        if ( tc.isEntryEnabled() ){
            Tr.entry( tc, "getResource" );
        }
        Resource resource = null;
        
        Class impl = null;
        try{
            impl = Class.forName( "com.ibm.ws.runtime.service.ConfigRootImpl" );
        }catch ( ClassNotFoundException ce ){
            // If the class cannot be found, impl stays null and the call below throws
            // NullPointerException. The catches there cover only reflection exceptions.
            Tr.debug( tc, ce.toString(), ce );
        }
        
        Class[] params = new Class[] { String.class };
        Object[] args = new Object[] { uri };

        try{
            // If the target method itself fails, the failure is caught as
            // InvocationTargetException and null is returned.
            resource = (Resource)impl.getMethod( "getResourceAbsolute", params ).invoke( config_root, args );
        }catch ( NoSuchMethodException e ){
            Tr.debug( tc, e.toString(), e );
        }catch ( IllegalAccessException e ){
            Tr.debug( tc, e.toString(), e );
        }catch ( InvocationTargetException e ){
            Tr.debug( tc, e.toString(), e );
        }
        if ( tc.isEntryEnabled() ){
            Tr.exit( tc, "getResource" );
        }
        return resource;
    }

    
    protected ServerIndex getServerIndex(String node_name) throws Exception {
        ServerIndex si = null;

        // A parsed index is cached only when it was just loaded and the cache exists. With no
        // cache, serverindex.xml is read again on every call.
        boolean should_cache = false;
        if (serverIndexCache != null){
            si = (ServerIndex)serverIndexCache.get(node_name);
            should_cache = si==null?true:false;
        }
        
        if (si==null){
            Repository repo = getRepository( myCellName, node_name, null );
            ConfigRoot configRoot = repo.getConfigRoot();
            Resource res = configRoot.getResource( 3, "serverindex.xml" );
            
            si = (ServerIndex)res.getContents().get(0);
        }
        
        if (should_cache && si!=null){
            serverIndexCache.put(node_name, si);
        }
        return si;
    }
    
    /**
     * This is a static synchronized method, so all calls are serialized on the class. A null node
     * gives null.
     */
    public static synchronized ODCPropertyDescriptor setODCCustomProperty(ODCNode node, String key, String value) throws ODCException{
        if (node!=null){
            return node.setProperty(key, value);
        }
        return null;
    }

    /**
     * _nullClusterNode is a cluster that is used for misc nodes that
     * are not associated with a cluster, it serves as the parent of those nodes
     */
    private ODCNode _nullClusterNode = null;
    /**
     * Created lazily and only once per builder under this object's lock. It becomes the parent, as
     * a generic cluster, of servers that belong to no cluster.
     */
    protected synchronized ODCNode getNullCluster() throws ODCException{
        if (_nullClusterNode==null){
            _nullClusterNode= targetTree.createNode("null.cluster", odc.cluster, odcMyCell);
            _nullClusterNode.setProperty(odc.clusterType, "generic");
        }
        return _nullClusterNode;
    }

    /**
     * Adds the server to the cluster it is a member of, or to a fake
     * cluster if no cluster lists it.
     */
    protected ODCNode addServerToCluster(ODCNode server) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "addServerToCluster - "+server);
        ODCNode result=null;
        String serverName= server.getName();
        String nodeName = server.getParent().getName();
        ODCNode cell= server.getParent().getParent();
        String cellName = cell.getName();

        String cellDir = getDir(cellName, null, null);
        Repository repository = getRepository(cellName, null, null);

        if (tc.isDebugEnabled()){
            Tr.debug(tc, "reading clusters directory");
        }
        String clustersDirPath = joinDir(cellDir, "clusters");
        File clustersDir = new File(clustersDirPath);
        if (clustersDir.exists()) {
            File[] dirs = clustersDir.listFiles(directoryFilter);
            // listFiles returns null on an I/O error, and that is turned into an IOException here.
            if (dirs == null) {
                throw new IOException("unable to read clusters directory: " + clustersDirPath);
            }
            for (int i = 0; i < dirs.length; i++) {
                // A failure on one cluster is logged and does not stop the scan of the remaining
                // clusters.
                try {
                    String clusterName = dirs[i].getName();
                    String uri = "clusters" + SEP + clusterName + SEP + "cluster.xml";
                    Resource res = null;
                    res = repository.getConfigRoot().getResource( 0, uri );
                    List ccs = res.getContents();
                    Iterator it = ccs.iterator();
                    while( it.hasNext() ){
                        com.ibm.websphere.models.config.topology.cluster.ServerCluster serverCluster = 
                                (com.ibm.websphere.models.config.topology.cluster.ServerCluster)it.next();
                        Iterator members = serverCluster.getMembers().iterator();                  

                        while ( members.hasNext() ){
                            com.ibm.websphere.models.config.topology.cluster.ClusterMember member 
                                    = (com.ibm.websphere.models.config.topology.cluster.ClusterMember)members.next();
                            if (member.getNodeName().equals(nodeName) &&
                                member.getMemberName().equals(serverName)) {
                                // The existing cluster node is reused; the cluster is read only
                                // when the cell does not have it yet.
                                result = cell.getChild( odc.cluster, serverCluster.getName() );
                                if (result==null){
                                    result = readCluster(cell, serverCluster.getName());
                                }
                                result.addNode(server);
                                setServerPropsByCluster(server, member);
                            }
                        }
                    }
                    
                    // This runs for each cluster directory. Once no cluster has claimed the
                    // server, the fake cluster is used, so a later match can still add the same
                    // server to a real cluster as well.
                    if (result==null){
                      result = addStandaloneServerToFakeCluster(server);
                    }
                } catch (Throwable ffdcthrowable) {
                    TrUtil.error(ffdcthrowable, this, "addServerToCluster", tc);
                }
            }
        }else{
            result = addStandaloneServerToFakeCluster(server);
        }            
        if (tc.isEntryEnabled())
            Tr.exit(tc, "addServerToCluster", "added to cluster "+result.getPath());
        return result;
    }
    
    static{
        PlatformHelper helper = PlatformHelperFactory.getPlatformHelper();
        isZos = helper.isZOS();
        isZosServantOrCRA = helper.isZOS()
        && (helper.isServantJvm()
        || helper.isCRAJvm());
        platformHelper = PlatformHelperFactory.getPlatformHelper();
    }

}
