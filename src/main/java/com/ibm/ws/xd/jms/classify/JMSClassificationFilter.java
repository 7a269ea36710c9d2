/*
 * A request filter that classifies each JMS request before passing it down the proxy filter chain.
 * The mapper first resolves the request to workclass and module nodes by destination, then by
 * application name. The application node is derived from the workclass node. All three nodes are
 * stored as request attributes, and the shared SLA classifier then picks a transaction class,
 * which is also stored before the next filter runs. A request with no mapping aborts the chain and
 * is warned about once per bus:destination pair, and setMapper must supply the mapper before any
 * doFilter call.
 */
package com.ibm.ws.xd.jms.classify;

import com.ibm.ws.xd.jms.filter.BaseXDFilter;
import com.ibm.ws.xd.jms.filter.DefaultFilter;
import com.ibm.ws.xd.jms.filter.FilterChainState;
import com.ibm.ws.xd.jms.filter.FilterIndex;
import com.ibm.ws.xd.jms.filter.FilterResult;
import com.ibm.ws.xd.jms.mapper.JMSNodeMatcher;
import com.ibm.ws.xd.jms.mapper.JMSRequestMapper;
import com.ibm.ws.xd.jms.proxy.JMSServiceContext;
import com.ibm.wsspi.classify.ClassificationSLAResult;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.util.WsMapFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JMSClassificationFilter extends BaseXDFilter
{

	/**
	 * JMSClassifyService.start assigns this through setMapper right after construction and before
	 * registering the filter, so doFilter sees it non-null on that path.
	 */
	protected JMSRequestMapper mapper = null;

	protected static final Classifier classifier = 
		JMSClassification.createClassifier();

	protected static final String DEFAULT_TC = "Default_TC";

	private static final String className = JMSClassificationFilter.class.getName();
    private static Logger logger = Logger.getLogger(className, "com.ibm.ws.xd.jms.proxy.nls.messages");

    // Remembers the bus:destination pairs already warned about, keeping at most 200 entries.
    HashMap loggedErrors = new LinkedHashMap() {
    	// LinkedHashMap calls this after each put, so adding a 201st pair evicts the oldest one,
    	// which can then be warned about again if it fails later.
    	protected boolean removeEldestEntry( Map.Entry eldest ) {
    		return size() > 200;
    	}
    };
    
	/**
	 * These are slot indexes resolved once from the shared WsMapFactory, and doFilter passes them
	 * to setAttribute instead of names.
	 */
	private int KEY_ODC_NODE_APPLICATION;
	private int KEY_ODC_NODE_MODULE;
	private int KEY_ODC_NODE_WC;
	private int KEY_ODR_TXCLASS;
	
	public JMSClassificationFilter(String name) {
		super(name);
		WsMapFactory factory = DefaultFilter.getWsMapFactory();
		this.KEY_ODC_NODE_APPLICATION = factory.getIndex( "ODC_NODE_APPLICATION" );
		this.KEY_ODC_NODE_MODULE = factory.getIndex( "ODC_NODE_MODULE" );
		this.KEY_ODC_NODE_WC = factory.getIndex( "ODC_NODE_WC" );
		this.KEY_ODR_TXCLASS = factory.getIndex( "transaction.class" );
	}
	
	/**
	 * Returns FILTER_CHAIN_ABORT when neither lookup finds nodes, otherwise the next filter's
	 * result, and exceptions from the mapper, classifier or later filters propagate to the caller.
	 */
	public FilterResult doFilter(Object request, FilterIndex index)
			throws Exception {
		
        boolean isTraceOn = logger.isLoggable(Level.FINE);
        if (isTraceOn) logger.entering(className, "doFilter", new Object[] { request, index });

		// The request must be a JMSServiceContext, otherwise the cast throws a ClassCastException.
		JMSServiceContext jmsRequest = (JMSServiceContext)request;
		
        String candidateBusString = jmsRequest.getBus();
		String candidateDestString = jmsRequest.getDestination();

		// Look up the workclass for the destination.
		JMSNodeMatcher.JMSDestination nodes = mapper.mapRequestToModuleNode(jmsRequest);
		
		// This fallback runs only when the destination lookup finds nothing.
		if (null == nodes)
		{
			if (isTraceOn) logger.logp(Level.FINE, className, "doFilter", "Workclass lookup by destination returned null, so doing a lookup by application name");
		    nodes = mapper.mapRequestToModuleNodeByAppName(jmsRequest);
		}
		
		ODCNode workClassNode;
		ODCNode applicationNode;
		ODCNode moduleNode;
				
        // Both lookups failed, so the request cannot be given a workclass.
        if (null == nodes)
        {
			// Bus "B1" and destination "Q1" give the key "B1:Q1", and a null bus gives "null:Q1".
			String candidateStr = candidateBusString+":"+candidateDestString;

			boolean firstTime;
			// The check and put share one lock, so two threads failing on the same pair log only
			// one warning.
			synchronized (loggedErrors) {
				firstTime = !loggedErrors.containsKey(candidateStr);
				if (firstTime) loggedErrors.put(candidateStr, new Long(System.currentTimeMillis()));
			}
			// Repeat failures for a pair already held in the map return silently, without even the
			// exit trace.
			if(firstTime){
				logger.log(Level.WARNING, "XJMS_XDJMSClassfiyFailed", new Object[] { request } ); 
				if (isTraceOn) logger.exiting(className, "doFilter", new Object[] { request, index });
			}

			// The next filter is never called for an unmapped request.
			return FilterChainState.FILTER_CHAIN_ABORT;				
        }
        
		workClassNode = nodes.wcNode;
		moduleNode = nodes.module;
		// The application node comes from the workclass node, not from the request itself.
		applicationNode = this.mapper.mapODCNodeToApplicationNode(workClassNode);
		
        if (isTraceOn) logger.logp(Level.FINE, className, "doFilter", "workClassNode={0}, appNode={1}, modNode={2}", new Object[] { workClassNode, applicationNode, moduleNode });

        // Attribute on the request context: application node.
        jmsRequest.setAttribute(KEY_ODC_NODE_APPLICATION, applicationNode);
        // Attribute on the request context: module node.
        jmsRequest.setAttribute(KEY_ODC_NODE_MODULE, moduleNode);
        // Attribute on the request context: workclass node.
        jmsRequest.setAttribute(KEY_ODC_NODE_WC, workClassNode);

        // Run the classification.
        ClassificationSLAResult result = (ClassificationSLAResult) 
        	classifier.getResult( jmsRequest, workClassNode );

		// The cast relies on the classifier having been built with ClassificationResultType.SLA.
		ODCNode txClassNode = result.getTransactionClassNode();

        if (isTraceOn) logger.logp(Level.FINE, className, "doFilter", "txClass={0}", new Object[] { txClassNode });

        // Attribute on the request context: transaction class.
        jmsRequest.setAttribute(KEY_ODR_TXCLASS, (Object)txClassNode);

        if (isTraceOn) logger.logp(Level.FINE, className, "doFilter", "txClassNode={0}", new Object[] { txClassNode });
        
		// The next filter runs after all four attributes are set, and its result is the chain's.
		FilterResult chainResult = index.getNext().doFilter(request, index);
		
		if (isTraceOn) logger.exiting(className, "doFilter", new Object[] { request, index });
		return chainResult;		
	}
	
	/**
	 * Must be called before the filter handles requests, since doFilter dereferences the mapper
	 * without a null check.
	 */
	public void setMapper(JMSRequestMapper mapper)
	{
		this.mapper = mapper;
	}

}
