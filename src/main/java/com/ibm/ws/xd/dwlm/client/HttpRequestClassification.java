package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.classify.ClassificationListener;
import com.ibm.ws.classify.filter.Classifiers;
import com.ibm.ws.classify.filter.HttpRequestClassificationFilter;
import com.ibm.ws.dwlm.client.RoutingDebugRequestContextManager;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.classify.ClassificationRoutingResult;
import com.ibm.wsspi.classify.ClassificationSLAResult;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.dwlm.client.RoutingDebugRequestContext;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.rule.RouteAction;
import com.ibm.wsspi.odr.rule.RuleMgr;
import com.ibm.wsspi.odr.rule.SlaAction;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.util.WsMapFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** 
 * <p>Class to handle classification of HTTP request.
 */
public final class HttpRequestClassification 
{
    private static final TraceComponent TC = Tr.register(HttpRequestClassification.class, "DWLMClient", "com.ibm.ws.classify.nls.Messages" );
    private static final String DEF_WC = "Default_HTTP_WC";
    private static HttpRequestClassification instance=null;
    private static final HashMap emptyMap = new HashMap();
    
    //the rulesOverAffinity variable determines whether the rule must be checked
    //for applicability on the server having affinity
    private boolean rulesOverAffinity=
    	Boolean.valueOf(
			System.getProperty("ODR_RulesOverAffinity","false")).
            booleanValue();

    // routing service
    /**
     * Rule manager
     */
    protected RuleMgr ruleMgr;

    // ODC variables
    private XDODCHelper odc;
    private ODCTree targetTree;
    
    //routing work class as mapped, before any default is applied
    ODCNode mappedRouteWorkClass;

    /**
     * Classifier for web application routing work class
     */
    private Classifier webRouteClassifier;
    
    /**
     * Classifier for web application SLA work class
     */
    private Classifier webSLAClassifier;
    
    /**
     * Classifier for Web Services application routing work class
     */
    private Classifier webServiceRouteClassifier;
    
    /**
     * Classifier for Web Services application SLA work class
     */
    private Classifier webServiceSLAClassifier;
    
    /**
     * Classification listener, which handles workclass/class mappings
     */
    private ClassificationListener classificationMgr;
    
    /**
     * Default routing work class for the GenericServerCluster application
     */
    private ODCNode defaultGSCWebRouteWorkClass = null;
    
    /**
     * Default SLA work class for the GenericServerCluster application
     */
    private ODCNode defaultGSCWebSLAWorkClass = null;
    
    private int classify_sc_key;
    private int prop_name_key = -1;
    
    /**
     * Constructor.
     */
    private HttpRequestClassification() throws RuntimeException {
        super();
        
        // Get and setup both the classifiers and the rule manager
        try {
            init();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } // End of try/catch
    }
    
    /**
     * Method to retrieve instance of the <code>HttpRequestClassification</code> object.
     */
    public static HttpRequestClassification getInstance() throws Exception 
    {
        if (instance==null)
        {
            instance = new HttpRequestClassification();
        }
        return instance;
    }
    
    /**
     * Method to initialize the classifiers and the rule manager.
     */
    private void init() throws Exception {
    	 if (TC.isEntryEnabled())
         {
         	Tr.entry(TC,"init");
         }
    	
        // Create instance of ODCHelper
        odc = XDODCHelper.getXdInstance();
        targetTree = TargetTree.getTree();
     
        // Intialize the classifiers once
        webRouteClassifier = Classifiers.HTTP_ROUTING;
        webSLAClassifier = Classifiers.HTTP_SLA;
        webServiceRouteClassifier = Classifiers.SOAP_ROUTING;
        webServiceSLAClassifier = Classifiers.SOAP_SLA;
        
        // Initialize the classification manager to get all WorkClass to TxClass mappings
        // to the classifiers
        classificationMgr = new ClassificationListener(targetTree);
        // get rule manager
        ruleMgr = OdrManagerFactory.getManager().getHttpInstance();
                
        if (TC.isEntryEnabled())
        {
        	Tr.exit(TC,"init");
        }
    }

    /**
     * Classification method.  Determines the route and SLA work classes, the
     * target cluster and the transaction class and places them into the
     * service context.
     *
     * @param serviceContext containing the classified work class.
     */
    public void classifyRequest(XDDWLMClientServiceContextImpl serviceContext) throws Exception {

    	classifyRequest(serviceContext, true);
    
    }
    
