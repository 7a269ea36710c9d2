package com.ibm.ws.odc.nd.cell;

import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.WebModuleRef;
import com.ibm.etools.portletapplication.Portlet;
import com.ibm.etools.portletapplication.PortletApplication;
import com.ibm.etools.portletapplicationext.PortletApplicationExtension;
import com.ibm.websphere.models.config.appcfg.WebModuleConfig;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.applicationserver.webcontainer.Cookie;
import com.ibm.websphere.models.config.applicationserver.webcontainer.SessionManager;
import com.ibm.websphere.models.config.proxy.DeployedObjectProxyConfig;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.webservices.engine.types.URI;
import com.ibm.wsdl.ServiceImpl;
import com.ibm.wsdl.xml.WSDLReaderImpl;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.xml.WSDLLocator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.application.WebModule;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * Builds the ODC tree nodes for an application's modules: target clusters, virtual host groups,
 * URI patterns, portlets and web services. It keeps each web module node's children in step with
 * the current deployment configuration.
 */
public class TreeBuilder
  extends TreeBuilderHelper
  implements ODCComponent, ClusterObserver, ODCListener
{
  private static final TraceComponent tc =
    TrUtil.register(TreeBuilder.class);

  protected static final String SEP = File.separator;

  protected static final boolean JAVAX_WSDL_VERBOSE =
    Boolean.getBoolean("javax.wsdl.verbose");

  protected ODCNode odcMyNode = null;

  protected ODCNode odcMyServer = null;

  protected ODCTreeImpl targetTree = null;

  /**
   * URIs of servlets that are added to every web module node.
   */

  protected Set specialServletUris = new HashSet();

  /**
   * Maps the deployment target mappings of a module into a list of
   * ODC nodes representing clusters/servers.
   */

  protected ODCNode[] getTargetClusters(ModuleDeployment moduleDep, boolean nd)
    throws Exception
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "getTargetClusters", new Object[] { moduleDep, new Boolean(nd) });

    moduleDep.getUri();

    List list = new ArrayList();
    for (Iterator i = moduleDep.getTargetMappings().iterator(); i.hasNext(); ) {
      DeploymentTargetMapping targetMap = (DeploymentTargetMapping)i.next();
      DeploymentTarget target = targetMap.getTarget();
      if (tc.isDebugEnabled())
        Tr.debug(tc, "target=" + target);
      ODCNode targetNode = null;
      if (target instanceof ServerTarget) {
        ServerTarget serverTarget = (ServerTarget)target;
        // When this process owns the configuration in a deployment manager setup, every server
        // target maps to a fake cluster for the local node and server. The target's own node and
        // server names are ignored then.
        if (nd && ownsConfig)
          // Represent the local server by a fake cluster node.
          targetNode = getFakeClusterNode(odcMyNode.getName(), odcMyServer.getName());
        else {
          String nodeName = serverTarget.getNodeName();
          String serverName = serverTarget.getName();

          // A server target naming neither node nor server stands for the current server, so its
          // cluster is used. Without a current server, or when it has no cluster, the fake cluster
          // for the null names is used.
          if ((nodeName == null) && (serverName == null) && 
              (odcMyServer != null)) {
            targetNode = odcMyServer.getNode(odc.cluster);
          }
          if (targetNode == null)
            targetNode = getFakeClusterNode(nodeName, serverName);
        }
      }
      else if (target != null) {
        if (tc.isDebugEnabled())
          Tr.debug(tc, "target class is " + target.getClass().getName());

        // Targets that are not servers are looked up by name as clusters. A null target, or a name
        // with no cluster node, adds nothing to the result.
        targetNode = getClusterNode(target.getName());
      }

      if (targetNode != null) {
        if (tc.isDebugEnabled())
          Tr.debug(tc, "add cluster " + targetNode);

        list.add(targetNode);
      }
    }

    // The result may be empty, never null, so callers can loop over it directly.
    ODCNode[] targetClusters = (ODCNode[])(ODCNode[])list.toArray(new ODCNode[0]);
    if (tc.isEntryEnabled())
      Tr.exit(tc, "getTargetClusters");
    return targetClusters;
  }

  /**
   * Create the URI nodes for the portlets in the application.
   *
   * @param earFile the current EARFile
   * @param application the application node holding the web module nodes
   * @param appDir the application directory
   * @param root the configuration root
   */

  protected void addPortletURIs(
    EARFile earFile,
    ODCNode application,
    String appDir,
    ConfigRoot root
    )
    throws Exception
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "addPortletURIs", application);

    if (tc.isDebugEnabled())
      Tr.debug(tc, "search for portlet URIs");

    List webModuleRefs = earFile.getWebModuleRefs();
    if ((webModuleRefs != null) && (webModuleRefs.size() > 0)) {
      for (Iterator refs = webModuleRefs.iterator(); refs.hasNext(); ) {
        WebModuleRef webModuleRef = (WebModuleRef)refs.next();
        String webModName = webModuleRef.getUri();
        if (tc.isDebugEnabled())
          Tr.debug(tc, "module=" + webModName);

        // Only web modules already in the tree get portlet URIs. A reference with no matching node
        // is skipped, not created.
        ODCNode webModNode = application.getNode(odc.webModule, webModName);
        if (webModNode == null) {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "module " + webModName + " not found; skipping");
          continue;
        }

        // The portlet helper is loaded by name. If it cannot be loaded or invoked, the exception
        // leaves this method and no further modules are scanned.
        Class modelHelperClass = Class.forName("com.ibm.ws.portletcontainer.util.PortletModelHelper");
        Method m = modelHelperClass.getMethod("getPortletApplication", new Class[] { WebModuleRef.class });
        PortletApplication portletApplication = (PortletApplication)m.invoke(null, new Object[] { webModuleRef });
        if ((portletApplication != null) && portletServingEnabled(appDir, webModName, root)) {
          for (Iterator i = portletApplication.getPortlets().iterator(); i.hasNext(); ) {
            Portlet portlet = (Portlet)i.next();
            if (tc.isDebugEnabled())
              Tr.debug(tc, "portlet=" + portlet.getPortletName());

            // Expose each portlet under its own URI pattern.
            targetTree.createNode(
              "/" + portlet.getPortletName() + "/*",
              odc.uri,
              webModNode
              );
          }
        }
      }
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "addPortletURIs", application);
  } // addPortletURIs

  protected boolean portletServingEnabled(String appDir, ConfigRoot root)
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "portletServingEnabled", appDir);

    // Any failure reading the application-level descriptor keeps the default of true, so serving
    // is off only when the descriptor says so.
    boolean portletServingEnabled = true;
    try {
      String portUri = appDir + SEP + "ibm-portlet-ext.xmi";
      PortletApplicationExtension ext =
        (PortletApplicationExtension)
        root.getResource(1, portUri).getContents().get(0);
      // ibm-portlet-ext.xmi is optional; without it portlet
      // serving stays enabled.
      portletServingEnabled = ext.isPortletServingEnabled();
    }
    catch (Throwable t1) {
      // Tr log, but don't complain if no portlet deployment descriptor;
      // the default of true is kept.

      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "portletServingEnabled exception");  
        t1.printStackTrace(System.out);
      }
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "portletServingEnabled", new Boolean(portletServingEnabled));
    return portletServingEnabled;
  } // portletServingEnabled

  protected boolean portletServingEnabled(
    String appDir,
    String modName,
    ConfigRoot root
    )
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "portletServingEnabled", new Object[] { appDir, modName });

    // Same rule as the application-level check, but the descriptor is read from the module's
    // WEB-INF directory.
    boolean portletServingEnabled = true;

    try {
      String modUri = appDir + SEP + modName + SEP + "WEB-INF" + SEP + "ibm-portlet-ext.xmi";
      PortletApplicationExtension ext =
        (PortletApplicationExtension)
        root.getResource(1, modUri).getContents().get(0);
      // ibm-portlet-ext.xmi is optional; without it portlet
      // serving stays enabled.
      portletServingEnabled = ext.isPortletServingEnabled();
    }
    catch (Throwable t1) {
      // Tr log, but don't complain if no portlet deployment descriptor:
      // the portlet deployment descriptor is optional.

      if (tc.isDebugEnabled())
        Tr.debug(tc, "portletServingEnabled exception, ignore because web module does not have an ibm-portlet-ext.xmi file.");
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "portletServingEnabled", new Boolean(portletServingEnabled));
    return portletServingEnabled;
  } // portletServingEnabled

  protected ODCNode processWebModule(
    ConfigRoot root,
    ModuleDeployment moduleDep,
    Module module,
    String appDir,
    Set p_existingNodes,
    ODCNode[] targetClusters,
    ODCNode parent,
    EARFile earFile,
    String modId,
    List webServicesList
    )
    throws Exception
  {

    if (tc.isDebugEnabled())
      Tr.debug(tc, "Web module: " + appDir);  

    // Set up any protocol overrides in the WebModule.

    EList contents = null;
    // A missing override file leaves contents null. Other read failures are not caught here and
    // end module processing.
    String uri = modId + SEP + "proxy-deployment.xml";

    try  {
      contents = root.getResource(1, uri).getContents();
    }
    catch (FileNotFoundException t) {
      // Expected if no override file present.
      // Tr log, but don't complain.

      if (tc.isDebugEnabled())
        Tr.debug(tc, uri + " was not found");
    }

    DeployedObjectProxyConfig dProxyConfig =
      getProxyDeployment(contents, appDir);

    // Routing stays enabled and the protocol unset unless the proxy deployment object says
    // otherwise.
    Boolean enableProxy = Boolean.TRUE;
    String protocol = null;
    if (dProxyConfig != null) { 
      // Set protocol and check for false
      // override of router eligibility.  Default is true, always, without this object.
      if ( ! dProxyConfig.isEnableProxy()) {
        enableProxy = Boolean.FALSE;
      }    
      if (dProxyConfig.getTransportProtocol() != null) {         
        protocol = dProxyConfig.getTransportProtocol().getName();
      }
    }

    ODCNode webModuleNode = null;
    WebModule webModule = (WebModule)module;

    // Look up the virtual host group; skip the module if it is unknown.

    String vhost =
      ((WebAppBinding)earFile.getBindings(module)).getVirtualHostName();
    if (tc.isDebugEnabled())
      Tr.debug(tc, "virtual host: " + vhost);
    // A binding without a virtual host name falls back to "default_host".
    if (vhost == null || vhost.equals(""))
      vhost = "default_host";
    ODCNode vhostGroup = getVHostGroupNode(vhost);    // find vhost group
    if (vhostGroup == null) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "virtual host group not found; skipping web module");
      // Returns null when the group is unknown, and no node is created for the module.
      return webModuleNode;
    }

    webModuleNode = createWebModuleNode(appDir, parent);
    webModuleNode.setProperty(odc.webModuleRoutingEnabled, enableProxy);
    setWebModuleProtocolMap(webModuleNode, protocol);

    // Removing the node from the existing set marks it as still deployed, so the caller will not
    // delete it.
    p_existingNodes.remove(webModuleNode);
	
    // Old cluster links are dropped before the current targets are added, so retargeted modules do
    // not keep stale clusters.
    removeClusters(webModuleNode);
	
    for (int i = 0; i < targetClusters.length; i++)
      webModuleNode.addNode(targetClusters[i]);

    String newContextRoot = normalizeContextRoot(webModule.getContextRoot());

    if (tc.isDebugEnabled())
      Tr.debug(tc, "context root: " + newContextRoot);

    ODCNode oldVHostGroup = webModuleNode.getNode(odc.vhostGroup);
    // The group link is replaced only when it changed, which avoids needless tree updates for an
    // unchanged module.
    if (oldVHostGroup != vhostGroup) {
      // Remove the old vhostGroup, if any.
      if (oldVHostGroup != null)
        webModuleNode.removeNode(oldVHostGroup);

      // ... and add new one.
      webModuleNode.addNode(vhostGroup);
    }

    WebAppExtension webAppExt = earFile.getExtensions(webModule);
    webModuleNode.setProperty(odc.webModuleContextRoot, newContextRoot); 
    webModuleNode.setProperty(
      odc.webModuleFileServingEnabled,
      new Boolean(webAppExt.isFileServingEnabled())
      );
    webModuleNode.setProperty(
      odc.webModuleServeServletsByName,
      new Boolean(webAppExt.isSetServeServletsByClassnameEnabled())
      );

		
    // get the list of URI objects from the web module
    // and add the ones that aren't already there.
    // We have to cover those created by web services as well as those
    // created explicitly within web.xml.
		
    List uris = getNames(webModuleNode, odc.uri);
		
    // Resource-serving: map /* only if file serving is enabled.

    if (webAppExt.isFileServingEnabled())
      uris.remove(addURI(webModuleNode, "/*"));
		
    // Keep the JSP extension mappings.

    for (Iterator jspExtIt = java.util.Arrays.asList(new String[] { "/*.jsp", "/*.jsv", "/*.jsw" }).iterator();
      jspExtIt.hasNext();)
      uris.remove(addURI(webModuleNode, (String)jspExtIt.next()));
		
    // Servlets to preserve.

    for (Iterator specialServletUrisIt = specialServletUris.iterator();
      specialServletUrisIt.hasNext();)
      uris.remove(addURI(webModuleNode, (String)specialServletUrisIt.next()));

    // If servlets may be served by class name, entry "/servlet/*"
    // covers all of them.

    if (webAppExt.isSetServeServletsByClassnameEnabled())
      addURI(webModuleNode, "/servlet/*");

    // servlet mappings found in web.xml
		
    for (Iterator i = earFile.getDeploymentDescriptor(webModule).getServletMappings().iterator(); i.hasNext(); ) {
      ServletMapping map = (ServletMapping)i.next();    // get each mapping,
      uris.remove(addURI(webModuleNode, map.getUrlPattern()));       // create the URI for it
    } // for i

    // URL patterns of the module's web services.

    String servletMapping = null;
    // servletMapping ends up non-null only if the module has at least one web service URL pattern.
    // That value then decides whether WSDLs are processed.
    for (Iterator i = getWebServicesUrlPatterns(earFile, webServicesList, webModule).iterator(); i.hasNext(); ) {
      servletMapping = (String)i.next();
      uris.remove(addURI(webModuleNode, servletMapping));
    } // for i

    // Remove URIs that are no longer mapped.
		
    for (Iterator i = uris.iterator(); i.hasNext(); ) {
      String suri = (String)i.next();
      // The names come from this node's own URI children, so each lookup is expected to find a
      // node.
      ODCNode n = webModuleNode.getChild(odc.uri, suri);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "Removing old uri: " + n.getName());
      n.remove();
    } // for i

    if (servletMapping != null) {
      // Create the web service nodes from the module's WSDLs.

      processWSDLs(earFile, webModule, webModuleNode);
    } // if servletMapping

    // Add sessionAffinityCookies property to the web module node.
         
    String affinityCookieNames = null;
    SessionManager sessionMgr = null;

    // Get the web module config from the ModuleDeployment settings.
    WebModuleConfig webModuleCfg = null;
    // Only the first module config is used for session settings.
    EList configs = moduleDep.getConfigs();

    if (configs != null) {
      if (configs.size() > 0 ) {
        int j = 0;
        if (j < configs.size()) {
          webModuleCfg = (WebModuleConfig)configs.get(j);
        }
      }
    }
    if (webModuleCfg != null) {
      // Get the Cookie Name attribute
      sessionMgr = webModuleCfg.getSessionManagement();
      // Cookie names are taken only when cookies are enabled and default cookie settings exist.
      if (sessionMgr.isEnableCookies()) {
        Cookie defaultCookie = sessionMgr.getDefaultCookieSettings();
        if (defaultCookie != null) {
          affinityCookieNames = defaultCookie.getName();
        }
      }
    }
    ODCPropertyDescriptor ppd =
      webModuleNode.getType().getPropertyDescriptor("sessionAffinityCookies");
    // The property is cleared when there is no cookie name or session management is disabled, so
    // an earlier value does not linger.
    if ((affinityCookieNames != null) && sessionMgr.isEnable())  {
      webModuleNode.setProperty(ppd, affinityCookieNames);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "webModule " + appDir +
                 " session affinity cookie names changed to " + affinityCookieNames);
    }
    else {
      webModuleNode.setProperty(ppd, null);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "webModule " + appDir + " session affinity cookie names cleared");	
    }

    return webModuleNode;
  } // processWebModule

  protected ODCNode processEjbModule(
    ConfigRoot root,
    Module module,
    String appDir,
    Set p_existingNodes,
    ODCNode[] targetClusters,
    ODCNode parent,
    EARFile earFile,
    ModuleDeployment moduleDep,
    String modId,
    List webServicesList
    )
    throws Exception
  {
    if (tc.isDebugEnabled())
      Tr.debug(tc, "EJB module: " + appDir);

    ODCNode ejbModuleNode = null;
    EjbModule ejbModule = (EjbModule)module;

    // Allow the ODCNode for a webservice EJB JAR to contain webservices.

    String routerModUri = getRouterModuleName(earFile, ejbModule);
    if (routerModUri != null && tc.isDebugEnabled())
      Tr.debug(tc, "router module name: " + routerModUri);

    // On z/OS web service processing for EJB modules is skipped entirely.
    if (PlatformHelperFactory.getPlatformHelper().isZOS()) {
      Tr.debug(tc, "done with ejbModule on Z: " + ejbModuleNode);
      return ejbModuleNode;
    }


    try {
      if (routerModUri != null) { // At least one EJB is a WS (endpoint).
	ODCNode router = parent.getNode(odc.webModule, routerModUri);
		
	if (router != null) {
	  if (tc.isDebugEnabled())
	    Tr.debug(tc, "begin webservice processing: " + router);

          // Load the WSDLs for this EJB JAR.

          ModuleFile mf = earFile.getModuleRef(module).getModuleFile();
	  List wsdls = getWsdls(earFile, ejbModule);
	  for (Iterator i = wsdls.iterator(); i.hasNext(); ) {
            String wsdl = (String)i.next();
            processWsdl(wsdl, mf, router);
	  } // for i

          // Add the URI(s) for the web services in this EJB JAR.

	  if (tc.isDebugEnabled())
            Tr.debug(tc, "adding web service patterns");
	  for (Iterator i = getWebServicesUrlPatterns(earFile, webServicesList, ejbModule).iterator(); i.hasNext(); ) {
            String servletMapping = (String)i.next();
	    if (tc.isDebugEnabled())
              Tr.debug(tc, "webservice pattern =" + servletMapping);
	    addURI(router, servletMapping);
	  } // for i
	  if (tc.isDebugEnabled())
            Tr.debug(tc, "end webservice processing: " + router);
	}
	else {
	  if (tc.isDebugEnabled())
            Tr.debug(tc, routerModUri + " has not been read");
	}
      }
    }
    catch (Throwable t1) {
      // Tr Log the module; remove the routerNode.

      ODCNode router = parent.getNode(odc.webModule, routerModUri);
      if (router != null) {
        TrUtil.warning(t1, this, "Removing " + router, tc);
	router.remove();
      }
    }  // just continue

    return ejbModuleNode; // which will always be null
  } // processEjbModule

  protected ODCNode createWebModuleNode(String appDir, ODCNode parent)
    throws Exception
  {
    if (tc.isDebugEnabled())
      Tr.debug(tc, "createWebModuleNode: " + appDir);

    ODCNode nd = targetTree.createNode(appDir, odc.webModule, parent);

    // The id is derived from the node's place in the tree, so the node must already be attached
    // under an application whose parent exists.
    nd.setProperty(odc.webModuleId, getModuleId(nd));

    if (tc.isDebugEnabled())
      Tr.debug(tc, "end createWebModuleNode: " + appDir);

    return nd;
  } // createWebModuleNode

  /**
   * @param nd A WebModule node.
   */

  protected String getModuleId(ODCNode nd)
    throws Exception
  {
    ODCNode app = nd.getParent();
    ODCNode grandparent = app.getParent();
    String appName = app.getName();
    String appEdition = (String)app.getProperty(odc.appEdition);
    if (appEdition != null) {
      // An edition suffix takes up 8 characters plus the edition's length at the end of the
      // application name. Example: an edition of length 3 strips the last 11 characters.
      int eLen = appEdition.length();
      if (eLen > 0)                   // strip the edition suffix
        appName = appName.substring(0, appName.length() - (8 + eLen));
    }
    // The id has the form grandparent/application/module, for example "cellA/shop/web.war".
    String modId = grandparent.getName() + '/' + appName + '/' + nd.getName();

    if (tc.isDebugEnabled())
      Tr.debug(tc, "modId='" + modId + ", modPath=" + nd.getPath());

    return modId;
  } // getModuleId

  protected void removeClusters(ODCNode nd)
    throws Exception
  {
    ODCNode[] clusterNodes = nd.getNodes(odc.cluster);
    for (int i = 0; i < clusterNodes.length; i++) {
      // Only links to cluster nodes are removed; other children stay.
      nd.removeNode(clusterNodes[i]);
    }
  } // removeClusters

  /**
   * Processes every WSDL of the given web module, creating the web
   * service nodes under parent.
   */

  protected void processWSDLs(
    EARFile earFile,
    WebModule webModule,
    ODCNode parent
    )
    throws Exception
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "processWSDLs", new Object[] { earFile, webModule, parent });

    ModuleFile mf = earFile.getModuleRef(webModule).getModuleFile();

    List wsdls = getWsdls(earFile, webModule);

    for (Iterator i = wsdls.iterator(); i.hasNext(); ) {
      String wsdl = (String)i.next();
      processWsdl(wsdl, mf, parent);
    } // for i

    if (tc.isEntryEnabled())
      Tr.exit(tc, "processWSDLs");
  } // processWSDLs

  /**
   * Create web service nodes under parent.
   *
   * Creates web service operation nodes for SOAP binding operations
   * with a SOAP action, and URI nodes for the SOAP addresses of the
   * ports.
   */

  protected void processWsdl(
    String uri,
    ModuleFile mf,
    ODCNode parent
    )
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "processWsdl", new Object[] { uri, parent });

    WSDLReaderImpl reader = new WSDLReaderImpl();
    reader.setFeature("javax.wsdl.verbose", JAVAX_WSDL_VERBOSE);

    Definition def = null;

    try {
      // A failure here only means the WSDL is not a plain file. def stays null and the archive is
      // tried next.
      def = reader.readWSDL(uri);
    }
    catch (Throwable t1) {
      // XML file not found here but may be found in module archive.
      // Tr log, but no need to complain.

      if (tc.isDebugEnabled())
        Tr.debug(tc, "processWsdl: file not found at " + uri +
          ". Trying to locate JAR file.");
    }

    try {
      if (def == null) { // archive must be read
        // A path with no ".jar" cannot be resolved inside the module, so the WSDL is skipped
        // silently.
        int i = uri.indexOf(".jar");
        if (i < 0)
          return;
        // Skips ".jar" plus the following separator. Example: "x/ejb.jar/META-INF/a.wsdl" becomes
        // "META-INF/a.wsdl".
        i += 5;
        String newUri = uri.substring(i);         // chop off "*.jar/"
        InputStream wsdlIs = mf.getFile(newUri).getInputStream();
  
        // The WSDL locator of the module is loaded reflectively.

        LoadStrategy loadStrategy = mf.getLoadStrategy();
        Class wsdlLocatorClass = Class.forName("com.ibm.ws.webservices.client.ModuleWSDLLocator");
        Constructor constructor = wsdlLocatorClass.getConstructor(
          new Class[] { Class.forName("java.lang.String"), Class.forName("java.io.InputStream"), Class.forName("org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy") }
          );
        WSDLLocator wsdlLocator =
          (WSDLLocator)constructor.newInstance(new Object[] { newUri, wsdlIs, loadStrategy }); 

        def  = reader.readWSDL(wsdlLocator);
      }

      Map services = def.getServices();

      for (Iterator i = services.values().iterator(); i.hasNext(); ) {
        ServiceImpl service = (ServiceImpl)i.next();
        if (tc.isDebugEnabled())
          Tr.debug(tc, "processing webservice: " + service.getQName().getLocalPart());

        ODCNode svc =
          targetTree.createNode(service.getQName().getLocalPart(), odc.webService, parent);

        // Iterate over all the Ports on this Service.

        Map ports = service.getPorts();
        for (Iterator p = ports.values().iterator(); p.hasNext(); ) {
          Port port = (Port)p.next();

          // Iterate over all binding operations for this Port.

          List bindingOperations = port.getBinding().getBindingOperations();
          for (Iterator b = bindingOperations.iterator(); b.hasNext(); ) {
            BindingOperation bop = (BindingOperation)b.next();

            // If the binding operation defines a SOAP action,
            // make a web service operation node.

            List bindingOperationElements = bop.getExtensibilityElements();
            for (Iterator boe = bindingOperationElements.iterator(); boe.hasNext(); ) {
              ExtensibilityElement ee = (ExtensibilityElement)boe.next();
              if (ee instanceof SOAPOperation) {
                String soapActionURI = ((SOAPOperation)ee).getSoapActionURI();
                // Only a non-empty SOAP action yields an operation node. The first SOAPOperation
                // with an action wins for each binding operation.
                if (soapActionURI != null && soapActionURI.length() > 0) {
                  ODCNode operation =
                    targetTree.createNode(bop.getName(), odc.webServiceOperation, svc);
                  operation.setProperty(odc.SOAPAction, soapActionURI);
                  break; // one operation node per binding operation
                }
              }
            }
          } // for b

          // Creates URI nodes for the SOAPAddress ports.

          if (parent.is(odc.webModule)) {
            List portElements = port.getExtensibilityElements();
            for (Iterator pe = portElements.iterator(); pe.hasNext(); ) {
              ExtensibilityElement ee = (ExtensibilityElement)pe.next();

              if (ee instanceof SOAPAddress) {
                try {
                  // Create a com.ibm.ws.webservices.engine.types.URI
                  // object from the location URI of the SOAPAddress.

                  Class uriClass =
                    Class.forName("com.ibm.ws.webservices.engine.types.URI");
                  Constructor uriConstructor =
                    uriClass.getConstructor(new Class[] { String.class });
                  Object uriObject =
                    uriConstructor.newInstance(new Object[] { ((SOAPAddress)ee).getLocationURI() });

                  // Invoke getPath on it to get the path that
                  // identifies this web service.

                  Method getPathM =
                    uriClass.getMethod("getPath", new Class[0]);
                  String servletMappingName =
                    (String)getPathM.invoke(uriObject, new Object[0]);

                  // Get the context root from the parent.

                  String contextRoot =
                    (String)parent.getProperty(odc.webModuleContextRoot);
                  if (contextRoot == null)
                    throw new ODCException("no context root for " + parent.getPath());

                  // Make the path relative to the context root.

                  if (servletMappingName.indexOf(contextRoot) == 0) {
                    servletMappingName = servletMappingName.substring(contextRoot.length());
                  }

                  // Create the URI node under the web module and
                  // reference it from the service node.

                  svc.addNode(targetTree.createNode(servletMappingName, odc.uri, parent));
                }
                catch (Exception t) {
                  // A malformed address is logged and the rest of the port's addresses are
                  // skipped. Any other exception ends processing of this WSDL through the outer
                  // handler.
                  if (t instanceof URI.MalformedURIException) {
                    Tr.warning(tc, "Invalid uri " + ((SOAPAddress)ee).getLocationURI() +
                      " in module " + parent.getPath());
                    break;
                  }
                  else {
                    throw t;
                  }
                }

                break; // use the first SOAP address of the port
              } // if SOAPAddress

            } // for pe
          } // if parent wmn
        } // end for p
      } // end for i
    }
    catch (Throwable t) {
      // Tr log, but don't abort for any exceptions.
      // The app can be started even if there are problems
      // in the webservices portion of the app.

      TrUtil.warning(t, this, "processWsdl", tc);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "processWsdl", parent);
  } // processWsdl

} // class
