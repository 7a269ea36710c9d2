package com.ibm.ws.classify;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.dwlm.client.URIMatcherImpl;
import com.ibm.ws.expr.RulesImpl;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.dwlm.client.URIMatcher;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * ClassificationListener consumes ODC events from targetTree to keep track of
 * the cached URIMatcher Traditional classification:
 *	   odc://Cell/{cell}/Application/{app}/WebRouteWorkClass/{wc}/Rule/1/.../Rule/{n}
 *	   odc://Cell/{cell}/Application/{app}/WebSLAWorkClass/{wc}/Rule/1/.../Rule/{n}
 * Web Services classification:
 *     odc://Cell/{cell}/Application/{app}/WebServiceRouteWorkClass/{wc}/WebServiceOperation/{uri}
 *     odc://Cell/{cell}/Application/{app}/WebServiceSLAWorkClass/{wc}/WebServiceOperation/{uri}
 */
public class ClassificationListener implements ODCListener {

	/**
	 * WebSphere RAS tracing variable
	 */
	static protected final TraceComponent tc =
		Tr.register(
			ClassificationListener.class,
			"Classify",
			"com.ibm.ws.classify.nls.Messages");

	/**
	 * ODCHelper
	 */
	protected final ODCHelper odc;

	/**
	 * odc tree go be monitored
	 */
	protected final ODCTree targetTree;

	/**
	 * constant for getting event notification
	 */
	protected final ODCEventType[] interestEvents;

	/**
	 * constant variable buffered for faster access
	 */
	protected final ODCEdgeType webModule2WebService;
	protected final ODCEdgeType webSLAWorkClass2Uri;
	protected final ODCEdgeType webRouteWorkClass2Uri;
	protected final ODCNodeType[] wcTypes;

	/**
	 * proxy/routing loop protection 
	 */
	protected Set myRoutingApps = new HashSet();

	/**
	 * transient property key of the cached SLA URIMatcher
	 */
	static public final String SLA_URI_MATCHER =
		"SLA_URI_MATCHER";
	/**
	 * constants for support of Web Services Routing/SLA filters
	 */
	static public final String WEBSERVICES_SLA_URI_WORKCLASS =
		"WEBSERVICES_SLA_URI_WORKCLASS";
	static public final String WEBSERVICES_SLA_URI_MATCHER =
		"WEBSERVICES_SLA_URI_MATCHER";
	
	/**
	 * transient property key of the cached routing URIMatcher
	 */
	static public final String ROUTING_URI_MATCHER =
		"ROUTING_URI_MATCHER";
	/**
	 * constants for support of Web Services Routing/SLA filters
	 */
	static public final String WEBSERVICES_ROUTING_URI_WORKCLASS =
		"WEBSERVICES_ROUTING_URI_WORKCLASS";
	static public final String WEBSERVICES_ROUTING_URI_MATCHER =
		"WEBSERVICES_ROUTING_URI_MATCHER";
		

	/**
	 * language and rules built for the last added work class
	 */
	protected Language language = null;
	protected RulesImpl rules = null;

	/**
	 * keep khe last generation number, since there might be multiple events
	 * (for each http proxy change) with the same generation number associated
	 * with them
	 */
	protected long lastGenerationNumber = -1L;

	static private final String WEBMODULE = "/webModule/";