    /**
     * Classification method.  Determines the route and SLA work classes, the
     * target cluster and the transaction class and places them into the
     * service context.
     *
     * @param serviceContext containing the classified work class.
     * @param checkAffinity whether to get potential affinity cluster
     */
    public void classifyRequest(XDDWLMClientServiceContextImpl serviceContext,
    							boolean checkAffinity) throws Exception {

        if (TC.isEntryEnabled()) {
            Tr.entry(TC, "classifyRequest", new Object[] { serviceContext, Boolean.valueOf(checkAffinity) });
        } // End of if()

        HttpProxyServiceContext sc;
        HttpRequestMessage request;
        ODCNode rtClass;
        ODCNode slaClass;
        ODCNode txClass;
        ODCNode webservice = null;
        ODCNode uriNode = null;
        ODCNode tgtNode;
        Classifier routeClfr;
        Classifier slaClfr;

        // For performance, get the keys associated with the property names
        if (prop_name_key == -1)
        {
            WsMapFactory myWsMapFactory = HttpRequestClassificationFilter.getMyWsMapFactory();
            classify_sc_key = myWsMapFactory.getIndex("classify.status.code");
            prop_name_key = myWsMapFactory.getIndex("sticky.routing");
        }
        
        // Retrieve the DWLM service context
        sc = serviceContext.getHttpProxyServiceContext();

        // Retrieve the HTTP request from the service context
        request = sc.getRequest();
        
        try
        {
        	// Lock bookkeeping on the service context is paired with the finally block, so
        	// lockReleased is always called, including on the early returns and thrown exceptions
        	// below.
        	serviceContext.lockRequested
        				("HttpRequestClassification.classifyRequest");
            // The tree monitor is held for the whole classification so that the nodes read here
            // (URI, module, application, clusters, work classes) stay consistent with each other;
            // the nested synchronized blocks below re-enter the same monitor and add no extra
            // exclusion.
            synchronized (targetTree)
            {
            	serviceContext.lockObtained();
            	uriNode = serviceContext.getUriPatternNode();
            	
        		if (TC.isDebugEnabled())
        		{
        			Tr.debug(TC,"URI is "+uriNode);
        		}
        	
        		ODCNode app = null;
        		ODCNode module = null;

        		ODCNode cell = serviceContext.getCellNode();
        		boolean xd= cell.getBooleanProperty(odc.cellIsXD);
        		boolean webapps = cell.getBooleanProperty(odc.cellIsWebSphere);
        		   
        		// The application is taken from the URI node before refresh only to name it in the
        		// not-found message if the URI later disappears; app and module are reassigned
        		// from the refreshed node below.
        		app = uriNode.getParent().getParent();

        		String urlApp = app.getName();
        		
        		// refresh the uri node
        		synchronized(targetTree)
        		{
        			// The URI node captured at mapping time may be stale if the tree was rebuilt;
        			// refreshNode returns the current node, or null when it is gone, which
        			// triggers a remap of the request.
        			uriNode = targetTree.refreshNode(uriNode);
        			if(uriNode==null)
        			{
        				//obtain the uri, if changed from before
        				XDRequestMapperImpl mapper = (XDRequestMapperImpl)
        					DWLMClientFactory.getDWLMClient().getRequestMapper();
        				//remap request check app uninstall
        				mapper.mapRequest(request, serviceContext);
        				// re-obtain the uri node
        				uriNode = serviceContext.getUriPatternNode();
        				if (TC.isDebugEnabled())
        				{
        					Tr.debug(TC,"remapped uriNode="+uriNode);
        				}
        				// if still not found, app must have been uninstalled
        				if(uriNode==null)
        				{
        					serviceContext.setStatusCode(HttpConstants.STATUS_NOT_FOUND,
        							"application "+urlApp+" was uninstalled");
        					if (TC.isEntryEnabled())
        					{
        						Tr.exit(TC, "classifyRequest - app must have been uninstalled");
        					}
        					// Returning here leaves the 404 status on the context; no route,
        					// cluster or transaction class is set.
        					return;
        				}
        			}
        			module = uriNode.getParent();
        			app = module.getParent();
        			webservice = uriNode.getNode(odc.webService);
        		}
        		
        		if (webservice != null)
        		{
        			//
        			// WebServices Request
        			//
        			if (TC.isDebugEnabled()) Tr.debug(TC, "webservice="+webservice.getPath());
                	routeClfr= webServiceRouteClassifier;
                	slaClfr = webServiceSLAClassifier;
            		Map trProps = webservice.getTransientProperties();

                	rtClass =
                		(ODCNode)trProps.get(odc.webServiceRouteWorkClass.getName());
                	slaClass =
                		(ODCNode)trProps.get(odc.webServiceSLAWorkClass.getName());
            		if (TC.isDebugEnabled()) Tr.debug(TC,
            			"routeWorkClass="+rtClass+", slaWorkClass="+slaClass);
            		
            		// Called before the null checks so that the web service attributes (name, URI,
            		// operation map) are always put on the proxy context for SOAP requests,
            		// whatever the work class source.
            		mapSOAPOperation(uriNode, sc, request, module, webservice);

            		// Fallback order for the routing work class: transient property on the web
            		// service node, then the classification listener, then the application's
            		// "Default_SOAP_WC" child. The SLA class uses the same order.
            		if(rtClass==null)
            		{
            			rtClass = classificationMgr.getWebServicesRoutingWorkClass(app,sc);
            			if (rtClass==null)
            			{
            				rtClass = app.getNode(odc.webServiceRouteWorkClass, "Default_SOAP_WC");
            				if (TC.isDebugEnabled()) Tr.debug(TC,
            					"default webServiceRouteWorkClass="+rtClass+" for "+app);
            			}
            		}
            		if(slaClass==null)
            		{
            			slaClass = classificationMgr.getWebServicesSLAWorkClass(app,sc);
            			if (slaClass==null)
            			{
            				slaClass = app.getNode(odc.webServiceSLAWorkClass, "Default_SOAP_WC");
            				if (TC.isDebugEnabled()) Tr.debug(TC,
        						"default webServiceSLAWorkClass="+slaClass+" for "+app);
            			}
            		}
        		}
        		else
        		{
        			// A SOAPAction header without a matching web service node is classified as
        			// plain HTTP; the check only adds trace output.
        			if (request.containsHeader(HttpConstants.HDR_SOAPACTION))
        			{
        				if (TC.isDebugEnabled()) 
        					Tr.debug(TC, "SOAP request classified to HTTP");
        			}
                	routeClfr= webRouteClassifier;
                	slaClfr = webSLAClassifier;
                	rtClass =  classificationMgr.getRoutingWorkClass(module,request);
            		slaClass = classificationMgr.getSLAWorkClass(module,request);
        			if (TC.isDebugEnabled()) Tr.debug(TC,
        				"routeWorkClass="+rtClass+", slaWorkClass="+slaClass);
        		}

    			serviceContext.setRouteClassifier(routeClfr);
        		ODCNode appRootNode = app.getParent();
                
        		//
        		// The work class may not be defined if the application
        		// is used only to serve static Content or if an XD dep mgr
        		// has not yet received config data for an app.
        		//
        		mappedRouteWorkClass = rtClass;
        			
        		// fall back to the GSC default routing work class if still not found
        		if(rtClass==null)
        		{
        			// In an XD cell a missing routing work class is an error; only non-XD cells
        			// fall back to the generic server cluster default.
        			if(xd)
        			{
        				throw new Exception("no routing work class");
        			}
        			rtClass = getDefaultGSCWebRouteWorkClass();
        		}
        		if (TC.isDebugEnabled())
        			Tr.debug(TC, "routeWorkClass="+rtClass);
        		serviceContext.setRouteWorkClass(rtClass);
        		
        		ODCNode affinityCluster = null;
        		//
        		// fix affinity if target application updated
        		//
        		if (checkAffinity) {
        			// In a non-XD WebSphere cell a default work class means routing is not yet
        			// configured, so no classifier result is consulted and the target name is left
        			// untouched.
        			if (!xd && webapps && isDefaultWorkClass(rtClass.getName())) {
        				// not yet configured
        			}
        			else {
        				Object routeResult =
        					routeClfr.getResult(sc, rtClass);
        				if (routeResult!=null)
        				{
        					// 0 is a permit result
        					if (((ClassificationRoutingResult)routeResult).
        							getType() == 0)
        					{
        						String targetName =
        							((ClassificationRoutingResult)
        								routeResult).getPermitText();
        						serviceContext.setTargetName(targetName);
        					}
        				}
        			}

        			affinityCluster = HttpAffinityUtil.getAffinityCluster(
        					request, module, serviceContext); 

        			String targetApp = serviceContext.getFullAppName();
        			// Affinity can point at a newer edition of the same application; when it does,
        			// the request is moved to that edition's module so later steps use the right
        			// application without re-parsing the URI.
        			if (affinityCluster != null && targetApp != null) {
        				String currentRoot = OdcUtil.getModRoot(module);
        				if (TC.isDebugEnabled()) {
        					Tr.debug(TC,
        						"affinityModule: root of " + module.getPath() + 
        						" is " + currentRoot);
        				}

        				//if application from affinity has the same root as 
        				//the application from uri, but is the latest edition,
        				//use a URI from newer app to avoid re-parsing later.
        				synchronized(targetTree)
        				{
        					ODCNode theModuleNode = module;

        					ODCNode[] modules =
        						affinityCluster.getNodes(odc.webModule);
        					for (int i = 0; i < modules.length; i++) {
        						if (TC.isDebugEnabled()) {
        							Tr.debug(TC,
        								"affinityModule: check " + modules[i]);
        						}

        						
        						ODCNode moduleApp =
        							modules[i].getParent();
        						String affinityRoot = OdcUtil.getAppRoot(moduleApp);
        						// A module matches only when both the application root and the
        						// full application name from the context agree, e.g. root "shop"
        						// and name "shop-edition2".
        						if (currentRoot.equals(affinityRoot) &&
        								targetApp.equals(moduleApp.getName())) {
        							theModuleNode = modules[i];
        							if (TC.isDebugEnabled()) {
        								Tr.debug(TC, "affinityModule: found " +
        									theModuleNode.getPath());
        							}
        							break;
        						}
        					}
        					if (theModuleNode != module) {
        						if (TC.isDebugEnabled()) {
        							Tr.debug(TC,
        								"affinityModule: switch from " +
        								module.getPath() + " to " +
        								theModuleNode.getPath()
        							);
        						}
        						
        						// if uri not found in the new module use its first uri
        						// rather than no uri at all
        						ODCNode curri = serviceContext.getUriPatternNode();
        						if (curri != null) {
        							ODCNode newUriNode =
        								theModuleNode.getNode(odc.uri, curri.getName());
        						
        							// If the new module has no URI of the same name, its first URI
        							// is used so the context still holds a URI node; a module with
        							// no URIs leaves the old URI in place.
        							if (newUriNode == null) {
        								ODCNode[] uris=
        									theModuleNode.getNodes(odc.uri);
        								if (uris.length > 0) {
        									newUriNode = uris[0];//first uri in module
        								}
        							} // End of if()
        							if (newUriNode != null) { 
        								if (TC.isDebugEnabled()) {
        									Tr.debug(TC, "affinityModule: set URI to " + newUriNode.getPath());
        								}
        								serviceContext.setODCNode(newUriNode,false);
        							} // end if
        						}

        						serviceContext.setModuleNode(theModuleNode);
        						serviceContext.setApplicationNode(theModuleNode.getParent());
        						module=theModuleNode;
        						app = module.getParent();
        						//re-do sla class using possibly new app
        						if (webservice!=null)
        						{
        							if (TC.isDebugEnabled()) Tr.debug(TC, "webservice="+webservice.getPath());
        							slaClass =
        								(ODCNode)webservice.getTransientProperties().get(odc.webServiceSLAWorkClass.getName());
        							if (TC.isDebugEnabled()) Tr.debug(TC,
        								"Using app="+app.getPath()+", slaWorkClass="+slaClass);
        							mapSOAPOperation(uriNode, sc, request, module, webservice);
        							if(slaClass==null)
        							{
        								slaClass =
        									classificationMgr.getWebServicesSLAWorkClass(app, sc);
        								if(slaClass==null)
        								{
        									slaClass = app.getNode(odc.webServiceSLAWorkClass, "Default_SOAP_WC");
        									if (TC.isDebugEnabled()) Tr.debug(TC,
        										"default webServiceSLAWorkClass="+slaClass+" for "+app);

        								}

        							}

        						}
        						else
        						{
        							slaClass = classificationMgr.getSLAWorkClass(module,request);
        							if (TC.isDebugEnabled()) Tr.debug(TC,
        								"Using app="+app.getPath()+", slaWorkClass="+slaClass);
        						}
        					}
        					else
        					{
        						if (TC.isDebugEnabled()) {
        							Tr.debug(TC,
        								"affinityModule: no switch from " +
        								theModuleNode.getPath()
        							);
        						}
        					}
        				}
        			}
        		}
        		//
        		// now find the target cluster of this rule
        		//
        		ODCNode[] clusterNodes = null;
            	// Rules are evaluated only when there is no affinity cluster, or when the
            	// ODR_RulesOverAffinity system property makes rules win; otherwise the affinity
            	// cluster is used as is.
            	if(affinityCluster ==null || rulesOverAffinity )
            	{
            		if (!xd && webapps && isDefaultWorkClass(rtClass.getName()))
            		{
            			// not yet configured
            			serviceContext.setTargetName(app.getName());
            		}
            		else
            		{
            			RouteAction routeAction = serviceContext.getRouteAction();
            			if (TC.isDebugEnabled()) Tr.debug(TC, "route action is "+routeAction);
            			if(routeAction != null)
            			{
            				if (TC.isDebugEnabled()) Tr.debug(TC, "route action type is "+routeAction.getType());
            				// Route action types: 0 permit, 1 reject, 2 redirect. Reject and
            				// redirect return at once without setting a cluster or transaction
            				// class.
            				switch(routeAction.getType())
            				{
            				case 0: // permit
            					if (routeAction.isSticky())
    							{
    								// A sticky permit scopes stickiness to the module context
    								// root; a module without one uses "/".
    								String stickyRoutingDomain = (String)module.getProperty(odc.webModuleContextRoot);
    								if (stickyRoutingDomain == null) {
    									stickyRoutingDomain = "/";
    								}
    								if (TC.isDebugEnabled()) Tr.debug(TC, "stickyRoutingDomain="+stickyRoutingDomain);
    								sc.setAttribute(prop_name_key, stickyRoutingDomain);
    							}
            					serviceContext.setMaintenanceMode(routeAction.isMaintMode());
            					// set so we can get the rule action
            					serviceContext.setRouteAction(routeAction);
            					clusterNodes = module.getNodes(odc.cluster);
            					if (clusterNodes.length == 0)
            					{
            						throw new Exception("web module '"+module.getPath()+"' has no cluster");
            					}
            					break;
            				case 1: // reject
            					StatusCodes statusCode = routeAction.getStatusCode();
                    			serviceContext.setStatusCode(statusCode, "ODR rejection routing rule was matched");
                            	if (TC.isEntryEnabled()) Tr.exit(TC, "classifyRequest",
                            		statusCode);
                            	// final
                            	return;
            				case 2: // redirect, handled downstream
            					String url = routeAction.getRedirectURL();
                    			sc.setAttribute("redirect.url", url);
                            	return;
            				default:
            					throw new IllegalStateException("invalid action type: "+
            						routeAction.getType());
            				}
            			}
            			else
            			{

            				Object routeResult =
            					routeClfr.getResult(sc, rtClass);
            				// A missing classifier result means neither a rule nor a default
            				// action exists; this is treated as a configuration error, not as a
            				// rejection.
            				if (routeResult == null)
            				{
            					// no target found and no default action.
            					if (TC.isEntryEnabled()) Tr.exit(TC, "classifyRequest",
            						"no rule was matched by classifier.");
            					// final condition
            					throw new IllegalStateException("no rule matched and no default action was found");
            				}
            				switch(((ClassificationRoutingResult)routeResult).
            						getType())
            				{
            				case 0: // permit
            				{
            					String targetName;
            					serviceContext.setTargetName(((ClassificationRoutingResult)routeResult).getPermitText());
            					if (((ClassificationRoutingResult)routeResult).isStickyPermit())
            					{
            						String stickyRoutingDomain = (String)module.getProperty(odc.webModuleContextRoot);
            						if (stickyRoutingDomain == null) {
            							stickyRoutingDomain = "/";
            						}
            						if (TC.isDebugEnabled()) Tr.debug(TC, "stickyRoutingDomain="+stickyRoutingDomain);
            						sc.setAttribute(prop_name_key, stickyRoutingDomain);
            					}

            					serviceContext.setMaintenanceMode(((ClassificationRoutingResult)routeResult).isMaintenanceMode());

            					//
            					// resolve the name of the target action (app revision).
            					if (TC.isDebugEnabled()) Tr.debug(TC, "classifyRequest() fullAppName="+serviceContext.getFullAppName());
            					// An application that is neither WebSphere nor middleware is a
            					// generic server cluster; the permit text is then the cluster
            					// name, looked up directly under the application root.
            					if (!app.getBooleanProperty(odc.appIsWebSphere) &&
            							!app.getBooleanProperty(odc.appIsMiddleWare))
            					{
            						targetName = serviceContext.getTargetName();
            						if (TC.isDebugEnabled()) Tr.debug(TC, "target GSC="+targetName);
            						ODCNode targetCluster = appRootNode.getChild(odc.cluster, targetName);
            						if (targetCluster == null)
            						{
            							throw new Exception("generic server cluster '"+
            								targetName+"' was not found");
            						}
            						serviceContext.setClusterBound(true);
            						clusterNodes = new ODCNode[]{targetCluster};
            						// done with this case.
            					}
            					else
            					{
            						targetName = serviceContext.getFullAppName();
            						if (TC.isDebugEnabled()) Tr.debug(TC, 
            							"WAS app, currentApp='"+app.getName()+
            							"', fullAppName='"+targetName+"'");

            						// The rule may name a different edition than the one mapped
            						// from the URI; that edition must be installed and must match
            						// the request URL, or the request ends with 404.
            						if (!targetName.equals(app.getName()))
            						{
            							//
            							// the application from routing rule is of a different
            							// level than the one local-dispatched from the uri.
            							// See if it exists by searching for the application again
            							if (TC.isDebugEnabled()) Tr.debug(TC,
            								"search for app '"+targetName+"'");
            							ODCNode targetApp = appRootNode.getNode(odc.application, targetName);

        								if (targetApp == null)
        								{
        									// routing rule for an application that is not installed
                                			serviceContext.setStatusCode(
                                				HttpConstants.STATUS_NOT_FOUND, 
                                				 "routing rule refers to a non-existent " +
                                				 "application edition: " + targetName );
                                    		if (TC.isEntryEnabled()) Tr.exit(TC, "doFilter - application '"+targetName+"' was not found");
                                    		return;
        								}

        								// find the uriPattern that matches the old uri but new app edition
        								ODCNode newApp = appMatch(targetApp, serviceContext);
        								if(newApp==null)
        								{
        									serviceContext.setStatusCode(
        										HttpConstants.STATUS_NOT_FOUND,
        										"no URL match for application "+
        										targetName);
        									if (TC.isEntryEnabled()) Tr.exit(TC, "doFilter - no URL match for app "+app);
        									return;
        								}
        								serviceContext.setODCNode(newApp,false);
        								module = newApp.getParent();
        								serviceContext.setModuleNode(module);
        								serviceContext.setApplicationNode(targetApp);

            							//re-do sla class using possibly new app
            							if (webservice!=null)
            							{
            								if (TC.isDebugEnabled()) Tr.debug(TC, "webservice="+webservice.getPath());
            								slaClass =
            									(ODCNode)webservice.getTransientProperties().get(odc.webServiceSLAWorkClass.getName());
            								if (TC.isDebugEnabled()) Tr.debug(TC,
            									"Using app="+targetApp.getPath()+", slaWorkClass="+slaClass);
            								// The original URI is passed here with the new
            								// edition's module, so the SOAP operation key still
            								// uses the first-mapped URI name.
            								mapSOAPOperation(uriNode, sc, request, module, webservice);
            								if(slaClass==null)
            								{
            									slaClass =
            										classificationMgr.getWebServicesSLAWorkClass(targetApp, sc);
            									if(slaClass==null)
            									{
            										slaClass = targetApp.getNode(odc.webServiceSLAWorkClass, "Default_SOAP_WC");
            										if (TC.isDebugEnabled()) Tr.debug(TC,
            											"default webServiceSLAWorkClass="+slaClass+" for "+targetApp);

            									}

            								}

            							}
            							else
            							{
            								slaClass = classificationMgr.getSLAWorkClass(module,request);
            								if (TC.isDebugEnabled()) Tr.debug(TC,
            									"Using app="+targetApp.getPath()+", slaWorkClass="+slaClass);
            							}
            						}

        								
        							// target cluster is in local node app root
        							clusterNodes = module.getNodes(odc.cluster);
        							if (clusterNodes.length == 0)
        							{
        								throw new Exception("web module '"+module.getPath()+"' has no cluster");
        							}
            					}
            					break;

            				}

            				case 1: // reject
            				{
            					int rc =((ClassificationRoutingResult)routeResult).getRejectErrorCode();
            					// Reject codes with no known status are wrapped in a new custom
            					// status code, so any integer from the rule can be returned.
            					StatusCodes statusCode = StatusCodes.getByOrdinal(rc);
            					if (statusCode==null)
            					{
            						if (TC.isDebugEnabled()) Tr.debug(TC, "Creating new StatusCode "+rc);
            						statusCode = new StatusCodes(rc,"Custom status code ("+rc+")",true);
            					}
                    			serviceContext.setStatusCode(statusCode,
                    					"application reject routing rule was matched");
                            	if (TC.isEntryEnabled()) Tr.exit(TC, "classifyRequest -"+
                            			" errCode="+statusCode);
                            	//final
                            	return;
            				}
            				case 2: // redirect, handled downstream
                    			String url =((ClassificationRoutingResult)routeResult).getRedirectURL();
                    			sc.setAttribute("redirect.url", url);
                            	return;
            				default:
            					throw new IllegalStateException("invalid action type: "+
            							((ClassificationRoutingResult)routeResult).getType());
            				}
            			}
            		}
            	} // end of if affinity cluster == null || rulesOverAffinity 

        		//
        		// first check to see if the rule cluster conincides
        		// with the affinity cluster, and if so keep the affinity.
        		//
        		if( affinityCluster != null && clusterNodes != null)
        		{
        			if (TC.isDebugEnabled())
        			{
        				Tr.debug(TC, "rulesOverAffinityCheck: affinityCluster="+affinityCluster);
        			}
        			boolean needToDisrupt = true;
        			for(int i=0; i<clusterNodes.length; i++)
        			{
        				if (TC.isDebugEnabled())
        				{
        					Tr.debug(TC, "checking rulesCluster: "+clusterNodes [i] );
        				}
        				if(affinityCluster == clusterNodes[i])
        				{
        					//no need to break the affinity, since we're sticking to same cluster
        					needToDisrupt = false;
        					if (TC.isDebugEnabled())
        					{
        						Tr.debug(TC, "rulesOverAffinity: not breaking affinity");
        					}
        					break;
        				}
        			}
                	
        			if(needToDisrupt)
        			{
        				if (TC.isDebugEnabled())
        				{
        					Tr.debug(TC, "rulesOverAffinity: breaking affinity to "+serviceContext.getAffinityTargetServer());
        				}
        				
        				//invalidate affinity so to not make affinity happen
        				serviceContext.breakAffinity(null, null,
        						"rules take precedence over affinity; break affinity to "+serviceContext.getAffinityTargetServer());
        				// Clearing the affinity target server as well as breaking affinity keeps
        				// later stages from routing to the old server.
        				serviceContext.setAffinityTargetServer(null);
        				tgtNode = clusterNodes[0];
        			}
        			else
        			{
        				tgtNode = affinityCluster ;
        			}
        		}
        		else if ( affinityCluster != null ) {
        			//use affinity cluster
        			tgtNode = affinityCluster;
        		} // end of if (affinitynode ==null)
        		else if ( clusterNodes !=null ) {
        			// use cluster from rules evaluation
        			tgtNode = clusterNodes[0];
        			if (TC.isDebugEnabled()) Tr.debug(TC,
    					"rulesCluster="+tgtNode+", clusterCount="+clusterNodes.length);
        		} 
        		else {
        			// Reached when rules ran but set no clusters (the not-configured default work
        			// class case); the cluster node is then null, and setClusterType leaves the
        			// resource policy unchanged.
        			tgtNode = null;
        		}
        		//set the target cluster info;
        		// all classes need this for aff handling      
        		serviceContext.setClusterNode(tgtNode);
        		postRouteDebugInfo(sc,
        			rtClass, module,
        			tgtNode);

        		//the server type of the target cluster determines whether it is managed
        		setClusterType(sc, tgtNode);

        		// 
        		// determine the SLA target
        		//
        		txClass=null;

        		// A rule-level SLA action takes precedence over the SLA classifier; only without
        		// one is the SLA work class (or the generic server cluster default in non-XD
        		// cells) classified.
        		SlaAction slaAction = ruleMgr.getHttpSlaAction(serviceContext);
    			if (TC.isDebugEnabled()) Tr.debug(TC, "sla action is "+slaAction);
        		if (slaAction != null)
        		{                         
        			serviceContext.setSlaAction(slaAction);
        			txClass = slaAction.getTransactionClassNode();

        		}
        		else
        		{
        			if(slaClass==null)
        			{
        				if(xd)
        				{
        					throw new Exception("no SLA work class");
        				}     
        				slaClass = getDefaultGSCWebSLAWorkClass();
        			}
        			Object slaResult = slaClfr.getResult(sc, slaClass);
        			// The SLA result is cast without a null check, so a classifier returning null
        			// here raises a NullPointerException.
        			txClass = (ODCNode)((ClassificationSLAResult)slaResult).getTransactionClassNode();

        		}
        			
        		if(txClass==null)
        		{
        			throw new Exception("null target action; no transaction class name");
        		}
        		
        		// set target action revision.
        		serviceContext.setTransactionClassNode(txClass);
        		// On z/OS the transaction class name is also passed on in the "$WSTC" request
        		// header.
        		if (XDPlatformHelper.isZOS())
        			request.setHeader("$WSTC", txClass.getName());
        		
            	if (TC.isDebugEnabled())
            	{
            		Tr.debug(TC,"classification cluster results:  "+tgtNode);
            		Tr.debug(TC,"classification txclass results:  "+txClass);
            	}
 
        	} // targetTree

        }
        finally
        {
        	serviceContext.lockReleased();
        }
        
        if (TC.isEntryEnabled()) Tr.exit(TC, "classifyRequest - sc=" + sc);
    }
    
