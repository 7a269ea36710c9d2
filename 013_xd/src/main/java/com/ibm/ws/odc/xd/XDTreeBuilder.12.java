package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicRequestFlowManager;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicrequestflowmanagerPackage;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;
import com.ibm.websphere.models.config.descriptiveproperties.DiscoverableDescriptiveProperty;
import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.MiddlewareServerUtil;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EPackage;

public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener
{
    private static final TraceComponent tc = Tr.register( XDTreeBuilder.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages" );

    private final XDODCHelper odc;

    private AutonomicRequestFlowManager emptyARFM = null;

    // changeType: 0 = add, 1 = delete, 2 = modify
    protected void handleMiddlewareAppChange(String uri, int changeType) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "handleMiddlewareAppChange uri=" + uri + " ct=" + changeType );

        ODCNode appNode;

        // The application name is the second-to-last path segment, so a URI such as
        // "cells/c/middlewareapps/shop/middlewareapp.xml" gives "shop"; fewer than two segments
        // cannot name one.
        String token[] = uri.split( "/" );
        if( token.length < 2 ) throw new ODCException( "invalid workclass URI: " + uri );
        String appName = token[token.length - 2];

        if( tc.isDebugEnabled() ) Tr.debug( tc, "appName=" + appName );

        switch( changeType )
        {
            case 0:
            case 2:
                {
                    // Add and modify are handled alike: the application and its editions are
                    // re-read from disk.
                    readMiddlewareApplication( odcMyCell, appName );

                    break;
                }
            case 1:
                {
                    ODCNode serverAppNode = null;
                    appNode = odcMyCell.getNode( odc.application, appName );

                    // Remove the server application entry
                    if( appNode != null )
                    {
                        // The server application entry is looked up under the application node
                        // before that node is removed, since it can no longer be reached
                        // afterwards.
                        serverAppNode = appNode.getNode( odc.serverApplication, appName );
                        appNode.remove();
                    }

                    if( serverAppNode != null )
                        serverAppNode.remove();

                    break;
                }
            default:
                {
                    throw new ODCException( "unknown change type: " + changeType );
                }

        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "handleMiddlewareAppChange" );
    }

    // changeType: 0 = add, 1 = delete, 2 = modify
    protected void handleMiddlewareAppEditionChange(String uri, int changeType) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "handleMiddlewareAppEditionChange uri=" + uri + " ct=" + changeType );

        String token[] = uri.split( "/" );

        if( token.length < 4 )
            throw new ODCException( "invalid MiddlewareApplication URI: " + uri );

        // Only entries under middlewareapps are processed
        if( !"middlewareapps".equals( token[2] ) )
        {
            if( tc.isDebugEnabled() )
                Tr.debug( tc, "Processing of: " + uri + " is skipped" );
            return;
        }

        String appName = token[token.length - 4];
        String editionName = token[token.length - 2];
        // The edition node name is built as "<app>-edition<edition>";
        // readMiddlewareApplicationEdition and the delete path must agree on this form or the node
        // is never found.
        String editionAppName = appName + "-edition" + editionName;

        if( tc.isDebugEnabled() )
            Tr.debug( tc, "appName=" + editionAppName );

        boolean unknownChangeType = true;

        // A modify (2) runs both this removal block and the re-read below, so an unmanaged edition
        // is dropped and then rebuilt from disk; a delete (1) runs only this block.
        if( (changeType == 2) || (changeType == 1) )
        {
            ODCNode appNode = null;

            appNode = odcMyCell.getNode( odc.application, editionAppName );

            if( appNode != null )
            {
                ODCNode webModuleListInEdition[] = appNode.getChildren( odc.webModule );
                ODCNode ejbModuleListInEdition[] = appNode.getChildren( odc.ejbModule );

                ODCNode clusterList[] = odcMyCell.getChildren( odc.cluster );
                int clusterListCount = clusterList.length;

                ArrayList affectedClusterList = new ArrayList();

                // A cluster counts as affected when it holds any web or EJB module whose name
                // matches one in the edition; each inner loop stops at its first match, but a
                // cluster matching both kinds is added twice, which is harmless because its server
                // applications are removed only once.
                for( int indexOnCluster = 0; indexOnCluster < clusterListCount; indexOnCluster++ )
                {
                    int countModSkipped = 0;

                    for( int indexOnWebModuleList = 0; indexOnWebModuleList < webModuleListInEdition.length; indexOnWebModuleList++ )
                    {
                        ODCNode webmodule = clusterList[indexOnCluster].getChild( odc.webModule, webModuleListInEdition[indexOnWebModuleList].getName() );
                        if( webmodule != null )
                        {
                            affectedClusterList.add( clusterList[indexOnCluster] );
                            break;
                        }
                    }

                    for( int indexOnEjbModuleList = 0; indexOnEjbModuleList < ejbModuleListInEdition.length; indexOnEjbModuleList++ )
                    {
                        ODCNode ejbmodule = clusterList[indexOnCluster].getChild( odc.ejbModule, ejbModuleListInEdition[indexOnEjbModuleList].getName() );
                        if( ejbmodule != null )
                        {
                            affectedClusterList.add( clusterList[indexOnCluster] );
                            break;
                        }
                    }
                }

                // On delete the per-server application entries are removed from every server of an
                // affected cluster before the application node itself, while the application node
                // still exists.
                if( changeType == 1 )
                {
                    ODCNode affectedClusterPointer = null;
                    ODCNode affectedServersList[] = null;
                    ODCNode affectedServerAppl = null;

                    Iterator clusterIter = affectedClusterList.iterator();
                    while( clusterIter.hasNext() )
                    {
                        affectedClusterPointer = (ODCNode)clusterIter.next();
                        affectedServersList = affectedClusterPointer.getNodes( odc.server );
                        if( affectedServersList.length > 0 )
                        {
                            for( int countServerOnAffectedList = 0; countServerOnAffectedList < affectedServersList.length; countServerOnAffectedList++ )
                            {
                                affectedServerAppl = affectedServersList[countServerOnAffectedList].getChild( odc.serverApplication, editionAppName );

                                if( affectedServerAppl != null )
                                    affectedServerAppl.remove();
                            }
                        }
                    }

                    appNode.remove();
                }
                else
                {
                    // On modify only an edition that is not managed is removed here; a managed one
                    // stays in the tree and is only refreshed by the re-read below.
                    boolean isDeployed = appNode.getBooleanProperty( odc.appIsManaged );

                    if( !isDeployed )
                        appNode.remove();
                }
            }
            unknownChangeType = false;
        }

        if( (changeType == 2) || (changeType == 0) )
        {
            readMiddlewareApplicationEdition( odcMyCell, appName, editionName );
            unknownChangeType = false;
        }

        // Any change type other than 0, 1 or 2 leaves the flag set and is rejected.
        if( unknownChangeType )
        {
            throw new ODCException( "unknown change type: " + changeType );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "handleMiddlewareAppEditionChange" );
    }

    protected ODCNode readMiddlewareApplication(ODCNode cell, String appName) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "readMiddlewareApplication", new Object[] { cell, appName } );

        // Nothing is read unless the cell's middlewareapps directory, the application's
        // middlewareapp.xml and its middlewareappeditions directory all exist; otherwise null is
        // returned and the tree is left as it is.
        String appDir = configRoot + "/" + "cells" + "/" + cell.getName() + "/middlewareapps";

        File appDirFile = new File( appDir );
        ODCNode editionODCNode = null;

        if( appDirFile.exists() )
        {
            String xmlLoc = "cells" + "/" + cell.getName() + "/middlewareapps" + "/" + appName + "/middlewareapp.xml";

            File xmlFile = new File( configRoot + "/" + xmlLoc );

            if( xmlFile.exists() )
            {
                // CHECK Middlewareapps edition directory

                File editionDir = new File( appDirFile.getAbsolutePath() + "/" + appName + "/" + "middlewareappeditions" );

                // if we refresh the editions, go walk through the directories
                if( editionDir.exists() )
                {
                    // build the list of known editions for the app
                    Set unknownModuleList = getNodes( cell, odc.application );

                    for( Iterator knownModuleIter = unknownModuleList.iterator(); knownModuleIter.hasNext(); )
                    {
                        ODCNode modNode = (ODCNode)knownModuleIter.next();
                        String appRoot = (String)modNode.getProperty( odc.appRoot );
                        if( (appRoot == null) || !appRoot.equalsIgnoreCase( appName ) ) knownModuleIter.remove();
                    }

                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "Found " + unknownModuleList.size() + " Editions for " + appName );

                    File appmappingDirFiles[] = editionDir.listFiles( directoryFilter );
                    // listFiles returns null when the directory cannot be read, which is reported
                    // instead of being treated as "no editions".
                    if( appmappingDirFiles == null )
                        throw new IOException( "unable to read middlewareapps directory: " );

                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "reading " + appmappingDirFiles.length + " editions" );

                    // now walk through the edition files on the disk, removing known editions
                    // from the unknownModuleList

                    for( int xx = 0; xx < appmappingDirFiles.length; xx++ )
                    {
                        // Each edition on disk is (re)read; the node returned is dropped from the
                        // leftover set, so only editions missing on disk are removed afterwards.
                        // The last node read is what this method returns, or null if no edition
                        // was read.
                        editionODCNode = readMiddlewareApplicationEdition( cell, appName, appmappingDirFiles[xx].getName() );
                        // if the node already exist, remove it from processed node list so the remaining ones will be removed.
                        unknownModuleList.remove( editionODCNode );
                    }

                    if( tc.isDebugEnabled() ) Tr.debug( tc, "Removing " + unknownModuleList.size() + " modules" );

                    // remove the old editions from the tree
                    for( Iterator oldModuleIter = unknownModuleList.iterator(); oldModuleIter.hasNext(); )
                    {
                        ODCNode unknownModuleList_Iter = (ODCNode)oldModuleIter.next();
                        cell.removeNode( unknownModuleList_Iter );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() ) Tr.debug( tc, editionDir + " not found" );
                }
            }
            else
            {
                if( tc.isDebugEnabled() ) Tr.debug( tc, xmlFile + " not found" );
            }
        }
        else
        {
            if( tc.isDebugEnabled() ) Tr.debug( tc, appDirFile + " not found" );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "readMiddlewareApplication", new Object[] { editionODCNode } );

        return editionODCNode;
    }

    protected ODCNode updateTransport(ODCNode server, DescriptivePropertyGroup group, String host) throws Exception
    {
        String protocolProp = null;
        String portProp = null;
        String sslProp = null;
        String enabledProp = null;

        String keyProp;

        // Go through each property item to found the right one to process
        for( int propIndex = 0; propIndex < group.getProperties().size(); propIndex++ )
        {
            DiscoverableDescriptiveProperty prop = ((DiscoverableDescriptiveProperty)group.getProperties().get( propIndex ));
            keyProp = prop.getName();
            if( "port".equals( keyProp ) )
            {
                portProp = prop.getValue();
            }
            else if( "protocol".equals( keyProp ) )
            {
                protocolProp = prop.getValue();
            }
            else if( "ssl".equals( keyProp ) )
            {
                sslProp = prop.getValue();
            }
            else if( "enabled".equalsIgnoreCase( keyProp ) )
            {
                enabledProp = prop.getValue();
            }
        }

        // defined as default value for the port if we can't parse property
        int portInt = 8080;

        // If not port defined and ssl is true, then use port 8443
        if( "true".equalsIgnoreCase( sslProp ) )
        {
            portInt = 8443;
        }

        ODCNode tnode = null;
        // Try to get the value from portProps
        try
        {
            portInt = Integer.parseInt( portProp );
        }
        catch( NumberFormatException n )
        {
            // Keep the default port
            if( tc.isDebugEnabled() )
                Tr.warning( tc, "NumberFormatException: Fail to parse port value '" + portProp + "' for the server: '"
                                + server.getName() + "' (" + n + "). Using default value: 8080" );
        }

        // Default to use protocol 'http' if protocol is not defined
        if( protocolProp == null || protocolProp.length() == 0 )
        {
            if( tc.isDebugEnabled() )
                Tr.warning( tc, "Transport protocol property is not defined for the server '"
                                + server.getName() + "'. Using default value: http" );

            protocolProp = "http";
        }

        // Boolean parsing gives false for null or any value other than "true", ignoring case, so a
        // group without an "enabled" property creates no transport and null is returned.
        boolean isEnabled = new Boolean( enabledProp ).booleanValue();

        if( isEnabled )
        {
            boolean isSSL = new Boolean( sslProp ).booleanValue();
            // The transport node is named "<protocol>.<port>", for example "https.8443".
            String transportName = protocolProp + "." + portInt;
            tnode = targetTree.createNode( transportName, odc.transport, server );

            tnode.setProperty( odc.transportProtocol, protocolProp );
            tnode.setProperty( odc.transportHost, host );
            tnode.setIntProperty( odc.transportPort, portInt );
            tnode.setBooleanProperty( odc.transportSSL, isSSL );
            tnode.setBooleanProperty( odc.transportIsConfig, true );
            tnode.setBooleanProperty( odc.transportIsActive, isEnabled );

            addDefaultChannelChain( tnode, isSSL );
        }

        return tnode;
    }

    protected void processNonWasServer(ODCNode nonWasServer, Server serverIndex, String nodeHostName, String serverHostName) throws Exception
    {
        ODCNode transport = null;

        // if XD is not enable for OO, return
        if( !(XD.isEnabledOO()) ) return;

        if( tc.isEntryEnabled() ) Tr.entry( tc, "processNonWasServer:" + nonWasServer, serverIndex );

        // Get the Foreign Server Element from serverIndex.xml
        ForeignServer foreignServer = getForeignServer( serverIndex );

        if( foreignServer != null )
        {
            // adding the custom properties defined in serverindex.xml to ODC
            addCustomProperties( foreignServer.getProperties(), nonWasServer );

            DescriptivePropertyGroup endpointPropGrp = null;
            String grpName;

            // Get the list of PropertiesGroups from foreignServer
            EList propGrpList = foreignServer.getConfiguration().getPropertyGroups();
            // Find the endpoint property group
            for( int grpIndex = 0; grpIndex < propGrpList.size(); grpIndex++ )
            {
                DescriptivePropertyGroup candidateGrp = (DescriptivePropertyGroup)propGrpList.get( grpIndex );
                grpName = candidateGrp.getName();
                // Only the first property group named "endpoint", ignoring case, is used.
                if( grpName.equalsIgnoreCase( "endpoint" ) )
                {
                    endpointPropGrp = candidateGrp;
                    break;
                }
            }

            if( endpointPropGrp != null )
            {
                propGrpList = endpointPropGrp.getPropertyGroups();

                DescriptivePropertyGroup PropGrpHTTP = null;
                DescriptivePropertyGroup PropGrpHTTPS = null;

                String grpName2;

                // Get the property groups for the HTTP and HTTPS transports
                for( int propIndex = 0; propIndex < propGrpList.size(); propIndex++ )
                {
                    DescriptivePropertyGroup tmpPropGrp = (DescriptivePropertyGroup)propGrpList.get( propIndex );

                    grpName2 = tmpPropGrp.getName();

                    // Group names are matched ignoring case; if several groups share a name, the
                    // last one found wins.
                    if( grpName2.equalsIgnoreCase( "transport.http" ) )
                    {
                        PropGrpHTTP = tmpPropGrp;
                    }
                    else if( grpName2.equalsIgnoreCase( "transport.https" ) )
                    {
                        PropGrpHTTPS = tmpPropGrp;
                    }
                }

                ODCNode[] transports = nonWasServer.getNodes( odc.transport );

                // This hashtable is used in order to store the old transports
                // if they exist in the targetTree.
                Hashtable oldTransports = new Hashtable();

                for( int transIndex = 0; transIndex < transports.length; transIndex++ )
                {
                    // Existing transports are keyed by their port as text; each transport rebuilt
                    // from configuration removes its key, and whatever is left is deleted below.
                    // Two old transports on the same port keep only the last one in this table.
                    oldTransports.put( transports[transIndex].getProperty( odc.transportPort ) + "", transports[transIndex] );
                }

                // process HTTP transport
                if( PropGrpHTTP != null )
                {
                    transport = updateTransport( nonWasServer, PropGrpHTTP, serverHostName );

                    if( transport != null )
                    {
                        // Remove the transport from old transports so that it is not deleted afterwards.
                        oldTransports.remove( transport.getProperty( odc.transportPort ) + "" );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "No http endpoint defined for " + nonWasServer );
                }

                // process HTTPS transport
                if( PropGrpHTTPS != null )
                {
                    transport = updateTransport( nonWasServer, PropGrpHTTPS, serverHostName );

                    if( transport != null )
                    {
                        // Remove the transport from old transports list so that it is not deleted.
                        oldTransports.remove( transport.getProperty( odc.transportPort ) + "" );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "No https endpoint defined for " + nonWasServer );
                }

                // Now, delete old transport nodes that were not found in the configuration
                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "Removing old transports :" + oldTransports.size() );

                for( Iterator oldTransportsIter = oldTransports.keySet().iterator(); oldTransportsIter.hasNext(); )
                {
                    Object current = oldTransportsIter.next();

                    ODCNode ttransport = (ODCNode)oldTransports.get( current );
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "Transport: " + ttransport );

                    ttransport.remove();
                }
            }
            else
            {
                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "No endpoints defined for " + nonWasServer );
            }
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "processNonWasServer:" + nonWasServer );
    }

    // Go through and extract only the right component of type ForeignServer from serverIndex.xml
    protected ForeignServer getForeignServer(Server serverIndex) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "getForeignServer:" + serverIndex );

        EList compsList = serverIndex.getComponents();

        // Returns the first ForeignServer among the server's components, or null when it has none.
        for( Iterator compsIter = compsList.iterator(); compsIter.hasNext(); )
        {
            Object nextComp = compsIter.next();
            if( nextComp instanceof ForeignServer )
            {
                if( tc.isEntryEnabled() ) Tr.exit( tc, "getForeignServer:" + nextComp );
                return ((ForeignServer)nextComp);
            }
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "getForeignServer", "null" );
        return null;
    }

    @Override
    protected void updateTransports(ServerEntry entry, ODCNode server, String nodeHostName) throws Exception
    {
        // The entry and the node must name the same server, ignoring case; a mismatch is an error,
        // not a skip.
        if( !entry.getServerName().equalsIgnoreCase( server.getName() ) )
            throw new ODCException( entry + " does not match " + server );

        if( tc.isEntryEnabled() ) Tr.entry( tc, "updateTransports: " + server.getName() );

        // Foreign servers keep their transports from processNonWasServer, so the serverindex.xml
        // transports from the superclass are not applied to them.
        if( MiddlewareServerUtil.isForeignServer( entry.getServerType() ) )
        {
            if( tc.isDebugEnabled() )
                Tr.debug( tc, server + " is Foreign. Not processing transports in serverindex.xml" );

            // the transports for foreign server will be handled in processNonWasServer method.
        }
        else
        {
            super.updateTransports( entry, server, nodeHostName );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "updateTransports: " + server.getName() );
    }

    protected void removeLinks(ODCNode fromNode, List list, ODCNodeType type) throws Exception
    {
        // The list holds child node names; names with no matching child are ignored.
        for( Iterator iter = list.iterator(); iter.hasNext(); )
        {
            String moduleName = (String)iter.next();
            ODCNode childNode = fromNode.getNode( type, moduleName );
            if( childNode != null ) fromNode.removeNode( childNode );
        }
    }

    public AutonomicRequestFlowManager getEmptyARFM()
    {
        // Created lazily and cached; every caller after the first shares the same instance.
        if( emptyARFM == null )
        {
            emptyARFM = ((AutonomicrequestflowmanagerPackage)EPackage.Registry.INSTANCE.getEPackage( "http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi" ))
                            .getAutonomicrequestflowmanagerFactory().createAutonomicRequestFlowManager();
        }
        return emptyARFM;
    }

    protected void addSessionAffinityProperties(EList props, ODCNode gscNode) throws Exception
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "addSessionAffinityProperties - " + gscNode );

        // Only cluster nodes carry session affinity properties.
        if( gscNode.getType() != odc.cluster )
        {
            if( tc.isEntryEnabled() )
                Tr.exit( tc, "addSessionAffinityProperties - not a cluster" );

            return;
        }

        for( Iterator propIter = props.iterator(); propIter.hasNext(); )
        {
            Property p = (Property)propIter.next();
            try
            {
                String propName = p.getName();
                String s = null;
                // Only the first HttpSessionAffinityPolicyDescriptor property is applied: the loop
                // ends after it is set, or when its value is empty.
                if( !propName.equals( "HttpSessionAffinityPolicyDescriptor" ) )
                    continue; // not the property we're looking for

                // value looks like "false!@#!@#JSESSIONID!@#!@#"
                // where: value1 = enabled (true|false)
                // value2 = cookieNamesAndVals  (comma separated)
                // value3 = urlRewriteNamesAndVals  (comma separated)
                // value4 = cloneidSeparatorChar ""
                // value5 = (optional) altCloneidSeparatorChar ""
                // value6 = (optional) affinity mode
                s = p.getValue();
                if( s == null || s.length() <= 0 )
                    break; // found the property, but no data

                // Four to six fields are accepted; for example "true!@#JSESSIONID!@#!@#:" splits
                // into four fields, leaving the alternate separator null and the mode "passive".
                // Trailing empty fields are dropped by split, so a value ending in "!@#!@#" can
                // have fewer fields than its delimiters suggest.
                String valSplit[] = s.split( "!@#" );

                if( valSplit.length < 4 || valSplit.length > 6 )
                    throw new Exception( "expecting 3, 4, or 5 '!@#' delimiters in '" + s + "' but found " + valSplit.length );

                boolean learnClones;
                checkValue( valSplit[0], new String[] { "true", "false" } );
                if( valSplit[0].equalsIgnoreCase( "true" ) )
                    learnClones = true;
                else
                    learnClones = false;

                String cookieNamesAndVals = valSplit[1];
                String urlRewriteNamesAndVals = valSplit[2];
                String cloneidSeparatorChar = valSplit[3];

                String altCloneidSeparatorChar = null; // default to null
                String affinityMode = "passive"; // default value is "passive"

                // See if there is an optional altCloneidSeparatorChar specified
                if( valSplit.length > 4 )
                {
                    altCloneidSeparatorChar = valSplit[4];

                    // See if there is an optional affinity mode specified (i.e. 6 tokens)
                    if( valSplit.length > 5 )
                    {
                        affinityMode = valSplit[5];
                        checkValue( affinityMode, new String[] { "passive", "active", "active-conditional" } );
                    }
                }

                gscNode.setBooleanProperty( odc.clusterLearnCloneIds, learnClones );
                gscNode.setProperty( odc.clusterCookieNames, cookieNamesAndVals );
                gscNode.setProperty( odc.clusterUrlRewriteNames, urlRewriteNamesAndVals );
                gscNode.setProperty( odc.clusterCloneIdSeparator, cloneidSeparatorChar );
                gscNode.setProperty( odc.clusterAltCloneIdSeparator, altCloneidSeparatorChar );
                gscNode.setProperty( odc.clusterAffinityMode, affinityMode );

                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "session affinity descriptor properties were set for gsc=" + gscNode.getName() );
                break;
            }
            catch( Throwable t )
            {
                // A malformed descriptor is logged as a warning and the loop moves on to later
                // properties, so any properties set earlier on the cluster node stay as they were.
                TrUtil.warning( t, this, "addSessionAffinityProperties", tc );
            }
        }
        if( tc.isEntryEnabled() )
            Tr.exit( tc, "addSessionAffinityProperties", gscNode );
    }

    protected void markForeignServerUp(ODCNode server)
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "markForeignServerUp", server );

        // The tree is locked while the node is refreshed and changed, so the weight, state and
        // module updates are committed together, or rolled back on any error.
        synchronized( targetTree )
        {
            ODCNode node = targetTree.refreshNode( server );
            // A null refresh means the server node is no longer in the tree, so nothing is marked.
            if( node == null )
            {
                if( tc.isEntryEnabled() )
                    Tr.exit( tc, "markForeignServerUp", "server is no longer up" );

                return;
            }

            targetTree.beginTransaction( "TreeBuilder.markForeignServerUp" );

            try
            {
                node.setProperty( odc.serverWeight, getServerUpWeight( node ) );
                node.setProperty( odc.serverState, "STARTED" );

                ODCNode cluster = node.getNode( odc.cluster );
                if( cluster != null )
                {
                    ODCNode webModules[] = cluster.getNodes( odc.webModule );
                    for( int i = 0; i < webModules.length; i++ )
                    {
                        ODCNode appNode = webModules[i].getParent();
                        // Modules of managed applications are skipped here; only unmanaged
                        // applications are marked started on the foreign server.
                        if( !appNode.getBooleanProperty( odc.appIsManaged ) )
                        {
                            // Inside the transaction, no flush is requested for each created
                            // server application node.
                            webmoduleStartedOnServer( webModules[i], node, false );
                        }
                    }
                }

                targetTree.commitTransaction();
            }
            catch( Throwable t )
            {
                TrUtil.warning( t, this, "markForeignServerUp", tc );
                targetTree.rollbackTransaction();
            }
        }

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "markForeignServerUp" );
    }

    protected boolean webmoduleStartedOnServer(ODCNode webmodule, ODCNode server, boolean flushNeeded) throws Exception
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "webmoduleStartedOnServer", new Object[] { webmodule, server } );

        boolean result = false;

        // The module is linked to the server first; the server application entry is created only
        // if one with the application's name does not already exist, and the result is true only
        // when it was created.
        server.addNode( webmodule );

        // Get the name of the application the module belongs
        String appName = webmodule.getParent().getName();

        // Create the ServerApplication if it does not exist.
        ODCNode saNode = server.getNode( odc.serverApplication, appName );

        if( saNode == null )
        {
            saNode = targetTree.createNode( appName, odc.serverApplication, server, flushNeeded );
            result = true; // server application created
        }

        // Set STARTED state on serverApplication node
        saNode.setProperty( odc.serverApplicationState, "STARTED" );

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "webmoduleStartedOnServer", saNode + " created:" + result );

        return result;
    }

    protected boolean webmoduleStoppedOnServer(ODCNode webmodule, ODCNode server, boolean flushNeeded) throws Exception
    {
        boolean result = false;

        if( tc.isEntryEnabled() )
            Tr.entry( tc, "webmoduleStoppedOnServer", new Object[] { webmodule, server } );

        // Stopping one module removes the server application entry for the whole application, even
        // if other modules of that application are still linked to the server; the result is true
        // when an entry was removed.
        server.removeNode( webmodule );

        // Get the name of the application the module belongs
        String appName = webmodule.getParent().getName();
        ODCNode saNode = server.getNode( odc.serverApplication, appName );

        if( saNode != null )
        {
            saNode.remove();
            result = true; // server application removed
        }

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "webmoduleStoppedOnServer", saNode + " created:" + result );

        return result;
    }
}
