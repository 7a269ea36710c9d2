package com.ibm.ws.odc.xd;

import com.ibm.ejs.models.base.bindings.commonbnd.MessageDestinationRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.MessageDrivenBeanBinding;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.EJBModuleRef;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.middlewareapp.ManagedMiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareApp;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareClusterTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareModule;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareServerTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.websphere.models.config.process.Component;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.MessageDriven;

/**
 * This class creates the XD model and listens for node, server and application changes
 * to keep the model up to date.
 */
public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener,
                                                          ServerStatusListener, ActiveNodeListener,
                                                          ApplicationListener
{
    private static final TraceComponent tc = Tr.register(XDTreeBuilder.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages");

    private final XDODCHelper odc;

    /**
     * Collects the JMS destination JNDI names used by every EJB module in the EAR and hands them
     * to determineDestinationNodes for the target module.
     */
    private void processEJBJMSBindings(EARFile earFile, ODCNode targetModule, ODCNode[] containers) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "processEJBJMSBindings:module=" + targetModule.getName());
        }
        List bindingList = new ArrayList();
        @SuppressWarnings("unchecked") List<EJBModuleRef> ejbMods = earFile.getEJBModuleRefs();
        for (int j = 0; j < ejbMods.size(); j++) {
            EJBModuleRef ejbModuleRef = (EJBModuleRef) ejbMods.get(j);
            EJBJar ejb = ejbModuleRef.getEJBJar();
            EJBJarBinding ejbJarBinding = ejbModuleRef.getEJBJarBinding();
            @SuppressWarnings("unchecked") List<EnterpriseBean> ebs = ejb.getEnterpriseBeans();
            for (int i = 0; i < ebs.size(); i++) {
                EnterpriseBean eb = (EnterpriseBean) ebs.get(i);
                if (eb.isMessageDriven()) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "MDB module=" + targetModule.getName());
                    }
                    bindingList.addAll(getMDBBindingInfo((MessageDriven) eb, ejbJarBinding, containers));
                }
                // Resource and message destination references are gathered for every bean,
                // message-driven or not, so an MDB contributes both its inbound destination and
                // any outbound references.
                bindingList.addAll(getJMSBingingInfo(eb, ejbJarBinding, ejb));
            }
        }
        // Duplicates are not removed here; the same JNDI name can appear once per bean that
        // references it.
        determineDestinationNodes(bindingList, targetModule);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "processEJBJMSBindings:module=" + targetModule.getName());
        }
    }

    private List getJMSBingingInfo(EnterpriseBean eb, EJBJarBinding ejbJarBinding, EJBJar ejb) {
        List bindingList = new ArrayList();
        EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.getEJBBinding(eb);
        bindingList.addAll(getResourceRefBindings(enterpriseBeanBinding.getResRefBindings().iterator()));
        bindingList.addAll(getJMSBingingInfo(enterpriseBeanBinding.getMessageDestinationRefBindings()
                                             .iterator()));
        return bindingList;
    }

    /**
     * @return the JNDI names of the resource references that point to JMS destinations
     */
    private List getResourceRefBindings(Iterator refs) {
        List bindingList = new ArrayList();
        while (refs.hasNext()) {
            ResourceRefBinding resourceRefBinding = (ResourceRefBinding) refs.next();
            // The reference type is compared without regard to case, and only Queue, Topic and
            // Destination count; connection factories and other resource types are skipped.
            String type = resourceRefBinding.getBindingResourceRef().getType();
            if (type != null &&
                (type.equalsIgnoreCase("javax.jms.Queue")
                 || type.equalsIgnoreCase("javax.jms.Topic") || type.equalsIgnoreCase("javax.jms.Destination"))) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Found Resource Ref Binding for a destination=" + resourceRefBinding.getJndiName());
                }
                bindingList.add(resourceRefBinding.getJndiName());
            }
        }
        return bindingList;
    }

    /**
     * @return the JNDI names of the message destination references
     */
    private List getJMSBingingInfo(Iterator refs) {
        List bindingList = new ArrayList();
        while (refs.hasNext()) {
            MessageDestinationRefBinding messageDestinationRefBinding = (MessageDestinationRefBinding) refs.next();
            String jndiName = messageDestinationRefBinding.getJndiName();
            bindingList.add(jndiName);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "MessageDestinationRefBinding =" + jndiName);
            }
        }
        return bindingList;
    }

    private List getMDBBindingInfo(MessageDriven md, EJBJarBinding ejbJarBinding, ODCNode[] containers) {
        return getMDBBindingInfo((MessageDrivenBeanBinding) ejbJarBinding.getEJBBinding(md), containers);
    }

    /**
     * Returns at most one name for a message-driven bean: its activation spec, destination, or
     * resolved listener port destination JNDI name.
     */
    private List getMDBBindingInfo(MessageDrivenBeanBinding beanBinding, ODCNode[] containers) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
        }
        List bindingList = new ArrayList();

        String activationSpecJndiName = beanBinding.getActivationSpecJndiName();
        String jndiName = beanBinding.getDestinationJndiName();

        String activationSpecBindingName;
        if (activationSpecJndiName != null) {
            activationSpecBindingName = activationSpecJndiName;
        }
        else {
            activationSpecBindingName = jndiName;
        }
        if (activationSpecBindingName == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "No activation spec or destination jndi name for binding: " + beanBinding);
            }
            String listenerPort = beanBinding.getListenerInputPortName();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Got listenerport=" + listenerPort);
            }
            // read the server config of the first target server to find the jndi name of the listener port
            ApplicationServer as = null;
            try {
                // Only the first target server under the first container is consulted, so the
                // listener port lookup fails with an index exception if containers is empty, and
                // assumes every server in the target shares one listener port configuration.
                ODCNode[] target = containers[0].getChildren(odc.server);
                if (target != null && target.length > 0) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target server=" + target[0].getName());
                    }
                    ODCNode targetNode = target[0].getParent(odc.node);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target node=" + targetNode.getName());
                    }
                    ODCNode cell = targetNode.getParent(odc.cell);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target cell=" + cell.getName());
                    }
                    // Reads that server's server.xml from the repository for this cell, node and
                    // server; the first root object of the resource is taken to be the Server, so
                    // a file with no contents fails here.
                    List serverList = (List) getRepository(cell.getName(), targetNode.getName(), target[0].getName())
                            .getConfigRoot().getResource(4, "server.xml").getContents();
                    as = getAppServer((Server) serverList.get(0));
                }
            }
            catch (Exception x) {
                // Any failure while loading the server configuration becomes unchecked and aborts
                // the whole binding scan, not just this bean.
                throw new RuntimeException(x);
            }
            if (as != null) {
                for (Iterator comps = as.getComponents().iterator(); comps.hasNext();) {
                    Component comp = (Component) comps.next();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got component=" + comp);
                    }
                    if (comp instanceof EJBContainer) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "found ejb container="+comp);
                        }
                        EList servList = ((EJBContainer) comp).getServices();
                        for (Object obj: servList) {
                            if (obj instanceof MessageListenerService) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "found messagelistenerservice="+obj);
                                }
                                for (Iterator portIt = ((MessageListenerService) obj).getListenerPorts().iterator(); portIt
                                                     .hasNext();) {
                                    ListenerPort port = (ListenerPort) portIt.next();
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "found port="+port);
                                    }
                                    // The last matching port wins if several message listener
                                    // services define the same port name. When no port matches,
                                    // activationSpecBindingName stays null and a null entry is
                                    // still added to the result below.
                                    if (port.getName().equals(listenerPort)) {
                                        activationSpecBindingName = port.getDestinationJNDIName();
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "matched portname=" + listenerPort
                                                         + " with jndiname=" + activationSpecBindingName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
                }
                return bindingList;
            }
        }
        // The activation spec JNDI name takes priority over the destination JNDI name; the
        // listener port destination is used only when both are null. Example: spec "jms/as1" and
        // destination "jms/q1" yield just "jms/as1".
        bindingList.add(activationSpecBindingName);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
        }
        return bindingList;
    }

    /**
     * Tells whether the given name is one of the applications subdirectory names.
     */
    protected boolean isApplicationsDirName(String n) {
        // Only these three exact, case-sensitive names count.
        return n.equals("applications") || n.equals("systemApps") || n.equals("middlewareapps");
    }

   protected void removeServicePolicies(List scList) throws Exception {
     for(Iterator it = scList.iterator(); it.hasNext();)
       removeServicePolicy((String) it.next());
   }

   /**
    * Removes the named service policy and its transaction classes.
    */
   protected void removeServicePolicy(String name) throws Exception {
     if (tc.isEntryEnabled())
       Tr.entry(tc, "removeServicePolicy", name);
     // Transaction classes are removed before their service class so that no transaction class is
     // left under a removed parent. A name with no matching service class is ignored.
     ODCNode svccls = odcMyCell.getNode(odc.svccls, name);
     if (svccls != null) {
       ODCNode[] children = svccls.getNodes(odc.txcls);
       for(int i = 0; i < children.length; ++i) {
         if (tc.isDebugEnabled())
           Tr.entry(tc, "remove transaction class " + children[i].getName());
         children[i].remove();
       }
       svccls.remove();
     }
     if (tc.isEntryEnabled())
       Tr.exit(tc, "removeServicePolicy", name);
   }

    /**
     * Middleware applications are read only in the deployment manager; elsewhere this does
     * nothing. Each subdirectory of middlewareapps is treated as one application root.
     */
    protected void readMiddlewareApplications(ODCNode cell) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readMiddlewareApplications", new Object[] {cell});

        //  Iterate thru the applications directory and construct a filename
        //  path for each app
        if (inDMgr) {
            File appDir = new File(configRoot + "/cells/" + cell.getName() + "/middlewareapps");
            if (appDir.exists()) {
                File[] applications = appDir.listFiles(directoryFilter);
                // listFiles returns null on an I/O error rather than an empty array, so a present
                // but unreadable directory is reported as a failure.
                if (applications == null)
                    throw new IOException("unable to read middlewareapps directory: ");
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "reading " + applications.length + " applications");

                for (int i = 0; i < applications.length; i++) {
                    @SuppressWarnings("unused") ODCNode appNode = readMiddlewareApplication(cell, applications[i].getName());
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readMiddlewareApplications", new Object[] {cell});
    }

    /**
     * Builds or refreshes the application node for one edition. Its name is the root plus
     * "-edition" plus the edition, so root "shop" with edition "2" gives "shop-edition2".
     */
    protected ODCNode readMiddlewareApplicationEdition(ODCNode cell, String applicationRoot, String edition) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readMiddlewareApplicationEdition", new Object[] {cell, applicationRoot});

//  load specified <cell>/middlewareapps/<appRoot>/middlewareapp.xml
        MiddlewareApp appTop = (MiddlewareApp) loadRootObject("cells/" + cell.getName() +
                                                "/middlewareapps/" + applicationRoot + "/middlewareapp.xml");

        //  load specified <cell>/middlewareapps/<appName>/middlewareappeditions/<appEdtiion>/middlewareappedition.xml
        String editionFile = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot + "/middlewareappeditions/" + edition + "/middlewareappedition.xml";
        if (tc.isDebugEnabled())
            Tr.debug(tc, "reading " + applicationRoot + ":" + edition);
        MiddlewareAppEdition app = (MiddlewareAppEdition) loadRootObject(editionFile);
        // The top-level middlewareapp.xml is loaded without a null check, so a missing top file
        // fails later at getType rather than here.
        if (app == null)
            throw new Exception("middlewareappedition.xml not found at " + editionFile);

        //  create the application
        ODCNode appNode = targetTree.createNode(applicationRoot + "-edition" + edition, odc.application, cell);
        appNode.setProperty(odc.appEdition, edition);

        //  set the application properties
        appNode.setBooleanProperty(odc.appIsWebSphere, false);
        appNode.setBooleanProperty(odc.appIsMiddleWare, true);
        appNode.setProperty(odc.appAlias, app.getAlias());
        appNode.setBooleanProperty(odc.applicationIsSystem, false);

        //  application root is just the app name (no -edition<id>)
        appNode.setProperty(odc.appRoot, applicationRoot);
        appNode.setProperty(odc.appState, (app.getState()).getName());

        String isWASCE = appTop.getType();

        // Concatenating with "" stores the text "null" instead of a null property when the type is
        // missing, though the equals call below would still fail in that case.
        appNode.setProperty(odc.appType, isWASCE + "");
        boolean isManagedEdition = false;
        // An edition counts as managed only when it is a WASCE application and its edition object
        // is a managed edition; every other combination is unmanaged.
        if (isWASCE.equals("WASCE") && app instanceof ManagedMiddlewareAppEdition) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "managed WAS CE application");
            isManagedEdition = true;
            appNode.setBooleanProperty(odc.appIsManaged, true);
        }else{
            appNode.setBooleanProperty(odc.appIsManaged, false);
        }

        // These are the modules recorded under the node from an earlier read, if any, and they
        // decide which clusters need their server entries cleared.
        ODCNode[] webMods = appNode.getChildren(odc.webModule);
        ODCNode[] ejbMods = appNode.getChildren(odc.ejbModule);

        //  process each cluster in our cell
        ODCNode[] cluster = odcMyCell.getChildren(odc.cluster);

       //Take out all the server application entries for this application in all clusters
       //So that later we will only add in the servers to application server entries where the modules
       //have updated config for this application.
       //Only done if the application is unmanaged.
       int iclusterlen = cluster.length;
       // For unmanaged editions, server application entries for this edition are cleared in every
       // cluster that hosted one of its modules. Later steps add them back only for servers whose
       // modules are still deployed and started, so stale entries do not survive a change of
       // targets.
       if (!isManagedEdition) {
          //Figure out which clusters contain the modules in this app
          ArrayList<ODCNode> clusterNodes = new ArrayList<ODCNode>();
          for(int iCtr=0;iCtr<iclusterlen;iCtr++){
             //see if this cluster contains a web module or an ejb module of this app
             boolean found=false;
             for(int ijCtr=0;!found&&ijCtr<webMods.length;ijCtr++){
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "checking cluster "+cluster[iCtr]+" for module "+webMods[ijCtr].getName());
                if(cluster[iCtr].getChild(odc.webModule,webMods[ijCtr].getName()) != null){
                   if (tc.isDebugEnabled()) Tr.debug(tc, "matched");
                   clusterNodes.add(cluster[iCtr]);
                   found=true;
                }
             }
             // A cluster that matched a web module can be added again here if it also hosts an EJB
             // module. Clearing the same entry twice is harmless because the second lookup finds
             // nothing.
             for(int ijCtr=0;ijCtr<ejbMods.length;ijCtr++){
                if(cluster[iCtr].getChild(odc.ejbModule,ejbMods[ijCtr].getName()) != null){
                   clusterNodes.add(cluster[iCtr]);
                   break;
                }
             }
          }

          for (ODCNode clusterode : clusterNodes){
             if (tc.isDebugEnabled())
                Tr.debug(tc, "processing cluster " + clusterode.getName());
             ODCNode[] servers = clusterode.getNodes(odc.server);
             int servershibnernalmodelenclient = servers.length;
             for(int isnCtr2=0;isnCtr2<servershibnernalmodelenclient;isnCtr2++){
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "processing server " + servers[isnCtr2].getName());

                ODCNode serverapp = servers[isnCtr2].getChild(odc.serverApplication, applicationRoot+"-edition"+edition);
                if(serverapp != null)
                  serverapp.remove();
              }
          }
      }

        //  process all modules in this application
        EList m = app.getModules();

        // Create a set of all the web modules that were previously contained by this application
        Set newNodes = getNodes(appNode,odc.webModule);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "reading " + m.size() + " modules");
        for (int i = 0; i < m.size(); i++) {
            MiddlewareModule md = (MiddlewareModule) m.get(i);
            if (md instanceof MiddlewareWebModule) {
                MiddlewareWebModule mw = (MiddlewareWebModule) md;

              // create the web module
              ODCNode webModNode = targetTree.createNode(md.getName(), odc.webModule, appNode);
              // decipher the module id for this web module
              webModNode.setProperty(odc.webModuleId, getModuleId(webModNode));
              
                webModNode.setProperty(odc.webModuleContextRoot, mw.getContextRoot());

              ODCNode vhost = cell.getNode(odc.vhostGroup, mw.getVirtualHostName());
              if (vhost != null)
                  vhost.addNode(webModNode);
              else
                  if (tc.isDebugEnabled()) Tr.debug(tc, "vHostGroup " + mw.getVirtualHostName() + " not found");

              //  enable routing and file serving for the module
              webModNode.setBooleanProperty(odc.webModuleRoutingEnabled, true);
              webModNode.setBooleanProperty(odc.webModuleFileServingEnabled, true);
              // Every middleware web module routes all paths under its context root.
              addURI(webModNode, "/*");

              // link the module to clusters targeted by this module
              EList targets = mw.getTargets();
              if (tc.isDebugEnabled())
                  Tr.debug(tc, "reading " + targets.size() + " targets");
              // Starts as the clusters the module was linked to before. Each cluster still
              // targeted is removed from the set, leaving only those that must be unlinked.
              Set nodesToRemove = getNodes(webModNode, odc.cluster);
              for (int j = 0; j < targets.size(); j++) {
                  MiddlewareTarget tgt = (MiddlewareTarget) targets.get(j);
                  String clustername = null;
                  if (tgt instanceof MiddlewareServerTarget) {
                      MiddlewareServerTarget svtg = (MiddlewareServerTarget) tgt;
                      // A server target is looked up as a cluster named "node:server", so a
                      // standalone server is modelled as a cluster of its own. Node "n1" and
                      // server "s1" give "n1:s1".
                      clustername = svtg.getNodeName() + ":" + svtg.getServerName();
                  }
                  else if (tgt instanceof MiddlewareClusterTarget) {
                      clustername = ((MiddlewareClusterTarget) tgt).getClusterName();
                  }
                  else
                      throw new Exception("unknown type of MiddlewareTarget: " + tgt);
                   if (tc.isDebugEnabled())
                        Tr.debug(tc, "Looking up cluster: " + clustername);
                   ODCNode clusterNode = cell.getNode(odc.cluster, clustername);
                  if (clusterNode != null) {
                      clusterNode.addNode(webModNode);
                      nodesToRemove.remove(clusterNode);
                  }
                  else if (tc.isDebugEnabled())
                      Tr.debug(tc, "Not Found " + clustername);
               }

             //Remove the module from the clusters to which it is no longer targeted'
             Iterator iter = nodesToRemove.iterator();
             if (tc.isDebugEnabled())
                Tr.debug(tc, "Removing "+ nodesToRemove.size() + " clusters");
             while (iter.hasNext())
                webModNode.removeNode((ODCNode) iter.next());

                if (webModNode.nodeCount(odc.cluster) == 0) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, webModNode + " is not deployed anywhere");
                // A module with no remaining cluster is parked under the null cluster, so it still
                // belongs to some cluster in the tree.
                getNullCluster().addNode(webModNode);
            }

            //Take the web modules that are still in the application out of the set that contains the web modules that were
            //previously contained by the application.
               newNodes.remove(webModNode);

               //  determine the started state at the server level
            ODCNode[] appClusters = webModNode.getNodes(odc.cluster);
            iclusterlen = appClusters.length;
            for (int ijCtr = 0; ijCtr < iclusterlen; ijCtr++) {
               ODCNode[] servers = appClusters[ijCtr].getNodes(odc.server);
               int servershibnernalmodelenclient = servers.length;
               for (int isnCtr = 0; isnCtr < servershibnernalmodelenclient; isnCtr++) {
                  // getProperty is assumed non-null for every server. Only servers already in the
                  // STARTED state are marked; servers that start later are handled by the status
                  // listeners.
                  if (servers[isnCtr].getProperty(odc.serverState).equals("STARTED")) {
                     //  mark the module-server as started if this server is marked started
                     if (tc.isDebugEnabled())
                        Tr.debug(tc, "server: " + servers[isnCtr] + " is already up");
                     // Managed editions report their own module state, so only unmanaged ones are
                     // marked started from the server state.
                     if (!appNode.getBooleanProperty(odc.appIsManaged)) {
                        if (tc.isDebugEnabled())
                           Tr.debug(tc, "unmanaged app, marking modules as started");
                        webmoduleStartedOnServer(webModNode, servers[isnCtr], false);
                     }else{
                        if (tc.isDebugEnabled())
                           Tr.debug(tc, "managed app, not marking modules as started");
                     }
                  }
               }
            }
            }
         }
         // remove the web modules that are no longer part of the system.
       Iterator iter = newNodes.iterator();
       if (tc.isDebugEnabled())
         Tr.debug(tc, "Removing "+ newNodes.size() + " modules");
       while (iter.hasNext())
          appNode.removeNode((ODCNode) iter.next());

       // read all work classes for this application
       List appNodes = new ArrayList();
       appNodes.add(appNode);

       // Routing work classes live at the application root and apply to all editions, while the
       // SLA work classes read next are per edition.
       String middlewareapproot = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot + "/workclasses/";
       File RoutWCdir = new File(configRoot + "/" + middlewareapproot);
       if (RoutWCdir.exists()) {
          File[] workclassdir = RoutWCdir.listFiles(directoryFilter);
           if (workclassdir == null)
              throw new IOException("unable to read RoutWCdir directory: ");
          if (tc.isDebugEnabled())
              Tr.debug(tc, "reading " + workclassdir.length + " wcs");

          for (int i = 0; i < workclassdir.length; i++) {
                String name = workclassdir[i].getName();
                refreshWorkClassForApps(appNodes, name, middlewareapproot + name + "/workclass.xml", false, PolicyType.ROUTING);
          }
       }else{
            if (tc.isDebugEnabled())
               Tr.debug(tc, RoutWCdir+" Does not exist");
       }
       String middlewareapproot2 = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot +"/middlewareappeditions/"+edition + "/workclasses/";
       File RoutWCdir2 = new File(configRoot + "/" + middlewareapproot2);
       if (RoutWCdir2.exists()) {
          File[] workclassdir = RoutWCdir2.listFiles(directoryFilter);
           if (workclassdir == null)
              throw new IOException("unable to read RoutWCdir directory: ");
          if (tc.isDebugEnabled())
              Tr.debug(tc, "reading " + workclassdir.length + " wcs");

          for (int i = 0; i < workclassdir.length; i++) {
                String name = workclassdir[i].getName();
                refreshWorkClassForApps(appNodes, name, middlewareapproot2 + name + "/workclass.xml", false, PolicyType.SLA);
          }
       }else{
            if (tc.isDebugEnabled())
               Tr.debug(tc, RoutWCdir2+" Does not exist");
       }

       if (tc.isEntryEnabled())
        Tr.exit(tc, "readMiddlewareApplicationEdition", new Object[] {cell, applicationRoot});

       return appNode;
    }

}