    /**
     * Find the URI pattern node of the given application that matches the request.
     *
     * @return matching URI pattern node, or <code>null</code> if none matches.
     */
    public ODCNode appMatch(ODCNode app, XDDWLMClientServiceContextImpl ctx)
    	throws Exception {
    	if (TC.isEntryEnabled())
    	{
    		Tr.entry(TC, "appMatch - app="+app+", ctx="+ctx);
    	}
    	Properties trProps = app.getTransientProperties();
    	XDURLMatcher appUrlMatcher =
    		(XDURLMatcher) trProps.get("AppUrlMatcher");
    	
    	// The cache check is outside the lock, so two threads may both build a matcher; the last
    	// one stored wins, with equal content.
    	if (appUrlMatcher==null)
   		{
    		synchronized(TargetTree.getTree())
    		{	
    			if (TC.isDebugEnabled())
    			{
    				Tr.debug(TC,"build XDURLMatcher");
    			}
    			
    			appUrlMatcher=new XDURLMatcher();
    			Map vhostMap=new HashMap();
    			ODCNode[] wms = app.getNodes(odc.webModule);
    			for (int ii=0; ii<wms.length; ++ii)
    			{
        			Boolean wmEnabled =
        				(Boolean)wms[ii].getProperty(odc.webModuleRoutingEnabled);
        			if (TC.isDebugEnabled())
        			{
        				Tr.debug(TC, "wm="+wms[ii]+", enabled="+wmEnabled);
        			} // End of if()
        			if (wmEnabled == null || wmEnabled.booleanValue())
        			{
        				ODCNode vhg=wms[ii].getNode(odc.vhostGroup);
        				if (TC.isDebugEnabled())
        				{
        					Tr.debug(TC,"vhg="+vhg);
        				}
        				if (vhg!=null)
        				{
        					XDVHostMatcher vhostMatcher=(XDVHostMatcher)vhostMap.get(vhg.getPath());
        					if (vhostMatcher==null)
        					{
        						if (TC.isDebugEnabled())
        						{
        							Tr.debug(TC,"build vhostMatcher");
        						}
        						vhostMatcher=new XDVHostMatcher(vhg.getPath());
        						ODCNode[] vhosts=vhg.getNodes(odc.vhost);
        						for (int jj=0; jj<vhosts.length; ++jj)
        						{
        							vhostMatcher.put((String)vhosts[jj].getProperty(odc.vhostHost),
        									vhosts[jj].getIntProperty(odc.vhostPort));
        						} // for
        						vhostMap.put(vhg.getPath(),vhostMatcher);
        						appUrlMatcher.addVHostMatcher(vhostMatcher);
        					}
        					String ctxRoot=(String)wms[ii].getProperty(odc.webModuleContextRoot);
        					if (TC.isDebugEnabled())
        					{
        						Tr.debug(TC,"ctxRoot="+ctxRoot);
        					}
        					// A missing context root is treated as empty, so the pattern is just
        					// the URI name.
        					if (ctxRoot==null) ctxRoot="";
        					com.ibm.ws.classify.XDURIMatcher uriMatcher=
        						vhostMatcher.getURIMatcher();
        					ODCNode[] uris=wms[ii].getNodes(odc.uri);
        					for (int jj=0; jj<uris.length; ++jj)
        					{
        						String pattern=ctxRoot+uris[jj].getName();
        						if (TC.isDebugEnabled())
        						{
        							Tr.debug(TC,"pattern="+pattern);
        						}
        						uriMatcher.put(pattern, uris[jj]);
        					} // for
        				}
        			}
    			} // for
    			trProps.put("AppUrlMatcher", appUrlMatcher);
    		} // synchronized
    	} // no matcher

		HttpRequestMessage request = ctx.getHttpProxyServiceContext().getRequest();
		ODCNode uriNode;
		uriNode = (ODCNode)appUrlMatcher.match(request.getVirtualHost(), ctx.getPort(), request.getRequestURI());

    	if (uriNode == null)
    	{
    		// On no match the matcher is traced for diagnosis; the caller turns null into a 404.
    		ctx.traceUrlMatcher(appUrlMatcher);
    		if (TC.isDebugEnabled())
    		{
    			StringBuffer appUrlMatcherString = new StringBuffer();
    			appUrlMatcher.addInfo(appUrlMatcherString);
    			Tr.debug(TC,"UrlMatcher:",appUrlMatcherString.toString());
    		} // End of if()
    	}
		if (TC.isEntryEnabled())
		{
			Tr.exit(TC, "appMatch - uriNode="+uriNode);
		}
    	return uriNode;
	}
                
