/*
 * Inbound GIOP filter that classifies each request and hands it to the shared queueing logic in
 * GiopCoreFilterOps. The constructor looks up the attribute indices, registers an MBean and loads
 * the ODC tree. It also picks a pooled or unpooled source of GiopReqState objects from
 * configuration, and start() must then supply the cluster name. doFilter reads the ODC nodes
 * stored on the context, gets service-class data from getTcmData and pairs the context with a
 * GiopReqState before calling getReqRepIxn. A null refusal returns WAIT, leaving the context
 * suspended until something resumes it, as GiopReqState.proceed2 does. Any refusal aborts the
 * request.
 */
package com.ibm.ws.giop.filter.arfm;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.ARFMFilter;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.GiopCoreFilterOps;
import com.ibm.ws.wsmm.proxy.IntProducer;
import com.ibm.ws.wsmm.proxy.NoPool;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.ws.wsmm.proxy.Producer;
import com.ibm.ws.wsmm.proxy.SimplePool;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.proxy.WsmmOdcMgrImpl;
import com.ibm.wsspi.giop.filter.GiopDefaultFilter;
import com.ibm.wsspi.giop.filter.GiopFilterStatusCodes;
import com.ibm.wsspi.giop.filter.GiopProxyServiceContext;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.util.WsMapFactory;