	/**
	 * init trees, and start event notifications
	 */
	public ClassificationListener(ODCTree targetTree) throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "constructor");
		}

		// init fields
		odc = ODCHelper.getInstance();
		this.targetTree = targetTree;
		webModule2WebService =
			odc.mgr.findEdgeType(odc.webModule, odc.webService);
		webSLAWorkClass2Uri =
			odc.mgr.findEdgeType(odc.webSLAWorkClass, odc.uri);
		webRouteWorkClass2Uri =
			odc.mgr.findEdgeType(odc.webRouteWorkClass, odc.uri);
		interestEvents =
			new ODCEventType[] {
				odc.webRouteWorkClass,
				odc.webSLAWorkClass,
				// Web Services SLA/Routing workclass support
				odc.webServiceRouteWorkClass,
				odc.webServiceSLAWorkClass,
				odc.rule,
				webModule2WebService,
				webSLAWorkClass2Uri,
				webRouteWorkClass2Uri,
				odc.ruleExpression,
				odc.ruleAction };
		wcTypes =
			new ODCNodeType[] {
				odc.webRouteWorkClass,
				odc.webSLAWorkClass,
				// Web Services SLA/Routing workclass support
				odc.webServiceRouteWorkClass,
				odc.webServiceSLAWorkClass };

		// register and build up listener links
		init();

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "constructor");
		}
	}

	/**
	 * build up listener links
	 */
	public void init() throws Exception {
		// lock the target to get consistent
		synchronized (targetTree) {
			// The listener is registered before the tree is scanned, and both happen inside the
			// tree lock. This keeps any change from slipping between the scan and the first event.
			targetTree.addListener(this);
			ODCNode cellNode = targetTree.getRoot();
			ODCNode[] cells = cellNode.getNodes(odc.cell);
			for (int ci = 0; ci < cells.length; ++ci) {
				ODCNode[] apps = cells[ci].getNodes(odc.application);
				for (int ai = 0; ai < apps.length; ++ai) {
					// simulate links for Web Services workclasses
					initWCLinks(apps[ai], odc.webServiceRouteWorkClass);
					initWCLinks(apps[ai], odc.webServiceSLAWorkClass);

					for (int ti = 0; ti < wcTypes.length; ++ti) {
						ODCNode[] wcs = apps[ai].getNodes(wcTypes[ti]);
						for (int wi = 0; wi < wcs.length; ++wi) {
							addWorkClass(wcs[wi]);
						}
					}
				}
			}
		}
	}

	/**
	 * return an array of interest event types sent to the handleEvent method in
	 * order to the this listener do the job
	 */
	public ODCEventType[] interestEventTypes() {
		return interestEvents;
	}

	/**
	 * react for tree change
	 */
	public void handleEvent(ODCEvent event) throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleEvent", event);
		}

		ODCEventType et = event.getEventType();
		if (event instanceof ODCEventNodeChange) {
			ODCEventNodeChange nodeChange = (ODCEventNodeChange) event;
			if (et == odc.webRouteWorkClass || et == odc.webSLAWorkClass ||
					et == odc.webServiceRouteWorkClass ||
					et == odc.webServiceSLAWorkClass) {
				// work class node added or deleted. get the child pattern who
				// wants the uri matchers
				if (nodeChange.isAdd()) {
					addWorkClass(nodeChange.getNode());
				} else {
					removeWorkClass(nodeChange.getNode());
				}
				// rebuild the web service to workclass links
				ODCNode appNode = nodeChange.getNode().getParent();
				if (et == odc.webServiceRouteWorkClass) {
					initWCLinks(appNode, odc.webServiceRouteWorkClass);
				} else if (et == odc.webServiceSLAWorkClass) {
					initWCLinks(appNode, odc.webServiceSLAWorkClass);
				}
			} else if (et == odc.rule) {
				// new pattern rule added. get the parent workclass to reset its
				// work class matcher
				addWorkClass(nodeChange.getNode().getParent());
			} else {
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "handleEvent");
				}

				// The exit is traced before throwing, so entry and exit stay paired in the trace.
				throw new RuntimeException(
					"invalid node change: " + nodeChange);
			}

		} else if (event instanceof ODCEventEdgeChange) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "edgeChange event");
			}
			// edge change.  get src node, or even dest node if needed
			ODCEventEdgeChange edgeChange = (ODCEventEdgeChange) event;
			
			if (et == webModule2WebService) {	
				// webModule to webService edge changed, need to update the uri/soapaction to
				// webService operation mapping information			
				ODCNode src = edgeChange.getSrcNode();	
				HashMap uriSoapAction2OperationNodeMap = new HashMap();
				ODCNode[] wsNodes = src.getNodes(odc.webService);
				for( int i = 0; i < wsNodes.length; ++i ) {
					// Each service gets its own map, stored on that service.
					HashMap soapAction2OperationNameMap = new HashMap();
					ODCNode[] uriNodes = wsNodes[i].getNodes(odc.uri);
					ODCNode[] wsoNodes = wsNodes[i].getNodes(odc.webServiceOperation);
					for( int j = 0; j < wsoNodes.length; ++j ) 
					{
						String soapAction = (String) wsoNodes[j].getProperties().get("SOAPAction");
						for( int k = 0; k < uriNodes.length; ++k ) {
							// The key is "<uriName>:<SOAPAction>". For example, "/svc" with
							// "urn:a" gives "/svc:urn:a". Every uri of the service maps to each of
							// its operations.
							uriSoapAction2OperationNodeMap.put(uriNodes[k].getName() + ":" + soapAction, wsoNodes[j]);
						}
						soapAction2OperationNameMap.put(soapAction, wsoNodes[j].getName());	
					}
					wsNodes[i].getTransientProperties().put("SOAPAction2OperationNameMap", 
							soapAction2OperationNameMap);
				}
				src.getTransientProperties().put("URISOAPAction2OperationNodeMap", 
						uriSoapAction2OperationNodeMap);
			} else 
			if (et == webSLAWorkClass2Uri) {
				// traditional SLA work class node removed/added.  remove the sla
				// uri matcher of the parent web module
				ODCNode src = edgeChange.getSrcNode();
				removeURIMatchers(src, SLA_URI_MATCHER);
				if( tc.isDebugEnabled() ) {
					ODCNode dst = edgeChange.getDstNode();
					if( dst != null ) {
						Tr.debug( tc, "1 URI " + dst.getName() + "added to " + src );
					} else {
						Tr.debug( tc, "1 edge change to " + src );
					}
				}
			} else
			if (et == webRouteWorkClass2Uri) {
				// traditional Routing work class node removed/added. remove the
				// routing uri matcher of the parent web module
				ODCNode src = edgeChange.getSrcNode();
				removeURIMatchers(src, ROUTING_URI_MATCHER);
				if( tc.isDebugEnabled() ) {
					ODCNode dst = edgeChange.getDstNode();
					if( dst != null ) {
						Tr.debug( tc, "3 URI " + dst.getName() + "added to " + src );
					} else {
						Tr.debug( tc, "3 edge change to " + src );
					}
				}
			}

		} else if (event instanceof ODCEventSetProperty) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "setProperty event");
			}
			// expression or action property changed. reset work class associate
			// with it
			ODCEventSetProperty setProp = (ODCEventSetProperty) event;
			ODCNode ruleNode = setProp.getNode();
			ODCNode wcNode = ruleNode.getParent();
			// remove the old matchers first
			if ((String) setProp.getOldValue() != null) {
				removeWorkClass(wcNode);
			}
			// re-add work class 
			addWorkClass(wcNode);
		} else {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "handleEvent");
			}

			throw new ODCException("unknown type of event: " + event);
		}

		// if it is a new generation of the tree, resync my proxy to
		// application links
		if (event.getGenerationNumber() != lastGenerationNumber) {
			updateMyProxyToAppLinks();
			lastGenerationNumber = event.getGenerationNumber();
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleEvent");
		}
	}
	
	private void initWCLinks( ODCNode appNode, ODCNodeType wcNodeType ) throws Exception {
		if( tc.isEntryEnabled() ) {
			Tr.entry(tc, "initWCLinks app=" + appNode.getPath() + " type=" + wcNodeType.getName());
		}
		
		// Simulate links for service/operation/workclass for SOAP Routing/SLA

		// We need to get all a webModule(s). From each webModule get 
		// all of its webService(s).  From all of these webService(s)
		// compare if there WebServiceOperation(s) reside in the 
		// same corresponding WebServiceXXXWorkClass.  If all do reside in the same one then set its
		// value on the parent webService in the TransientProperty.
		ODCNode[] wmNodes = appNode.getNodes(odc.webModule);
		for( int w = 0; w < wmNodes.length; ++w ) 
		{
			ODCNode wmNode = wmNodes[w];
			if( tc.isDebugEnabled()) {
				Tr.debug(tc, "webModule=" + wmNode.getName());
			}
			
			ODCNode[] wsNodes = wmNode.getNodes(odc.webService);
			// If the operations of a webservice span multiple workclasses,
			// its workclass link is removed.
			webService:
			for( int k = 0; k < wsNodes.length; ++k ) 
			{
				ODCNode wsNode = wsNodes[k];
				if( tc.isDebugEnabled()) {
					Tr.debug(tc, "webService=" + wsNode.getName());
				}
			
				ODCNode wscurrentWCNode = null;
				ODCNode wsWcNode = null;
				ODCNode[] wsoNodes = wsNode.getNodes(odc.webServiceOperation);
				for( int j = 0; j < wsoNodes.length; ++j )
				{
					ODCNode wsoNode = wsoNodes[j];
					
					wsWcNode = findWorkClass( wsoNode, wcNodeType);		
					if( tc.isDebugEnabled()) {
						Tr.debug(tc, "operation=" + wsoNode.getName() + " workclass=" + wsWcNode);
					}
					
					// A null result from findWorkClass also resets the comparison, so an operation
					// with no work class does not count as a conflict.
					if (wscurrentWCNode == null)
					{
						wscurrentWCNode = wsWcNode;
					}	
					else
					{
						// Compare if the same workclasses
						if (wscurrentWCNode != wsWcNode) {
							// at least one webserviceoperation is in a different workclass
							// and a different workclass than the parent workclass
							if( tc.isDebugEnabled()) {
								Tr.debug(tc, "multiple workclasses");
							}
							// Without the link, the service has no single work class in its
							// transient properties for this type.
							wsNode.getTransientProperties().remove(wcNodeType.getName());
							// This moves on to the next service of the module.
							continue webService;
						}
					}
				}
				
				// The link is set only when every operation of the service resolved to one and the
				// same work class.
				if( wscurrentWCNode != null ){
					wsNode.getTransientProperties().put(wcNodeType.getName(), wscurrentWCNode);
				}
				else {
					wsNode.getTransientProperties().remove(wcNodeType.getName());
				}
			}
		}
		
			
		
		if( tc.isEntryEnabled() ) {
			Tr.exit(tc, "initWCLinks app=" + appNode.getPath() + " type=" + wcNodeType.getName());
		}
	}
	private ODCNode findWorkClass( ODCNode wsoNode, ODCNodeType wcNodeType ) throws Exception {
		// This routine will check to see if the WebServiceOperation reside
		// in the workclass of the appropriate workclass node type.
		// The webServiceOperation are named using format
		// <webModule name>:<webServiceName>:<operationName>
		ODCNode wsNode = wsoNode.getParent();
		ODCNode wmNode = wsNode.getParent();
		ODCNode appNode = wmNode.getParent();
		
		ODCNode wcNode = null;
		// Operations under a work class are named "<webModule>:<webService>:<operation>". The name
		// is built the same way here to look one up.
		String webServiceOperationName = wmNode.getName() + ":" + wsNode.getName() + ":" + wsoNode.getName();
		ODCNode[] wcNodes = appNode.getNodes(wcNodeType);

		ODCNode defaultWorkClassNode = null;
		for( int i = 0; i < wcNodes.length; ++i ) {		
			wcNode = wcNodes[i];
			if( wcNode.getNode( odc.webServiceOperation, webServiceOperationName ) != null ) {
				return( wcNode ); // we found the workclass on first pass
			}
			// Also check if the workclass is a default workclass.
			if( wcNode.getName().startsWith("Default_")) {
					defaultWorkClassNode = wcNode;
			}
		}
		return( defaultWorkClassNode );
	}

	/**
	 * Given a webModule node, get its work class returned.
	 */
	public ODCNode getSLAWorkClass(ODCNode wmNode, HttpRequestMessage request)
		throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getSLAWorkClass", wmNode);
		}

		URIMatcher uriMatcher = getSLAURIMatcher(wmNode);
		ODCNode wc =
			(ODCNode) uriMatcher.match(request.getRequestURI());

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getSLAWorkClass", wc);
		}

		return wc;
	}
	
	/**
	 * given an app node and a soap service context discover which web 
	 * services SLA workclass is involved. 
	 */	
	public ODCNode getWebServicesSLAWorkClass( ODCNode appNode, HttpProxyServiceContext soapServiceContext)
		throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getWebServicesSLAWorkClass", appNode);
		}

		URIMatcher uriMatcher = getWebServicesSLAURIMatcher(appNode);
		ODCNode wc =
			(ODCNode) uriMatcher.match((String) soapServiceContext.getAttribute("webServicesURI"));
			
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getWebServicesSLAWorkClass", wc);
		}
		
		return wc;	
	}	

	/**
	 * subfunction which does the real work of get a uri matcher from a web
	 * module
	 */
     private URIMatcher getSLAURIMatcher(ODCNode wmNode) throws Exception {
		URIMatcher uriMatcher =
			(URIMatcher) wmNode.getTransientProperties().get(
				SLA_URI_MATCHER);
		// Double-checked lookup: the lock on wmNode is taken only when the cache is empty. The
		// second read stops two threads from each building and storing a matcher.
		if (uriMatcher == null) {
			// lock the odc subtree to prevent two matchers be created
			synchronized (wmNode) {
				uriMatcher =
					(URIMatcher) wmNode.getTransientProperties().get(
						SLA_URI_MATCHER);
				if (uriMatcher == null) {
					uriMatcher = createSLAURIMatcher(wmNode);
					wmNode.getTransientProperties().put(
						SLA_URI_MATCHER,
						uriMatcher);
				}
			}
		}

		return uriMatcher;
	}		
	
	private URIMatcher getWebServicesSLAURIMatcher( ODCNode appNode ) 
			throws Exception {
		URIMatcher uriMatcher =
			(URIMatcher) appNode.getTransientProperties().get(
				WEBSERVICES_SLA_URI_MATCHER );
		// Same double-checked pattern, locked on the application node that holds this cache.
		if (uriMatcher == null) {
			// lock the odc subtree to prevent two matchers be created
			synchronized (appNode) {
				uriMatcher =
					(URIMatcher) appNode.getTransientProperties().get(
						WEBSERVICES_SLA_URI_MATCHER );
				if (uriMatcher == null) {
					// Assume we have been given the correct application node
					uriMatcher = createWebServicesSLAURIMatcher( appNode);
					appNode.getTransientProperties().put(
						WEBSERVICES_SLA_URI_MATCHER,
						uriMatcher);
				}
			}
		}

		return uriMatcher;
	}	

	private URIMatcher createWebServicesSLAURIMatcher( ODCNode appNode )
		throws Exception {
			
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createWebServicesSLAURIMatcher", appNode );
		}
		
			URIMatcher uriMatcher =
				new URIMatcherImpl(appNode.getPath());

			ODCNode wcNode;
			final ODCNode[] wcNodes = appNode.getNodes(odc.webServiceSLAWorkClass);
			Vector defaultWcNodes = new Vector();
			
			// For each workclass and operation creat a URIMatcher
			for (int i = 0; i < wcNodes.length; ++i) {
				wcNode = wcNodes[i];
				if (tc.isEntryEnabled()) {
					Tr.debug(tc, "wcNode=", wcNode);
				}
				if (!isDefaultWorkClass(wcNode.getName())) {
					// The workclass is not the pre-defined one:
					ODCNode[] wsoNodes = wcNode.getNodes(odc.webServiceOperation);
					for(int j = 0; j < wsoNodes.length; ++j) {
						if (tc.isDebugEnabled())
							Tr.debug(
								tc,
								"webServiceSLAPattern="
									+ wsoNodes[j]
									+ ", workClass="
									+ wcNode.getPath());
						uriMatcher.put(wsoNodes[j].getName(), wcNode);
					}	
				} else
					defaultWcNodes.addElement(wcNode);
			}
			// for default classes
			// process any default workclasses only after all proper handling of
			// other workclasses, since some operation could be both in a default
			// and application defined workclass
			for (int i = 0; i < defaultWcNodes.size(); ++i ) {
				wcNode = (ODCNode)defaultWcNodes.elementAt(i);
				if (wcNode != null) {
					ODCNode[] wsoNodes = wcNode.getNodes(odc.webServiceOperation);
					for(int j = 0; j < wsoNodes.length; ++j) {
						String pattern = wsoNodes[j].getName(); 
						if (tc.isEntryEnabled()) {
							Tr.debug(tc, "pattern=" + pattern);
						}
						// A default work class only fills operations that no non-default work
						// class already claimed. This is why defaults are collected first and
						// processed last.
						if (uriMatcher.match(pattern) == null) {
							uriMatcher.put(pattern, wcNode);
						}
					}
				}
			}
			
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "createWebServicesSLAURIMatcher", uriMatcher);
			}
			
			return uriMatcher;
		}


	/**
	 * given a webModule node, get its route work class returned if web module
	 * did be enabled for route.
	 */
	public ODCNode getRoutingWorkClass(
		ODCNode wmNode,
		HttpRequestMessage request)
		throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getRoutingWorkClass", wmNode);
		}
		
		URIMatcher uriMatcher = getRoutingURIMatcher(wmNode);
		ODCNode wc =
			(ODCNode) uriMatcher.match(request.getRequestURI());
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getRoutingWorkClass", wc);
		}
		
		return wc;
	}
	
	/**
	 * given an appNode and a soap service context discover which web services
	 * routing workclass is involved.
	 */
	public ODCNode getWebServicesRoutingWorkClass( ODCNode appNode, HttpProxyServiceContext soapServiceContext )
			throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getWebServicesRoutingWorkClass", appNode);
		}
										
		// assume that an appNode is passed in now
		URIMatcher uriMatcher =
			getWebServicesRoutingURIMatcher(appNode);
		ODCNode wc =
			(ODCNode) uriMatcher.match( (String) soapServiceContext.getAttribute("webServicesURI"));

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getWebServicesRoutingWorkClass", wc);
		}
		
		return wc;		
	}

	/**
	 * retrieve the cached uri macher from a web module
	 */
	private URIMatcher getRoutingURIMatcher(final ODCNode wmNode)
		throws Exception {
		URIMatcher uriMatcher =
			(URIMatcher) wmNode.getTransientProperties().get(
				ROUTING_URI_MATCHER);
		if (uriMatcher == null) {
			// lock the odc subtree to prevent two matchers be created
			synchronized (wmNode) {
				uriMatcher =
					(URIMatcher) wmNode.getTransientProperties().get(
						ROUTING_URI_MATCHER);
				if (uriMatcher == null) {
					uriMatcher = createRoutingURIMatcher(wmNode);
					wmNode.getTransientProperties().put(
						ROUTING_URI_MATCHER,
						uriMatcher);
				}
			}
		}

		return uriMatcher;
	}

	/**
	 * Subfunction which does the real work of create the uri matcher from a web
	 * module
	 */
	private URIMatcher createRoutingURIMatcher(ODCNode wmNode)
		throws Exception {
		return createURIMatcher(wmNode, odc.webRouteWorkClass);
	}

	private URIMatcher createSLAURIMatcher(ODCNode wmNode) throws Exception {
		return createURIMatcher(wmNode, odc.webSLAWorkClass);
	}

	private URIMatcher createURIMatcher(ODCNode wmNode, ODCNodeType workClassType)
			throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createURIMatcher - wmNode=" + wmNode + ", workClassType=" + workClassType );
		}

		// fix the matching bug while multiple web module mapped to the same workclass
		XDURIMatcher uriMatcher =
			new XDURIMatcher(wmNode.getPath()); 

		ODCNode[] wcNodes = wmNode.getParent().getNodes(workClassType);
		ODCNode defaultWcNode = null;

		// for each workClass
		for (int i = 0; i < wcNodes.length; ++i) {
			ODCNode wcNode = wcNodes[i];
			if (tc.isDebugEnabled())
				Tr.debug(tc, "wcNode=" + wcNode);
			if (isDefaultWorkClass(wcNode.getName())) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "defaultWcNode=" + wcNode);
				defaultWcNode = wcNode;
			} else {
				// for each webPattern child
				ODCNode[] patNodes =
					wcNode.getChildren(((XDODCHelper) odc).webPattern);
				for (int k = 0; k < patNodes.length; ++k) {
					String pattern = patNodes[k].getName();
					int begin = pattern.lastIndexOf(WEBMODULE);
					int end = pattern.indexOf(":");
					// for /webModule/contextRoot/... and :port/uri syntax
					if (begin > 0 && end > 0) {
						// retrieve the contextroot from pattern
						String name =
							pattern.substring(
								begin + WEBMODULE.length(),
								end);
						// if the pattern is for the specified web module,
						// add it to the match
						if (wmNode.getName().equals(name)) {
							addPatterns(wcNode, uriMatcher);
							// The first matching pattern adds all of this work class's uri
							// patterns. Further patterns would only add the same entries again.
							break;
						}
					}
				}
			}
		}

		// if work class for the specified work module is not found, use the
		// default work class instead
		if (defaultWcNode != null) {
			addPatterns(defaultWcNode, uriMatcher);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "createURIMatcher - wmNode=" + wmNode + ", workClassType=" + workClassType);
		}

		return uriMatcher;
	}

	/**
	 * extract webPattern used by a work class into the uriMatcher
	 */
	private void addPatterns(ODCNode wcNode, XDURIMatcher uriMatcher)
		throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "addPatterns - wcNode=" + wcNode);
		}

		final ODCNode[] patNodes = wcNode.getNodes(odc.uri);
		for (int i = 0; i < patNodes.length; ++i) {
			ODCNode webmoduleNode = patNodes[i].getNode(odc.webModule);
			String pattern = patNodes[i].getName();
			if (webmoduleNode != null) {
				pattern = webmoduleNode.getProperty(odc.webModuleContextRoot)
					+ pattern;
			}
			if (tc.isDebugEnabled())
				Tr.debug(tc, "pattern=" + pattern);
			uriMatcher.put(
				pattern,
				wcNode);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "addPatterns - wcNode=" + wcNode);
		}
	}
	
	/**
	 * subfunction which does the real work of get a uri matcher from a web
	 * application node representing a set of WebServiceRoutingDoc documents to the 
	 * corresponding WebServicesXXXWorkClass in the app. This will then be used to
	 * determine the routing classification depending on the targeted webServiceOperation.
	 * The uri matchers will be installed on the application root node.
	 */
	private URIMatcher getWebServicesRoutingURIMatcher( ODCNode appNode ) throws Exception {

		URIMatcher uriMatcher =
			(URIMatcher) appNode.getTransientProperties().get(
					WEBSERVICES_ROUTING_URI_MATCHER );
		if (uriMatcher == null) {
			// lock the odc subtree to prevent two matchers be created
			synchronized (appNode) {
				uriMatcher =
					(URIMatcher) appNode.getTransientProperties().get(
							WEBSERVICES_ROUTING_URI_MATCHER );
				if (uriMatcher == null) {
					// Assume we have been given the correct application node
					uriMatcher = createWebServicesRoutingURIMatcher( appNode );
					appNode.getTransientProperties().put(
						WEBSERVICES_ROUTING_URI_MATCHER,
						uriMatcher);
				}
			}
		}

		return uriMatcher;
	}	

	/**
	 * private subfunction which does the real work of create the web services
	 * routing uri matcher from an application
	 */
	private URIMatcher createWebServicesRoutingURIMatcher( ODCNode appNode ) throws Exception {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createWebServicesRoutingURIMatcher", appNode );
		}
	
		URIMatcher uriMatcher = new URIMatcherImpl(appNode.getPath());

		ODCNode wcNode;
		final ODCNode[] wcNodes = appNode.getNodes(odc.webServiceRouteWorkClass);
		Vector defaultWcNodes = new Vector();

		// For each workclass and operation create a URIMatcher
		for (int i = 0; i < wcNodes.length; ++i) {
			wcNode = wcNodes[i];
			if (tc.isEntryEnabled()) {
				Tr.debug(tc, "wcNode=", wcNode);
			}
			if (!isDefaultWorkClass(wcNode.getName())) {
				// The workclass is not the pre-defined one:
				ODCNode[] wsoNodes = wcNode.getNodes(odc.webServiceOperation);
				for(int j = 0; j < wsoNodes.length; ++j) {
					if (tc.isDebugEnabled())
						Tr.debug(
								tc,
								"webServiceRoutingPattern="
								+ wsoNodes[j]
								+ ", workClass="
								+ wcNode.getPath());
					uriMatcher.put(wsoNodes[j].getName(), wcNode);
				}	
			} else
				defaultWcNodes.addElement(wcNode);
		}
		// for default classes
		// process any default workclasses only after all proper handling of
		// other workclasses, since some operation could be both in a default
		// and application defined workclass
		for (int i = 0; i < defaultWcNodes.size(); ++i ) {
			wcNode = (ODCNode)defaultWcNodes.elementAt(i);
			if (wcNode != null) {
				ODCNode[] wsoNodes = wcNode.getNodes(odc.webServiceOperation);
				for(int j = 0; j < wsoNodes.length; ++j) {
					String pattern = wsoNodes[j].getName(); 
					if (tc.isEntryEnabled()) {
						Tr.debug(tc, "pattern=" + pattern);
					}
					// Same rule as the SLA matcher: non-default work classes win, and defaults
					// fill only the gaps.
					if (uriMatcher.match(pattern) == null) {
						uriMatcher.put(pattern, wcNode);
					}
				}
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "createWebServicesRoutingURIMatcher", uriMatcher);
		}

		return uriMatcher;
	}

	public static boolean isUnderGenericApplication(ODCNode node) {
		boolean isgruApplicationNode = false;
		
		try {
			ODCHelper odc = ODCHelper.getInstance();
			ODCNode applicationNode = node;
			
			// walk up to the enclosing application node
			while ( applicationNode.getType() != odc.application ){
				applicationNode = applicationNode.getParent();
				// Walking off the root without finding an application is logged. The method then
				// returns false.
				if ( applicationNode == null ){
					Tr.debug(
						tc,
						"Internal error: '" + node + "' is not a member of an application!");
					break;
				}
			}
	
			if ( applicationNode != null ) {
				Object appRoot = applicationNode.getProperty(ODCHelper.getInstance().appRoot);
				// A generic application is one whose name ends with "/GenericApplication" and that
				// has no appRoot property.
				boolean isVhostApplicationNode = applicationNode.getName().endsWith("/GenericApplication");
				if ( appRoot == null && isVhostApplicationNode ){
					isgruApplicationNode = true;
				} else {
					isgruApplicationNode = false;
				}
			}
				
		} catch (ODCException e) {
			Tr.debug(tc, "ODCException", e);
			isgruApplicationNode = false;
		}

		return isgruApplicationNode;
	}
	
	public static boolean isDefaultApplication(ODCNode[] nodes) {

		if( nodes == null ) { return false; }
		if( nodes.length == 0 ) { return false; }
		// Only the first node's name is checked, against the same "Default_..._HTTP_WC" form as
		// work classes.
		return isDefaultWebModule( nodes[0].getName() );
	}
	
	public static boolean isDefaultWebModule(String name) {

		boolean result = 
			name.startsWith("Default_") && name.endsWith("_HTTP_WC");
		if (tc.isDebugEnabled())
			Tr.debug(tc, "isDefaultWebModule: name=" + name + ", result=" + result);
		return result;

	}
	
	/**
	 * A name counts as default only with both the "Default_" prefix and the "_HTTP_WC" suffix.
	 * Note that findWorkClass checks the prefix alone.
	 */
	public static boolean isDefaultWorkClass(String name) {

		boolean result = 
			name.startsWith("Default_") && name.endsWith("_HTTP_WC");
		if (tc.isDebugEnabled())
			Tr.debug(tc, "isDefaultWorkClass: name=" + name + ", result=" + result);
		return result;
	}

	/**
	 * Build up the rule list of the workclass and drop its cached matchers
	 */

	private void addWorkClass (ODCNode wcNode)
		throws Exception
	{
		if( tc.isEntryEnabled()) {
			Tr.entry( tc, "addWorkClass - hc=" + hashCode() + " wcNode=" + wcNode);
		}
		
		// This throws for any work class type that getMyLanguage does not map. In that case no
		// matcher below is dropped.
		language = getMyLanguage( wcNode );

		if (language != null)
		{
			// The language and rules fields are overwritten on every call, so they only ever
			// reflect the most recently added work class.
			rules = (RulesImpl) language.createRules(wcNode.getPath());
			ODCNode[] ruleNodes = wcNode.getNodes(odc.rule);

			List ruleList = new LinkedList();
			for (int i = 0; i < ruleNodes.length; i++) {
				ruleList.add(new Rule(ruleNodes[i]));
			}
			// Rule order matters because rules are appended to the RulesImpl in this sequence. The
			// sort puts "Rule/1" before "Rule/2" whatever order the tree returned them in.
			Collections.sort(ruleList);

			Iterator iterator = ruleList.iterator();
			while (iterator.hasNext()) {
				ODCNode ruleNode = ((Rule) iterator.next()).node;
				String expr = (String) ruleNode.getProperty(odc.ruleExpression);
				String action = (String) ruleNode.getProperty(odc.ruleAction);
				// One bad expression or action is logged as a warning and skipped, so the
				// remaining rules of the work class still load.
				try {
					rules.appendRule(expr, action);
				} catch (Exception e) {
					TrUtil.warning(
						e,
						this,
						"Failed to append workclass rule for expr="+expr+" action="+action,
						tc);
				}
			}
		}
		
		if( tc.isDebugEnabled()) {
			Tr.debug( tc, "workclass ODCNodeType is " + wcNode.getType());
		}
		// Only traditional HTTP work classes own per web module matchers. Other types skip this
		// step.
		if ( wcNode.getType() == odc.webRouteWorkClass ) {
			removeURIMatchers(wcNode, ROUTING_URI_MATCHER);
		}
		else if ( wcNode.getType() == odc.webSLAWorkClass ) {	
			removeURIMatchers(wcNode, SLA_URI_MATCHER);
		} 
		// Web service matchers are cached per application node, so any work class change under the
		// application drops both of them. They are rebuilt lazily on the next lookup.
		wcNode.getParent().getTransientProperties().remove(WEBSERVICES_SLA_URI_MATCHER);	
		wcNode.getParent().getTransientProperties().remove(WEBSERVICES_ROUTING_URI_MATCHER);	
				
		if( tc.isEntryEnabled()) {
			Tr.exit( tc, "addWorkClass");
		}
	}
	
	private void removeWorkClass (ODCNode wcNode)
		throws Exception
	{
		if( tc.isEntryEnabled()) {
			Tr.entry( tc, "removeWorkClass", wcNode);
		}
		
		if( tc.isDebugEnabled()) {
			Tr.debug( tc, "workclass ODCNodeType is " + wcNode.getType());
		}
		if ( wcNode.getType() == odc.webRouteWorkClass ) {
			removeURIMatchers(wcNode, ROUTING_URI_MATCHER);
		}
		else if ( wcNode.getType() == odc.webSLAWorkClass ) {
			removeURIMatchers(wcNode, SLA_URI_MATCHER);
		}
		wcNode.getParent().getTransientProperties().remove(WEBSERVICES_SLA_URI_MATCHER);
		wcNode.getParent().getTransientProperties().remove(WEBSERVICES_ROUTING_URI_MATCHER);	
		
		if( tc.isEntryEnabled()) {
			Tr.exit( tc, "removeWorkClass");
		}
	}
	
	/**
	 * remove the uriMatchers of the related web module
	 */
	private void removeURIMatchers(ODCNode wcNode, String matcherName)
	throws Exception {
	
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "removeURIMatchers", new Object[] {wcNode, matcherName} );
		}
		
		ODCNode appNode = wcNode.getParent();
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "appNode is " + appNode);
		}

		// This uses the same "/webModule/{name}:..." parsing as createURIMatcher, so it finds
		// exactly the modules whose cache that matcher would have been built from.
		ODCNode[] patNodes =
			wcNode.getChildren(((XDODCHelper) odc).webPattern);
		for (int k = 0; k < patNodes.length; ++k) {
			String pattern = patNodes[k].getName();
			int begin = pattern.lastIndexOf(WEBMODULE);
			int end = pattern.indexOf(":");
			// for /webModule/contextRoot/... and :port/uri syntax		
			if (begin > 0 && end > 0) {
				// retrieve the contextroot from pattern
				String wmName =
					pattern.substring(begin + WEBMODULE.length(), end);
					
				// if the pattern is for a web module of the application,
				// drop that module's cached matcher
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "webmodule name is " + wmName);
				}
				// A module name that is not a child of the application is silently ignored.
				ODCNode wmNode = appNode.getNode(odc.webModule, wmName);
				if (wmNode != null) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "wmNode is " + wmNode);
					}
					wmNode.getTransientProperties().remove(matcherName);
				}
			}
		}
		
		if( tc.isEntryEnabled()) {
			Tr.exit( tc, "removeURIMatchers");
		}
	}

	/**
	 * synchronize my proxy to application links.  for each routing target app,
	 * add a route to it if the app is application is its proxy tree
	 */
	private void updateMyProxyToAppLinks() throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "updateMyProxyToAppLinks");
		}

		// if no proxy node exists, does nothing.
		if (TargetTree.getMyProxyContainer() == null) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "updateMyProxyToAppLinks", "no proxy container");
			}
			return;
		}

		// ok, let's do it
		synchronized (targetTree) {
			targetTree.beginTransaction("ClassificationListener.updateMyProxyToAppLinks");
			try {
				updateMyProxyToAppLinksInTransaction();
				targetTree.commitTransaction();

			} catch (Throwable t) {
				//FFDC
				Tr.warning(tc, "OCSP_Exception", t);
				FFDCFilter.processException(
					t,
					getClass().getName(),
					"301",
					this);
				targetTree.rollbackTransaction();
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "updateMyProxyToAppLinks");
		}
	}

	private void updateMyProxyToAppLinksInTransaction() throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "updateMyProxyToAppLinksInTransaction", myRoutingApps);
		}

		Set newRoutingApps = new HashSet();
		final ODCNode myProxyContainer = TargetTree.getMyProxyContainer();
		final ODCNode cellNode = targetTree.getRoot();
		ODCNode[] cellNodes = cellNode.getNodes(odc.cell);
		for (int ci = 0; ci < cellNodes.length; ++ci) {
			ODCNode cNode = cellNodes[ci];
			ODCNode[] appNodes = cNode.getNodes(odc.application);
			for (int ai = 0; ai < appNodes.length; ++ai) {
				ODCNode appNode = appNodes[ai];
				/*
				 * for traditional classification - Add Routing-URI support
				 */
				ODCNode[] wcNodes =
					appNode.getNodes(odc.webRouteWorkClass);
				for (int wi = 0; wi < wcNodes.length; ++wi) {
					ODCNode[] ruleNodes =
						wcNodes[wi].getNodes(odc.rule);
					for (int ri = 0; ri < ruleNodes.length; ++ri) {
						String action =
							(String) ruleNodes[ri].getProperty(odc.ruleAction);

						// assume the action is of format <?>:<appName> and
						// extract the appName
						int p = action.indexOf(':');
						if (p == -1) {
							throw new Exception(
								"invalid match action format: '"
									+ action
									+ "'; expecting a colon at "
									+ ruleNodes[ri]);
						}

						// check that action is routing
						final String strActionType = action.substring(0, p);

						// Only the permit variants route to an application. Other action types
						// never create a route.
						if (strActionType.equalsIgnoreCase("permit")
							|| strActionType.equalsIgnoreCase("permitMM")
							|| strActionType.equalsIgnoreCase(
								"permitsticky")
							|| strActionType.equalsIgnoreCase(
								"permitstickyMM")) {

							// If Action is routing, retrieve the appname from
							// action
							final String targetAppName =
								action.substring(p + 1);
							// The target application is looked up only in the same cell as the
							// rule.
							final ODCNode targetAppNode =
								cNode.getNode(
									odc.application,
									targetAppName);

							if (tc.isDebugEnabled()) {
								Tr.debug(
									tc,
									"appName="
										+ targetAppName
										+ ", appNode="
										+ targetAppNode);
							}

							// add a route to the app
							if (targetAppNode != null) {
								newRoutingApps.add(targetAppNode.getPath());
								// A path found in the previous set is removed from it, so whatever
								// is left at the end is a stale route. A route node is added only
								// for paths that were not already routed.
								if (myRoutingApps
									.remove(targetAppNode.getPath())
									== false) {
									// add it since it is a new route
									if (tc.isDebugEnabled()) {
										Tr.debug(
											tc,
											"add route to "
												+ targetAppNode);
									}
									myProxyContainer.addNode(targetAppNode);
								}
							}
						}
					}
				}
			}
		}

		// any myProxyToAppLinks left in myRoutingApps are for previous
		// routing, but not in current runtime, so remove the routes now
		Iterator i = myRoutingApps.iterator();
		// A stale path whose application has already left the tree needs no removal.
		while (i.hasNext()) {
			String strUnusedAppPath = (String) i.next();
			final ODCNode unusedAppNode =
				targetTree.getODCNode(strUnusedAppPath);
			if (unusedAppNode == null) {
				// if the application has been deleted that is ok.
				if (tc.isDebugEnabled()) {
					Tr.debug(
						tc,
						"appNode not found: " + strUnusedAppPath);
				}
			} else {
				if (tc.isDebugEnabled()) {
					Tr.debug(
						tc,
						"remove route to " + unusedAppNode);
				}
				myProxyContainer.removeNode(unusedAppNode);
			}
		}

		// reset my routing app set to the new one
		myRoutingApps = newRoutingApps;

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "updateMyProxyToAppLinksInTransaction", myRoutingApps);
		}
	}

	/**
	 * Maps each supported work class type to its rule language. Any other type is rejected with an
	 * exception.
	 */
	private Language getMyLanguage( ODCNode wcNode ) throws Exception {
		
		Language temp_language = null;
		final ODCNodeType t_type = wcNode.getType();
		if ( t_type == odc.webRouteWorkClass ||
			 t_type == odc.webSLAWorkClass ) {
				temp_language = Protocols.HTTP;
		} else if ( t_type == odc.webServiceRouteWorkClass ||
				    t_type == odc.webServiceSLAWorkClass ) {
				temp_language = Protocols.SOAP;    				    	         
		} else if ( t_type == odc.ejbRouteWorkClass ||
			 t_type == odc.ejbSLAWorkClass ) {
			temp_language = Protocols.IIOP;
		} else if ( t_type == ((XDODCHelper)odc).JMSSLAWorkClass) {
			temp_language = Protocols.JMS;
		} else if ( t_type == ((XDODCHelper)odc).clsRuleSet) {
			temp_language = Protocols.JOB;
		} else {
			throw new Exception( "The specified work class type of '" + t_type + "' is not supported." );
		}

		return temp_language;
	}	

	/**
	 * Pairs a rule node with the numeric value of its name, so that addWorkClass appends rules in
	 * ascending order instead of tree order.
	 */
	private class Rule implements Comparable {
		public final ODCNode node;
		public final int index;
		public Rule(ODCNode node) {
			this.node = node;
			this.index = getIndex();
		}
		private int getIndex() {
			int result = Integer.MAX_VALUE;

			String name = node.getName();
			// A name that does not start with a digit, is empty, or overflows int keeps
			// Integer.MAX_VALUE, so it sorts after every numbered rule. For example, rules named
			// "2", "10" and "x" sort as 2, 10, x. Numeric order also puts "10" after "2", which
			// string order would not.
			if (name.length() > 0 && Character.isDigit(name.charAt(0))) {
				try {
					result = Integer.parseInt(node.getName());
				} catch (Exception e) {
					if (tc.isDebugEnabled()) {
						e.printStackTrace(System.out);
					}
				}
			}

			return result;
		}
		/**
		 * Ordering is by the numeric index only. Rules with equal indexes compare as 0, and
		 * Collections.sort is stable, so they keep the order returned by getNodes.
		 */
		public int compareTo(Object obj) {
			int result = 0;
			Rule rule = (Rule) obj;
			if (rule.index > this.index) {
				result = -1;
			} else if (rule.index < this.index) {
				result = 1;
			}
			return result;
		}
	}
}