    /**
     * Retrieve TxClassNode from TxClassName.
     *
     * @return TxClassNode.
     */
    private ODCNode getTxClassNode(ODCNode uriPattern, String txClassName) throws Exception 
    {
  	
    	if (TC.isEntryEnabled())
    	{
    		Tr.entry(TC, "getTxClassNode", new Object[] { uriPattern, txClassName } );
    	}
    	synchronized (targetTree)
    	{
    		ODCNode uriNode = targetTree.refreshNode(uriPattern);
    		if(uriNode==null)
    		{	
    			if (TC.isEntryEnabled())
    			{
    				Tr.exit(TC, "getTxClassNode", "uri refresh failed");
    			}
    			return null;
    		}

    		ODCNode tgt = uriNode.getParent();
    		while (tgt != null)
    		{
    			if (tgt.is(odc.cell)) break;
    			tgt = tgt.getParent();
    		} // end while

    		if (tgt == null)
    		{
    			if (TC.isEntryEnabled())
    			{
    				Tr.exit(TC, "getTxClassNode", "cell not found");
    			}
    			return null;
    		}

    		ODCNode txClassNode = tgt.getNode(odc.txcls, txClassName);
    		if (TC.isEntryEnabled())
    		{
    			Tr.exit(TC, "getTxClassNode", txClassNode);
    		}
    		return txClassNode;
    	}

    }

