/*
 * Admits each incoming HTTP request into a request-queueing scheme. doFilter asks the target
 * selector for the request's classification, looks up classification data through the core filter
 * ops, and takes a ReqState from the state manager. It then hands everything to the ops, whose
 * returned code becomes the filter status. A null code means the request is suspended
 * (STATUS_FILTER_WAIT) and finishes later through ReqState. init must run before any request,
 * since it sets the selector, ops, ODC tree, state manager and attribute index that doFilter and
 * StateProducer read.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.ARFMFilter;
import com.ibm.ws.wsmm.proxy.HttpCoreFilterOps;
import com.ibm.ws.wsmm.proxy.IntProducer;
import com.ibm.ws.wsmm.proxy.NoPool;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.ws.wsmm.proxy.Producer;
import com.ibm.ws.wsmm.proxy.SimplePool;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.proxy.filter.http.HttpDefaultFilter;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMClientServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;

public class ReqQFilter extends HttpDefaultFilter implements ARFMFilter {
	private static final TraceComponent tc =
		Tr.register(ReqQFilter.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages");

	private XDTargetSelector targetSelector;
	private ODCHelper odc;

private ODCTree odcTree = null;
private HttpCoreFilterOps _ops = null;
	private final StateProducer stateProducer = new StateProducer();
	private ObjectManager<ReqState> stateMgr;

	/**
	 * Class-wide guard: init sets initted under oneLock, so once any instance has initialised, a
	 * later init on any instance throws.
	 */
	private static class OneLock {/*empty*/}
	private static Object oneLock = new OneLock();
	private static boolean initted = false;

	/**
	 * Default only; init replaces it with the configured value before the state manager is built.
	 */
	private boolean poolReqState = true;
	/**
	 * Slot in the context's attribute map where ReqState attaches itself; stays -1 until the end
	 * of init.
	 */
	private int reqStateIndex = -1;

	/**
	 * lifecycle
	 */
	public void init() throws Exception {
		if (tc.isEntryEnabled()) Tr.entry(tc, "init");

		// only one instance of this filter may be in service
		synchronized (oneLock) {
			if (initted) {
				throw new IllegalStateException("There is already a ReqQFilter in service!");
			}
			initted = true;

		}

		// The selector and ops must be set before the state manager is used, because
		// StateProducer.make refuses to build a ReqState while either is null.
		targetSelector =
			(XDTargetSelector) DWLMClientFactory.getDWLMClient().getTargetSelector();

		_ops = HttpCoreFilterOps.getInstance(filterManager.getWsMapFactory());

		// do init
		WsmmConfigFactory.initializeOdc();

		odcTree = WsmmConfigFactory.getTree();

		odc = ODCHelper.getInstance();

		_ops.registerMBean(this);

		poolReqState = WsmmConfigFactory.getSubBase().getPoolReqState();

		// With pooling, ReqState objects handed back through releaseQE are reused; the pool is
		// given a producer that always yields 1000. Without pooling, each get builds a fresh one.
		if (poolReqState) {
			stateMgr =
				new SimplePool<ReqState>(
					stateProducer,
					new IntProducer() {
						public int getInt() {
							return 1000;
						}
					});
		} else {
			stateMgr = new NoPool<ReqState>(stateProducer);
		}

		Tr.info(tc, "RQF_Init");
		
		// report the response code used for overload
		Integer ovrRc = ReqState.staticGetResponseCodeForOverload();
		Tr.info(tc, "RQF_OvlRC", ovrRc);
		
		// start the topology receiver
		try {
			final BulletinBoardScopes bbScopes = (BulletinBoardScopes)
				WsServiceRegistry.getService(this, BulletinBoardScopes.class);
			final CoreStack cs = (CoreStack)
				WsServiceRegistry.getService(this, CoreStack.class);
			WsmmTopologyReceiver.onStartup(cs, bbScopes);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}

		// Read at the end of init, but StateProducer reads it at each make call, so states built
		// by doFilter see the resolved index.
		reqStateIndex = filterManager.getWsMapFactory().getIndex("ArfmReqState");

		if (tc.isEntryEnabled()) Tr.exit(tc, "init");
	}

	/**
	 * Reads the filter's fields at each call rather than capturing them, so it only works once
	 * init has assigned the selector and ops.
	 */
	private class StateProducer implements Producer<ReqState> {
		public ReqState make() {
			XDTargetSelector selector = targetSelector;
			HttpCoreFilterOps ops = _ops;
			if (selector == null || ops == null) throw new IllegalStateException("too early!");

			return new ReqState(stateMgr, selector, ops, reqStateIndex);
		}
	}

	/**
	 * http filter methods.
	 */
	public StatusCodes doFilter(HttpProxyServiceContext context)
		throws Exception {
		if (tc.isEntryEnabled()) Tr.entry(tc, "doFilter", context);

		// this method represents the beginning of the service time for this interaction.
		long theStartTime = System.currentTimeMillis();

		// Counted before any check, so requests that end early with an internal error still count
		// as arrivals; departures are counted only in ReqState.proceed2.
		_ops.incArrivals();

		// ask the ARFW to classify some attributes.
		XDDWLMClientServiceContext reqAttrs =
			targetSelector.getXDDWLMClientServiceContext(context);

		// get some info from the attrs.
		 boolean isAffinity = reqAttrs.isAffinity();

		Integer intRC = null;
		ReqState rqst = null;
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "Attributes(" + context + ") = "+ WsmmUtils.fmt(context.getAttributes()));
		}

		try {
			ODCNode tcNode  = reqAttrs.getTransactionClassNode();
			ODCNode dtNode  = reqAttrs.getClusterNode();
			ODCNode domNode = reqAttrs.getCellNode();
			// For a cluster whose clusterType property is "generic", the cluster node itself
			// stands in for the module node during classification.
			boolean isGen = (dtNode!=null) && "generic".equals(dtNode.getProperty(odc.clusterType));
			ODCNode uri     = reqAttrs.getUriPatternNode();
			// A request with no URI pattern match fails here, before any ReqState is taken.
			if (uri == null) {
				Tr.error(tc, "RQF_NoMapReqFilt", context);
				return HttpConstants.STATUS_INTERNAL_ERROR;
			}
	
			if (this.odcTree == null) {
				if (tc.isEntryEnabled()) Tr.exit(tc, "doFilter", new Object[] {context, "no ODC tree"});
				return HttpConstants.STATUS_INTERNAL_ERROR;
			}
	        // do the classification.  The TC might be null.
			ODCNode appNode = isGen ? dtNode : reqAttrs.getModuleNode();
			ODCNode j2eeApp = reqAttrs.getApplicationNode();
			// With a transaction class node, the lookup uses the application name, module or
			// cluster node, cluster and transaction class; without one, it uses only the module
			// node and context.
			WsmmOdcMgrImpl.TcmData tcmData = 
				(tcNode!=null)
				?
				_ops.getTcmData(j2eeApp.getName(),
				appNode, dtNode, tcNode, context, isGen)
				:
				_ops.getTcmData(appNode, context);
	        		        
	        // remember all we need to record at the end.
			rqst = stateMgr.get();
			rqst.setup0(context);

			if (tcmData == null) {
				String uri2;
				try {
					uri2 = context.getRequest().getRequestURI();
				} catch (Throwable x) {
					uri2 = null;
				}
				Tr.error(
					tc,
					"WFLT_GENLERR",
					new Object[] { uri2, new Exception("classification failed")});

				if (tc.isEntryEnabled()) Tr.exit(tc, "doFilter", new Object[]{ context, uri2, "classification failed"});
				return HttpConstants.STATUS_INTERNAL_ERROR;
			}

			/*
			 * check to see if we can classify a domain name - should not happen
			 * we check as we need to register state against a domain 
			 * debugging may be desperately needed if this happens.
			 */
	       String domainName;
	    // The domain name falls back to the module's cell name after logging, so the interaction
	    // can still be registered against a cell.
	    if (domNode != null) {
	    	 domainName = domNode.getName();
	    } else {
	        Exception x = new Exception("Classification Failed - cell is null!");
	        String info = "{context="+context+", attributes="+WsmmUtils.fmt(context.getAttributes())+", tx="+tcNode+", cluster="+dtNode+", uri="+uri+"}";
			Tr.error(
				tc,
				"WFLT_GENLERR",
				new Object[] { info, WsmmUtils.fmt(x)});

	        domainName = tcmData.module.cellName;
	    }
	        
	    // A request that reaches this point without a cluster node, or with an unnamed one, ends
	    // with an internal error.
	    String targetName = (dtNode != null) ? dtNode.getName() : null;
	    if (targetName == null) {
			if (tc.isEntryEnabled()) Tr.exit(tc, "doFilter", new Object[] {context, "no DT"});
			return HttpConstants.STATUS_INTERNAL_ERROR;
	       }

	    tcmData.module.getInstance(dtNode);
    
	    // Affinity requests pass false here and all others pass true; a null result means the ops
	    // left the request waiting.
	    intRC =
	    	_ops.getReqRepIxn(
	    		theStartTime,
				tcmData,
				domainName,
				targetName,
				context,
				rqst,
				!isAffinity);
		} catch (Exception eee) {
			WsmmUtils.printStackTrace(eee);
			throw eee;
		} catch (Error eer) {
			WsmmUtils.printStackTrace(eer);
			throw eer;
		}

		StatusCodes statusCode;
		// A code such as 503 maps through getByOrdinal to the matching StatusCodes value; null
		// becomes STATUS_FILTER_WAIT, suspending the request.
		if (intRC == null) { 
			statusCode = HttpFilterStatusCode.STATUS_FILTER_WAIT;
		} else {
			statusCode = StatusCodes.getByOrdinal(intRC.intValue());
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "doFilter", new Object[] {rqst, context, statusCode});
		return statusCode;
	}

	/**
	 * MBean methods.
	 */
	public String showCounts() {
		// Formats counts kept by ResponseFilter through the ops.
		return _ops.showCounts(ResponseFilter.counts);
	}

	/**
	 * MBean lifecycle methods.
	 */
	public void destroy() {
		// Shuts down the ops; the initted flag is left as it stands.
		_ops.shutdown();
	}
}
