package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.nodedetect.NodeDetectInfo;
import com.ibm.ws.xd.nodedetect.NodeDetectInfoReader;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.jst.j2ee.application.Module;

/**
 * An ODC tree builder that also listens for ODC events.
 */
public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener
{
    private final static TraceComponent tc = 
        Tr.register (XDTreeBuilder.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages");

    /**
     * Helper class for grabbing ODC node and edge types.
     */
    private final XDODCHelper odc; 
    
    private final ODCEventType app2WebModule;    
    private final ODCEventType app2EjbModule;    
    private final ODCEventType cell2Node;    

    private void addAppModuleServicePolicyLinks(final ODCNode cell, final ODCNode appNode, final ODCNode moduleNode)
    throws Exception
    {
        if ( tc.isEntryEnabled() )
        {
            Tr.entry(tc, "addAppModuleServicePolicyLinks", moduleNode);
        }

        
        // determine if this is a grid module
        Object isGSCMod = null;
        boolean isGSCMod_ = false;
        
        final boolean isSystem = appNode.getBooleanProperty(odc.applicationIsSystem);
        

       // Only EJB modules can be grid modules. For web modules the property is never read, so they
       // always take the non-grid branch.
       if(moduleNode.getType() == odc.ejbModule) 
       {
          isGSCMod = moduleNode.getProperty(odc.gridModule);
       }
       if(isGSCMod != null)
       {
          isGSCMod_ = ((Boolean)isGSCMod).booleanValue();
       }  
       if(!isGSCMod_)
       {
         //Non-grid modules
         final ODCNode[] metgNodes = findAllMetgForAppModule(cell, appNode.getName(), moduleNode.getName());

         // Starts with the names of all currently linked metg nodes. Each one that is still wanted
         // is removed from the list, so whatever remains afterwards is stale and gets unlinked.
         final List names = getNames(moduleNode, odc.metg);

         // A null result from the lookup is treated as no matching metg nodes. All existing metg
         // links then count as stale.
         for (int i=0; metgNodes!=null && i<metgNodes.length; i++)
         {
            final ODCNode metgNode = metgNodes[i];
            names.remove(metgNode.getName());
            moduleNode.addNode(metgNode);

            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "  added metg=" + metgNode);
            }

         }
         // Remove any old ones that no longer belong
         removeLinks(moduleNode, names, odc.metg);
       }
       else //Grid modules
       {
         try
         {
               final StringBuffer wcRoot = new StringBuffer();
               String appEd = (String)appNode.getProperty(odc.appEdition);
               String deploymentId = null;
               // A null or empty edition means the deployment directory carries the bare
               // application name. Otherwise the edition is appended directly with no separator,
               // e.g. "app" plus "2.0" gives "app2.0".
               if(null == appEd || appEd.length()==0)
               {
                  deploymentId = appNode.getName();
               }
               else
               {  
                 deploymentId = appNode.getName()+appEd;
               }  
               wcRoot.append("cells/").append(myCellName).append("/applications/");
               wcRoot.append(appNode.getName()).append(".ear/");

               if (tc.isDebugEnabled()) 
                 Tr.debug(tc, "reading app sla workclass: " + appNode.getName() + ":" + moduleNode.getName());

               // System applications keep their deployments under "xddeployments" instead of
               // "deployments", because "xd" is prefixed directly to the directory name.
               if (isSystem)
                  wcRoot.append("xd");
               wcRoot.append("deployments/").append(deploymentId).append("/workclasses");
               final String wcDirName = wcRoot.toString();
               final File wcDir = new File(configRoot, wcDirName);
               // listFiles returns null when the directory is absent or unreadable. In that case
               // the existing transaction class links are left untouched.
               final File[] wcFiles = wcDir.listFiles();
               if (wcFiles == null)
               {
                  if (tc.isDebugEnabled()) 
                    Tr.debug(tc, "no workclass directories: " + appNode.getName() + ":" + moduleNode.getName());
               }
               else
               {
                  final List names = getNames(moduleNode, odc.txcls);
                  boolean foundDefault = false;
                  for (int i=0; i<wcFiles.length; i++)
                  {
                     final String wcFilePath = wcDirName + "/" + wcFiles[i].getName() + "/workclass.xml";
                     // Strips the first six characters of the path, "cells/", so the repository
                     // resource name is relative to the cells directory, e.g.
                     // "cells/c1/applications/a.ear/deployments/a/workclasses/w/workclass.xml"
                     // becomes "c1/applications/...".
                     final String wcDirectory = wcFilePath.substring(6);
                     final Repository repos = getRepository(null, null, null);
                     final WorkClass workClass = (WorkClass)repos.getConfigRoot()
                       .getResource(0, wcDirectory)
                       .getContents().get(0);
                       final String transactionClass = workClass.getMatchAction();
                     if (tc.isDebugEnabled()) 
                        Tr.debug(tc, "txc:app:module -  " + transactionClass + ":" + appNode.getName() + ":" + moduleNode.getName());
                     names.remove(transactionClass);
                     // Only the first work class whose transaction class node exists is linked to
                     // the module. Later work classes still remove their names from the stale
                     // list, so their old links survive the removeLinks call below.
                     if(!foundDefault)
                     {
                        ODCNode txc = odcMyCell.getNode(odc.txcls, transactionClass);
                        if (txc!=null)
                        {
                           moduleNode.addNode(txc); // one trans class to an app module
                           foundDefault = true;
                        }
                        else
                        {
                           Tr.debug(tc, "Unable to find transaction class node for default WC/TC: " + appNode.getName() + ":" + moduleNode.getName() + ":" + transactionClass);
                        }
                     }   
                  }
                  // Remove any old ones that no longer belong
                  removeLinks(moduleNode, names, odc.txcls);
               }   
         } catch (Exception e)
         {
             Tr.debug(tc, "Exception setting up workclass reln to grid module.");
         }
       }

        if ( tc.isEntryEnabled() )
        {
        	Tr.exit(tc, "addAppModuleServicePolicyLinks");
        }
    }
    
    private void removeAppModuleServicePolicyLinks(final ODCNode cell, final ODCNode appNode, final ODCNode moduleNode)
      throws Exception
    {
        if ( tc.isEntryEnabled() )
        {
        	Tr.entry(tc, "removeAppModuleServicePolicyLinks", moduleNode);
        }
        // Only metg links are removed here. Transaction class links added for grid modules are not
        // touched by this method.
        final ODCNode[] metgNodes = moduleNode.getNodes(odc.metg);
        for (int i=0; i<metgNodes.length; i++)
        {
            moduleNode.removeNode(metgNodes[i]);            
        }
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "removeAppModuleServicePolicyLinks");
        }
    }

    /**
     * @see ODCListener#handleEvent
     */
    @Override
    public void handleEvent(final ODCEvent event) 
    {
        if (tc.isEntryEnabled()) 
        {
        	Tr.entry(tc, "handleEvent", event);
        }            

        // Holding the tree lock across begin, work, and commit or rollback keeps concurrent
        // listeners from interleaving transactions on the same tree.
        synchronized(targetTree)
        {
            targetTree.beginTransaction("XDTreeBuilder.handleEvent");

            try
            {   
                final ODCEventType evtType = event.getEventType();
                if(evtType == app2WebModule)
                {
                    final ODCEventEdgeChange edgeChange = (ODCEventEdgeChange) event;
                    final ODCNode app = edgeChange.getSrcNode();
                    final ODCNode webModule = edgeChange.getDstNode();

                    if(edgeChange.isAdd())
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "adding module service policy links for " + webModule);
                        }
                    
                        addAppModuleServicePolicyLinks(odcMyCell, app, webModule);
                    }
                    else
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "removing module service policy links for " + webModule);
                        }                        
                        removeAppModuleServicePolicyLinks(odcMyCell, app, webModule);
                    }                          
                }
                else if(evtType == app2EjbModule)
                {
                    final ODCEventEdgeChange edgeChange = (ODCEventEdgeChange) event;
                    final ODCNode app = edgeChange.getSrcNode();
                    final ODCNode ejbModule = edgeChange.getDstNode();

                    if(edgeChange.isAdd())
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "adding ejb module service policy links for " + ejbModule);
                        }
                    
                        addAppModuleServicePolicyLinks(odcMyCell, app, ejbModule);
                    }
                    else
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "removing module service policy links for " + ejbModule);
                        }                        
                        removeAppModuleServicePolicyLinks(odcMyCell, app, ejbModule);
                    }                          
                }
                else if (evtType== cell2Node)
                {
                    if(tc.isDebugEnabled())
                        Tr.debug(tc, "cell2Node");
                    // Any cell-to-node edge change, whether an add or a remove, triggers a full
                    // reread of the node groups for this cell.
                    final String cellname = getDir(myCellName, null, null);
                    readNodeGroups(cellname);
                }
                else if (evtType == odc.application)
                {
                    if (tc.isDebugEnabled())
                        Tr.debug (tc, "application change");
                    // read the work classes of an added application
                    final ODCEventNodeChange appEvent = (ODCEventNodeChange) event;
                    // Only application additions are handled here. Removals fall through and
                    // commit an empty transaction.
                    if (appEvent.isAdd())
                    {
                        final ODCNode app = appEvent.getNode();
                        readApplicationWorkClasses(app);
                    }
                }
                else if (evtType == odc.cluster)
                {
                    final ODCEventNodeChange clusterEvent = (ODCEventNodeChange) event;
                    if (clusterEvent.isAdd())
                    {
                        clusterAdded(clusterEvent.getNode());
                    }
                }
                else
                {
                    // Unknown event types end in the catch block below. They are logged and rolled
                    // back rather than propagated to the event source.
                    throw new ODCException("unknown event type: " + evtType);
                }

                targetTree.commitTransaction();
            }
            catch (Throwable t)
            {
                Tr.warning(tc, "OCSP_Exception", t);
                FFDCFilter.processException(t, getClass().getName(), "621", this);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) 
        {
            Tr.exit(tc, "handleEvent");
        }
    }
    
    /**
     * Sets the node properties for the current node. 
     * 
     *@throws ODCException  
     */
    protected void setMyNodeProperties()
    throws ODCException
    {
      if ( tc.isEntryEnabled() )
      {
    	  Tr.entry(tc, "setMyNodeProperties");
      }


      // Node hardware properties are set only in the deployment manager or the node agent. Other
      // processes just trace a message.
      if(inDMgr || inNodeAgent)
      {
         final  NodeDetectInfo ndInfo = NodeDetectInfoReader.getNodeDetectInfo(myCellName, myNodeName);
         // If no node detection info is present yet, the node keeps its previous properties. This
         // is not treated as an error.
         if (ndInfo==null)
         {
            if ( tc.isEntryEnabled() )
            {
            	Tr.exit(tc, "setMyNodeProperties", "no node info available");
            }
            return;
         }
         setNodeProperties(odcMyNode, ndInfo);
      } 
      else
        Tr.debug(tc, "neither dmgr nor node agent");

      if ( tc.isEntryEnabled() )
      {
    	  Tr.exit(tc, "setMyNodeProperties");
      }
    }
    
    /**
     * Sets my server properties
     * @throws ODCException
     */
    protected void setMyServerProperties() 
    throws ODCException 
    {
        setMyObjectGridZone();
    }
    
    /**
     * Sets my object grid zone, if applicable.
     * This is done via reflection, so no direct call to com.objectgrid is made.
     * @throws ODCException
     */
    protected void setMyObjectGridZone()
    throws ODCException
    {
        if ( tc.isEntryEnabled() )
        {
    	   Tr.entry(tc, "setMyObjectGridZone");
        }

        if(XD.isEnabledDG())
        {
            try
            {
                // Reflection avoids a compile-time dependency on the object grid classes. Any
                // failure, such as the class being absent, is logged as a warning and the zone is
                // left unset.
                final Class szf = Class.forName("com.ibm.websphere.objectgrid.server.ServerFactory");
                final Method sp = szf.getMethod("getServerProperties");
                // getServerProperties is called as a static method, so a null target is passed.
                final Object props = sp.invoke(null, (Object[])null);         
                final Method gzn = props.getClass().getMethod("getZoneName");
                String zoneName = (String) gzn.invoke(props, (Object[])null);
                if(tc.isDebugEnabled())
                {
                    Tr.debug(tc, "zoneName="+zoneName);
                }
                 
                if(zoneName != null)
                {
                   odcMyServer.setProperty(odc.serverObjectGridZone, zoneName);
                }
            }
            catch (Exception e)
            {
                TrUtil.warning(e, this, "setMyObjectGridZone", tc);
            }
        }
        else if(tc.isDebugEnabled())
        {
            Tr.debug(tc, "DG is not enabled");
        }
        
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "setMyObjectGridZone");
        }
        
    }
 
    /**
     * Set the node properties.
     * 
     * @param node The node whose properties will be set. Should
     * be a target node in the target tree.
     * @param ndInfo
     * @throws ODCException
     */
    protected void setNodeProperties(final ODCNode node, final com.ibm.wsspi.nodedetect.NodeDetectInfo ndInfo)
    throws ODCException
    {
       if ( tc.isEntryEnabled() )
       {
    	   Tr.entry(tc, "setNodeProperties node=" + node.getPath());
       }
    
       try
       {
          // The exact type returned by getNodeOS is not shown. The String constructor copies it or
          // builds a string from it.
          final String os = new String(ndInfo.getNodeOS());
          final Float speed = new Float(ndInfo.getSystemSpeed());
          final Integer numCPUs = new Integer(ndInfo.getNumberOfCpus());
             
          node.setProperty(odc.nodeSpeed, speed);
          node.setProperty(odc.nodeNumberOfCPUs, numCPUs);    
          node.setProperty(odc.nodePlatformType, os);
       }
       catch (Exception e)
       {
          Tr.warning(tc, "OCSP_Exception", e);
       }
       
       if ( tc.isEntryEnabled() )
       {
           Tr.exit(tc, "setNodeProperties");
       }
    }  
    
    /**
     *  @see NodeDetectInfoListener#nodeDetectInfoChanged
     */
    public void nodeDetectInfoChanged(final com.ibm.wsspi.nodedetect.NodeDetectInfo ndInfo) 
    {
      synchronized(targetTree)
      {
         try
         {  
            // Unlike handleEvent, beginTransaction is called inside the try block. A failure here
            // therefore also leads to a rollback.
            targetTree.beginTransaction("nodeDetectInfoChanged");
            setMyNodeProperties();
            targetTree.commitTransaction();
         }  
         catch (Throwable t)
         {
            Tr.warning(tc, "OCSP_Exception", t);
            FFDCFilter.processException(t, getClass().getName(), "920", this);
            targetTree.rollbackTransaction();
         }
      }
    }
    
    /**
     * Returns true if the name is a default work class name. 
     * This means the name starts with "Default_" and ends with "_WC".
     * @param name
     * @return boolean as described.
     */
    private boolean isDefaultWorkClass(String name)
    { 
       // Both affixes must be present. For example, "Default_Foo_WC" matches, while "Default_Foo"
       // and "Foo_WC" do not.
       final boolean ret = (name.startsWith("Default_") && name.endsWith("_WC"));
       if(tc.isDebugEnabled())
       {
          Tr.debug(tc, "isDefault: name=" + name + ", result=" + ret);         
       }
       return ret;
    }
    
    
     /**
     * Check for inclusion of something in a pattern
     * @param pattern  The pattern to be checked
     * @param target   The thing we're checking for inclusion in the pattern
     * @return true if the pattern includes the target
     */
    private boolean patternIncludes(String pattern, String target) {
       if ( tc.isEntryEnabled() )
       {
    	  Tr.entry(tc, "patternIncludes", new Object[] {pattern, target});
       }
       //Special case the all match
       if (pattern.equals("*"))
       {
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "all");
           }
           return true;
       }
       //If pattern is an equals match then do it
       if (pattern.equals(target))
       {
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "equals");
           }
           return true;
       }
       
       boolean returnVal = false;
       
       // Only a single wildcard at one end is supported. A trailing "*" is checked before a
       // leading one, so "*ab*" is tested as prefix "*ab" and never matches names that do not
       // literally start with "*". A "*" in the middle never matches.
       if (pattern.endsWith("*")) 
       {
           //Check that target starts with everything before the last *
           String checkPattern = pattern.substring(0, pattern.length() - 1);
           returnVal = target.startsWith(checkPattern);
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "startsWith " + checkPattern + " is " + returnVal);
           }    
           return returnVal;
       }
       
       if (pattern.startsWith("*"))
       {
           //Check that target ends with everything after the first *
           String checkPattern = pattern.substring(1);
           returnVal = target.endsWith(checkPattern);
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "endsWith " + checkPattern + " is " + returnVal);
           }       
           return returnVal;
       }
       
       if ( tc.isEntryEnabled() )
       {
    	   Tr.exit(tc, "patternIncludes", "false");
       }   
       return false;     
    }

    /**
     * Reads the system applications and the applications listed in serverindex.xml
     * and marks them as started on this server.
     */
    protected void readSystemApplications()
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry (tc, "readSystemApplications");

        getRepository(odcMyCell.getName(), odcMyNode.getName(), odcMyServer.getName());
        
        final List systemApps = getServerEntry("systemapps.xml").getDeployedApplications();
        final int len = systemApps.size();
        for (int i=0; i<len; i++)
        {
            final String appPath = (String) systemApps.get(i);
            final String appName = getApplicationName(appPath);
            readApplication(odcMyCell, appName);
            final ODCNode srvApp = targetTree.createNode(appName, odc.serverApplication, odcMyServer);
            srvApp.setProperty(odc.serverApplicationState, "STARTED");
        }

        final List serverIndexApps = getServerEntry("serverindex.xml").getDeployedApplications();
        final int len2 = serverIndexApps.size();
        for (int i=0; i<len2; i++)
        {
            final String app = (String) serverIndexApps.get(i);
            // Only the part after the last '/' is used as the application name, e.g. "apps/Foo"
            // gives "Foo". A path with no '/' is used whole.
            final String appName = app.substring(app.lastIndexOf('/')+1);
            readApplication(odcMyCell, appName);
            // Unlike system applications, applications listed in serverindex.xml are also linked
            // to this server through appOnServerChange before the server application node is
            // marked as started.
            appOnServerChange(obtainAppNode(appName), odcMyServer, true);
            final ODCNode srvApp = targetTree.createNode(appName, odc.serverApplication, odcMyServer);
            srvApp.setProperty(odc.serverApplicationState, "STARTED");

        }

        if (tc.isEntryEnabled()) Tr.exit (tc, "readSystemApplications");
    }

    /**
     *  Returns true in the dmgr or when the node and server are this process's own.
     */
    protected boolean shouldHandleServerWorkClasses(String nodeName, String serverName) 
    {
        if ( tc.isEntryEnabled() )
        {
        	Tr.entry(tc, "shouldHandleServerWorkClasses", new Object[] {nodeName, serverName}); 
        }
        
        // Both the node and the server names must match this process. A null nodeName or
        // serverName throws a NullPointerException.
        final boolean realTargets = nodeName.equals(myNodeName) && serverName.equals(myServerName);
        final boolean returnVal = inDMgr || realTargets;
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "shouldHandleServerWorkClasses", new Boolean(returnVal));
        }
        return returnVal;
    }
    /**
     * @return an ODCNode representing a generic application
     * @param cell The parent cell of this app.
     * @param shortName The short name of the application
     */
    protected ODCNode getGenericAppNode(final String cell, final String shortName)
            throws Exception
    {
       if ( tc.isEntryEnabled() )
       {
           Tr.entry(tc, "getGenericAppNode", new Object[]{cell, shortName});
       }
        final StringBuffer sb = new StringBuffer();
        // The generic application node path has the form "cell/shortName/GenericApplication", e.g.
        // "c1/shop/GenericApplication". It is created only if it is not already present under the
        // cell.
        sb.append(cell).append("/").append(shortName).append("/").append("GenericApplication");
        final String nodePath = sb.toString();
        
        ODCNode result= odcMyCell.getNode(odc.application,nodePath);

        if (result == null)
        {
            result = targetTree.createNode(sb.toString(), odc.application, odcMyCell, true);
            result.setProperty(odc.appIsWebSphere, Boolean.FALSE);
            result.setProperty(odc.applicationIsSystem, Boolean.FALSE);
            
        }
        if ( tc.isEntryEnabled() )
        {
            Tr.exit ( tc, "getGenericAppNode", result);
        }
        return result;
    }

    protected List getGSCNames() throws ODCException
    {
        
        ODCNode[] clusters = odcMyCell.getNodes(odc.cluster);
        List gsclusters = new LinkedList();
        for(int i =0; i<clusters.length; i++)
        {
            // A cluster whose type property is null throws a NullPointerException here, because
            // equals is called on the property value.
            if(clusters[i].getProperty(odc.clusterType).equals("generic"))
            {
               gsclusters.add(clusters[i].getName());
            }
        }
        return gsclusters;
    }
    
    protected List dupList(List src)
    {
        // This is a shallow copy. The elements themselves are shared with the source list.
        final List ret = new LinkedList();
        final Iterator it = src.iterator();

        while(it.hasNext())
        {
            ret.add(it.next());
        }
        return ret;
    }

    protected String getBaseAppName( final String name)
    {
       // Drops the last four characters, which is meant for suffixes such as ".ear", e.g.
       // "shop.ear" gives "shop". Names shorter than four characters throw an exception.
       return name.substring(0, name.length()-4);
    }

    protected boolean hasReadAnyAppStartingWith(final String prefix)
    {
        if(tc.isDebugEnabled())
        {
           Tr.debug(tc, "Have I read an app starting with " + prefix + "?");
        }
        // This is a linear scan over the keys of every application read so far, using a prefix
        // match.
        final Iterator it = appsRead.keySet().iterator();
        while(it.hasNext())
        {
            final String app = (String) it.next();
            if(tc.isDebugEnabled())
            {
               Tr.debug(tc, "checking " + app);
            }
            if(app.startsWith(prefix))
            {
                if(tc.isDebugEnabled())
                {
                   Tr.debug(tc, "Yes I have");
                }
               return true;
            }
        }
        if(tc.isDebugEnabled())
        {
           Tr.debug(tc, "No I have not");
        }

       return false;
    }
    
    // Messaging destination references
    Map destinationRefs = new HashMap();
    
    // Activation specifications
    Map activationRefs = new HashMap();
    
    class DestinationRef 
    {   
        String bus;
        String destination;
        List jndiNames = new ArrayList();
        public String toString() {
            StringBuffer sb = new StringBuffer ();
            sb.append ("DestinationRef::");
            sb.append ("bus=").append (bus);
            sb.append (":");
            sb.append ("DEST="+destination);
            sb.append (":");
            sb.append ("JNDINAMES="+jndiNames);
            return sb.toString ();               
        }
    }

    class AdminObjectScope 
    { 
        String jndiName;
        String scope;
        public String toString() {
            StringBuffer sb = new StringBuffer ();
            sb.append ("JNDINAME=").append (jndiName);
            sb.append (":");
            sb.append ("Scope="+scope);
            return sb.toString ();               
        }
    }
    
    class ActivationSpecRef 
    { 
        String jndiName;
        String destinationJndiName;
        String destinationName;
        String busName;
        String scope;
        public String toString() {
            StringBuffer sb = new StringBuffer ();
            sb.append ("ActivationSpecRef::");
            sb.append ("JNDINAME=").append (jndiName);
            sb.append (":");
            sb.append ("DEST_JNDINAME="+destinationJndiName);
            sb.append (":");
            sb.append ("DEST_NAME=").append (destinationName);
            sb.append (":");
            sb.append ("BUSNAME=").append (busName);
            sb.append (":");
            sb.append ("Scope="+scope);

            return sb.toString ();               
        }        
    }
    
    /**
     * Also processes the JMS bindings and the SIP XML file of the web module.
     */
    @Override
    protected ODCNode processWebModule(ConfigRoot configRoot,
                                                  ModuleDeployment md,
                                                  Module mod,
                                                  String webModuleName,
                                                  Set classpath,
                                                  ODCNode[] extLibs,
                                                  ODCNode appNode,
                                                  EARFile earFile,
                                                  String appName,
                                                  List sharedLibraries) throws Exception {
        
        
        ODCNode webNode = super.processWebModule(configRoot, md, mod, webModuleName, classpath, extLibs, appNode,
                                                 earFile, appName, sharedLibraries);
        
        // The JMS bindings and SIP file are processed only when the superclass produced a node for
        // the web module.
        if (webNode != null)  {            
            processWebJMSBindings (earFile, webNode);
            processSipXmlFile(webNode, appName);
        }
        
        return webNode;
    }
    /**
     * Read buses and cell level JMS resources when reading the Cell.
     */
    @Override
    protected ODCNode readCell(ODCNode node, String cellName) throws Exception        
    {
        // Buses and cell-level JMS admin objects are read before the superclass reads the cell, so
        // that they are already available while the rest of the cell is processed.
        readBuses(getDir(myCellName, null, null));        
        final Repository xmiRepository = getRepository (cellName, null, null);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readCell:readJMSAdminObjects:start");
        readJMSAdminObjects(xmiRepository, "resources.xml", 0, "cell="+cellName);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readCell:readJMSAdminObjects:end");
        final ODCNode retn = super.readCell(node, cellName);
        // The cell is marked as an XD cell, and middleware applications are read only after the
        // superclass has built the cell node.
        retn.setProperty(odc.cellIsXD, Boolean.TRUE);
        readMiddlewareApplications(retn);
        return retn;
    }    
    /**
     * Read JMS resources at node level
     */
    @Override
    protected ODCNode readNode(ODCNode node, String nodeName, boolean ca) 
            throws Exception
    {
        final Repository xmiRepository = getRepository (node.getName(), nodeName, null);
        
        if (tc.isDebugEnabled()) Tr.debug(tc, "readNode:readJMSAdminObjects:start:"+nodeName);
        // JMS admin objects at node scope are read before the superclass reads the node's
        // contents.
        readJMSAdminObjects(xmiRepository, "resources.xml", 3, "node="+nodeName);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readNode:readJMSAdminObjects:end:"+nodeName);
        return super.readNode(node, nodeName, ca);
    }
    
}