    /**
     * Posts debug info about the routing of this request
     * @param sc
     * @param workClass
     * @param mod
     * @param cluster
     */
    private void postRouteDebugInfo (
    		HttpProxyServiceContext sc,
    		ODCNode workClass,
    		ODCNode mod,
    		ODCNode cluster){
    	
    	//remote request context valid?
    	RoutingDebugRequestContext rdRequestContext = RoutingDebugRequestContextManager.getMatchRequestContext(sc.getRequest());
    	// Debug output is appended only for a matching routing debug request with a level above
    	// zero.
    	int debugLevel = -1;
    	if (rdRequestContext!=null){
    		//post request context debug-level to service context so the parsers know they
    		//should do work for this request context
    		sc.setAttribute("routing.debug-level",rdRequestContext.getDebugLevelName());
    		debugLevel = rdRequestContext.getDebugLevel();
    		if (TC.isDebugEnabled()){
    			Tr.debug(TC, "debugLevel=" + debugLevel);
    		}
    		//post debug info
    		if(debugLevel>0){
    			sc.getDebugBuffer().append(extractData(workClass,mod,cluster));
    		}
    	}
    }
    
    /**
     * Any failure while formatting is swallowed and the partial text built so far is returned, so
     * debug output never fails a request.
     */
    private String extractData(ODCNode workClass, ODCNode mod, ODCNode cluster){
    	StringBuffer sb = new StringBuffer();
    	sb.append("\n");
    	ODCNode[] nodes = null;
    	try {
			ODCNode app = mod.getParent();
    		sb.append("workclass=").append(workClass.getPath()).append("\n");	
    		sb.append("application=").append(app.getName()).append(" web module=").append(mod.getName()).append("  state=").append((Object)app.getProperty(odc.appState)).append("\n");
    		if(cluster!=null){
    			sb.append("target cluster=").append(cluster.getName()).append("\n");
    			ODCNode[]  servers = cluster.getNodes(odc.server);
    			for(int i=0;i<servers.length;i++){
    				sb.append("\tserver=").append(servers[i].getName()).append(" state=").append((Object)servers[i].getProperty(odc.serverState)).append("\n");
    			}
    		} else{
    			sb.append("target cluster=").append("null\n");
    		}
    		sb.append("Rules:").append("\n");
    		nodes = workClass.getNodes(odc.rule);
    		String expression;
    		String action;
    		for(int i=0;i<nodes.length;i++){
    			expression = (String)nodes[i].getProperty(odc.ruleExpression);
    			action = (String)nodes[i].getProperty(odc.ruleAction);
    			sb.append("\t").append("Expression=").append(expression);
    			sb.append(" Action=").append(action).append("\n");
    		}
    	} catch(Exception ex){
    		
    	}
    	return sb.toString();
    }
    