public class WsmmReqQueueFilter
    extends GiopDefaultFilter
    implements ARFMFilter
{
    private static final TraceComponent tc = Tr.register(WsmmReqQueueFilter.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages");

    private String _filterName = null;
    
    // To enable ODC and get an instance of ODC...
    private ODCTree odcTree = null;

    private String clusterName;

    private CoreFilterOps _ops = GiopCoreFilterOps.getInstance();
    
    private final StateProducer stateProducer = new StateProducer();
    private final ObjectManager<GiopReqState> stateMgr;

    /**
     * Index keys resolved once from the WsMapFactory in the constructor and then used for fast
     * attribute lookups on each request context.
     */
    public final int KEY_ODC_NODE_APPLICATION;
    public final int KEY_ODC_NODE_EJBMODULE;
    public final int KEY_ODR_TXCLASS;
    
    public WsmmReqQueueFilter (String key)
    {
        WsMapFactory wsMapFactory = GiopDefaultFilter.getWsMapFactory();
        KEY_ODC_NODE_APPLICATION = wsMapFactory.getIndex("odc_node_application");
        KEY_ODC_NODE_EJBMODULE = wsMapFactory.getIndex("odc_node_ejbmodule");
        KEY_ODR_TXCLASS = wsMapFactory.getIndex("transaction.class");
        _ops.registerMBean(this);
        _filterName   = key;
    	// initializeOdc runs before getTree, so the tree returned is the one just set up; a null
    	// tree makes every classified request abort in doFilter.
    	WsmmConfigFactory.initializeOdc();
    	// Get Instance of ODC
    	odcTree = WsmmConfigFactory.getTree();
    	// Get information from model required for queuing
        if (WsmmConfigFactory.getSubBase().getPoolReqState()){
            stateMgr = new SimplePool<GiopReqState>(stateProducer, new IntProducer() { public int getInt() {return 1000;}});}
        else
        { stateMgr = new NoPool<GiopReqState>(stateProducer);}

    } // end WsmmReqQueueFilter()

    /**
     * Until start() has been called, clusterName stays null and doFilter aborts every request that
     * gets past classification.
     */
    public void start(){
        clusterName = CoreFilterOps.getClusterName();
    }

    /**
     * make() reads stateMgr, which the constructor has already assigned before any pool can call
     * make, so each new state gets the live manager to release itself to.
     */
    private class StateProducer implements Producer<GiopReqState>
    {
      public GiopReqState make(){ return new GiopReqState(stateMgr); }
    }

    public GiopFilterStatusCodes doFilter(GiopProxyServiceContext context)
    throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "doFilter", context);

        long now = System.currentTimeMillis();
        
        ODCNode ejbModuleNode = (ODCNode) context.getAttribute(KEY_ODC_NODE_EJBMODULE);
        ODCNode appNode = (ODCNode) context.getAttribute(KEY_ODC_NODE_APPLICATION);
        ODCNode clusterNode = (ODCNode) context.getAttribute(KEY_ODC_NODE_CLUSTER);
        // Requests with no application node pass through unchanged, without being counted as
        // arrivals or queued.
        if (appNode == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "doFilter Exit.");
            return GiopFilterStatusCodes.STATUS_FILTER_SUCCESS;
        }


        // Only requests that reach queueing are counted, so this count can be lower than the
        // number of requests the filter sees.
        _ops.incArrivals();

        // This can be large, so only do it if needed.
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Attributes(" + context + ") = " + WsmmUtils.fmt(context.getAttributes()));

        try
        {

        	// Determine transaction class
            ODCNode txClassNode = (ODCNode) context.getAttribute(KEY_ODR_TXCLASS);

			if (odcTree == null) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "doFilter",
							new Object[] { context, "no ODC tree" });
            	return (GiopFilterStatusCodes.STATUS_FILTER_ABORT);
			}



        	Integer refusalResponse = null;


            WsmmOdcMgrImpl.TcmData tcmData = null;

            // Determine service class

            tcmData =_ops.getTcmData(appNode.getName(), ejbModuleNode, clusterNode, txClassNode, context, false);
            GiopReqState reqState = stateMgr.get();

            reqState.setup0(context);

            // A null result means the request could not be mapped to a service class, so it is
            // logged and aborted.
            if (tcmData == null)
            {
                String jndiName = null;

                try
                {
                    // The EJB module name is read only to make the error message clearer; any
                    // failure here is swallowed so the abort still happens.
                    jndiName = context.getRequest().getEjbModuleName();
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                    // ignore - only a problem in the error cases
                }

                Tr.error(tc, "WFLT_GENLERR", new Object[] {jndiName, new Exception("classification failed")});
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "doFilter", new Object[]{context, jndiName, "classification failed"});
                return (GiopFilterStatusCodes.STATUS_FILTER_ABORT);
            }

            String cellName = tcmData.module.cellName;

            if (clusterName == null)
            {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "doFilter", new Object[]{context, "no DT"});
                return GiopFilterStatusCodes.STATUS_FILTER_ABORT;
            }

            // The final true and the prepared reqState go to the shared queueing logic, which
            // returns null when the request is accepted.
            refusalResponse = _ops.getReqRepIxn(now, tcmData, cellName, clusterName, context, reqState, true);

            // For example, a null refusal gives STATUS_FILTER_WAIT, and any Integer refusal code
            // gives STATUS_FILTER_ABORT.
            GiopFilterStatusCodes status = (refusalResponse == null) ? GiopFilterStatusCodes.STATUS_FILTER_WAIT :
                                                                       GiopFilterStatusCodes.STATUS_FILTER_ABORT;

            if (tc.isEntryEnabled())
                Tr.exit(tc, "doFilter", new Object [] {reqState, context, status});

            return status;
            
        } catch (Exception e) {
            WsmmUtils.printStackTrace(e);
            throw e;
        } catch (Error e) {
            WsmmUtils.printStackTrace(e);
            throw e;
        }
        
    } // end doFilter()
    
    public String toString(){ return "Filter: " + _filterName; }

    public String showCounts(){
        // The counts are the static ones kept by WsmmRespQueueFilter, so this report covers
        // replies from every response filter instance.
        return _ops.showCounts(WsmmRespQueueFilter.counts);
    }

    public void destroy()
    {
        // Shuts down the shared GiopCoreFilterOps instance that all filters here get through
        // getInstance.
        _ops.shutdown();
    }
} // end WsmmReqQueueFilter class