    /**
     * get default routing work class for GSC app
     *
     * @return routing work class ODC node for GSC default route work class
     */
    private ODCNode getDefaultGSCWebRouteWorkClass() throws Exception {
    	if (defaultGSCWebRouteWorkClass == null)
    	{
    		ODCNode gscApp = getGSCApp();
    		if (gscApp != null)
    		{
    			ODCNode[] webRouteWorkClasses = gscApp.getChildren(odc.webRouteWorkClass);

    			if (webRouteWorkClasses != null)
    			{
    				for (int i=0; i<webRouteWorkClasses.length; i++)
    				{
    					if (TC.isDebugEnabled())
    						Tr.debug(TC, "getDefaultGSCWebRouteWorkClass() wc="+webRouteWorkClasses[i]);
    					if ((webRouteWorkClasses[i] != null) &&
    							isDefaultWorkClass(webRouteWorkClasses[i].getName()))
    					{
    						defaultGSCWebRouteWorkClass = webRouteWorkClasses[i];
    						break;
    					}
    				}
    			}
    		}
    	}
    	if (TC.isDebugEnabled())
			Tr.debug(TC, "getDefaultGSCWebRouteWorkClass() gscApp webrouteWC="+defaultGSCWebRouteWorkClass);
    	return defaultGSCWebRouteWorkClass;
    }


    /**
     * get default SLA work class for GSC app
     *
     * @return SLA work class ODC node for GSC Default SLA work class
     */
    private ODCNode getDefaultGSCWebSLAWorkClass() throws Exception {
    	if (defaultGSCWebSLAWorkClass == null)
    	{
    		ODCNode gscApp = getGSCApp();
    		if (gscApp != null)
    		{
    			ODCNode[] webSLAWorkClasses = gscApp.getChildren(odc.webSLAWorkClass);

    			if (webSLAWorkClasses != null)
    			{
    				for (int i=0; i<webSLAWorkClasses.length; i++)
    				{
    					if (TC.isDebugEnabled())
    						Tr.debug(TC, "getDefaultGSCWebSLAWorkClass() wc="+webSLAWorkClasses[i]);
    					if ((webSLAWorkClasses[i] != null) &&
    							isDefaultWorkClass(webSLAWorkClasses[i].getName()))
    					{
    						defaultGSCWebSLAWorkClass = webSLAWorkClasses[i];
    						break;
    					}
    				}
    			}
    		}
    	}
    	if (TC.isDebugEnabled())
			Tr.debug(TC, "getDefaultGSCWebSLAWorkClass() gscApp webSLAWC="+defaultGSCWebSLAWorkClass);
    	return defaultGSCWebSLAWorkClass;
    }


    /**
     * Is the WorkClass name provided the default for the application?
     *
     * @param name WorkClass name
     * @return <code>true</code> if name is default; else, <code>false</code>.
     */
    private boolean isDefaultWorkClass(String name) {
        // Default work classes are recognised by name, e.g. "Default_HTTP_WC" and
        // "Default_SOAP_WC"; a null name throws.
        boolean result = name.startsWith("Default_") && name.endsWith("_WC");
        if (TC.isDebugEnabled()) Tr.debug(TC,
        	"isDefault: name="+name+", result="+result);
        return result;
    }
    
    private boolean mapSOAPOperation(ODCNode uriPattern,
    							     HttpProxyServiceContext serviceContext,
    							     HttpRequestMessage request,
    							     ODCNode module,
    							     ODCNode webService)
    		throws Exception {
        ODCNode operation = null;
        String soapAction = stripQuotes(request.getHeaderAsString(HttpConstants.HDR_SOAPACTION));

        String key = uriPattern.getName() + ":" + soapAction;

        if (TC.isDebugEnabled()) Tr.debug(TC, "key="+key);

        HashMap opNdeMap = (HashMap)module.getTransientProperties()
        		.get("URISOAPAction2OperationNodeMap");

        if(opNdeMap != null)
        {
        	ODCNode opNode =(ODCNode) opNdeMap.get(key);

        	operation = targetTree.refreshNode(opNode);
        }

        if (TC.isDebugEnabled()) Tr.debug(TC, "classifyRequest",
        	"operationNode="+operation+", uriNode="+uriPattern+",serviceNode="+webService);

        serviceContext.setAttribute("webServiceName",webService.getName());

        if(operation == null)
        {
            serviceContext.setAttribute("webServicesURI","/"+webService.getName()+"/*");
            serviceContext.setAttribute("SOAPAction2OperationNameMap", emptyMap);
            return false;
        }else{  
            serviceContext.setAttribute("SOAPAction2OperationNameMap", webService.getTransientProperties().get("SOAPAction2OperationNameMap"));               
        }

        serviceContext.setAttribute("webServicesURI","/"+webService.getName()+"/"+operation.getName());
        return true;
    }

    
    /**
     * Get the ODC object for the GenericServerCluster application
     *
     * @return The ODC App object for the GenericServerCluster.
     * @exception Exception 
     */
    private ODCNode getGSCApp() throws Exception {

       // Create the GSC application name
       String appName = TargetTree.getMyNode().getName()+ "/" + TargetTree.getMyServer().getName() + "/" + "GenericApplication";
       ODCNode cell = TargetTree.getMyCell();
       ODCNode tmpApp = cell.getChild(odc.application, appName);

       if (TC.isEntryEnabled()) Tr.exit(TC, "getGSCApp() "+appName+" GenericApp="+tmpApp);
       return tmpApp;
    }

    /**
     * Mark the resource policy as managed when the first server of the target
     * cluster is an application server or deployment manager, otherwise as unmanaged.
     *
     *@param clusterContext  the HTTP service context
     *@param clusterNode  Node of cluster to be connected to
     */
    private void setClusterType(HttpProxyServiceContext clusterContext, ODCNode clusterNode)
    throws Exception {
        ODCNode serverB = null;
        if (clusterNode != null) {
            ODCNode[] cServers = clusterNode.getNodes(odc.server);
            // Only the first server decides the type; a missing type property throws a
            // NullPointerException.
            if (cServers != null && cServers.length > 0) {
                // look at product info of first server in cluster to determine cluster type
                serverB = cServers[0];
                String clusterType = (String)serverB.getProperty(odc.serverType); 
                if (clusterType.equals("APPLICATION_SERVER") || clusterType.equals("DEPLOYMENT_MANAGER")) {
                    clusterContext.getResourcePolicy().setManaged(true);
                } else {
                    clusterContext.getResourcePolicy().setManaged(false);
            
                }
            }
        }
     }

    /**
     * Remove opening or closing quotation marks surrounding the
     * value of the SOAPAction header value, if any.
     * 
     * @param sA SOAPAction
     * @return SOAPAction without quotes.
     */
	private String stripQuotes(String sA) {
	   String result;
	   if (TC.isDebugEnabled()) Tr.debug(TC, "stripQuotes from '"+sA+"'");
	   if (sA == null)
	   {
		   return null;
	   } else {
		   int sz = sA.length();
		   // Quotes are removed independently at each end, so "\"abc" gives "abc" and a lone quote
		   // gives an empty string.
		   if (sz > 1) {
			   if (sA.charAt(0) == '"') {
				   if (sA.charAt(sz-1) == '"') {
					   result = sA.substring(1,sz-1);
				   } else {
					   result = sA.substring(1);
				   }
			   }
			   else if (sA.charAt(sz-1) == '"') {
				   result = sA.substring(0,sz-1);
			   } else {
				   result = sA; // no quotes
			   }
		   } else if (sz == 1) {
			   if (sA.charAt(0) == '"') {
				   result = ""; // quotes removed
			   } else {
				   result = sA; // no quotes
			   }
		   }
		   else
		   {
			   result = "";
		   }
	   }
	   if (TC.isDebugEnabled()) Tr.debug(TC, "stripQuotes from '"+sA+"' equals '"+result+"'");
	   return result;
   }  
}
