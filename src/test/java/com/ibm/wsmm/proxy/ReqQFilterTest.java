package com.ibm.wsmm.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.wsmm.proxy.HttpCoreFilterOps;
import com.ibm.ws.xd.dwlm.client.XDDWLMClientServiceContextImpl;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.ReasonCode;
import com.ibm.wsspi.proxy.dwlm.http.HttpDWLMLoadBalanceState;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.util.WsMapFactory;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMUtil;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelectorListener;

import com.ibm.websphere.management.AdminServiceFactory;

import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

public class ReqQFilterTest {

    static final TargetDescriptor S1 = new TargetDescriptor("n1", "s1", "n1", 9080, "HTTP");

    /** The listener, request and pass-back of the last selection the selector held. */
    static Object[] held;

    /**
     * The router's target selector: a request goes to s1 unless the router found the servers
     * overloaded; one for /shop/later is held, and its caller is told later.
     */
    static XDTargetSelector selector() {
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getXDDWLMClientServiceContext",
                (Fakes.Fn) a -> XDDWLMUtil.getXDDWLMClientServiceContext((HttpProxyServiceContext) a[0]));
        answers.put("select", (Fakes.Fn) a -> {
            HttpProxyServiceContext ctx = (HttpProxyServiceContext) a[0];
            if ("/shop/later".equals(ctx.getRequest().getRequestURI())) {
                held = new Object[] { a[1], ctx, a[2] };
                return HttpFilterStatusCode.STATUS_FILTER_WAIT;
            }
            if (OdrManagerFactory.getManager().getXdServiceContext(ctx).getReasonCode() != null) return HttpConstants.STATUS_UNAVAILABLE;
            ctx.setTargetDescriptor(S1);
            return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
        });
        return Fakes.fake(XDTargetSelector.class, answers);
    }

    /** A request for /shop/cart that the router mapped and classified to gold_tc on cl1 and routed to s1. */
    static HttpProxyServiceContext request() throws Exception {
        HttpProxyServiceContext ctx = new HttpProxyServiceContext();
        ctx.getRequest().setRequestURI("/shop/cart");
        XDDWLMClientServiceContextImpl dwlm = new XDDWLMClientServiceContextImpl(ctx);
        dwlm.setODCNode(GatewayCell.uri, true);
        dwlm.setTransactionClassNode(GatewayCell.txClass);
        dwlm.setClusterNode(GatewayCell.cluster);
        ctx.setTargetDescriptor(S1);
        return ctx;
    }

    /**
     * With the gateway's 20 seats and 22 live requests: the first 20 requests are admitted and
     * routed, the next two wait, the one after is refused with the router's overload status (507).
     * Each response lets a waiting request go: the first is routed, the second meets overloaded
     * servers and the error resume filter answers it with the overload status. A request classified
     * to no cluster ends with an internal error. The gateways' MBean
     * dumps the filter's counters.
     */
    @Test
    public void admitsQueuesRefusesAndRecordsResponses() throws Exception {
        GatewayCell.odr();
        DWLMClientFactory.getDWLMClient().setTargetSelector(selector());
        OdrManagerFactory.getManager().setOverloadErrorCodes(StatusCodes.getByOrdinal(507), null, null);
        try {
            ReqQFilter reqFilter = new ReqQFilter();
            reqFilter.init();
            ResumeWithErrorFilter resumeFilter = new ResumeWithErrorFilter();
            resumeFilter.init();
            ResponseFilter respFilter = new ResponseFilter();
            respFilter.init();
            int lb = HttpCoreFilterOps.KEY_SCA_LOAD_BALANCE_STATE;

            HttpProxyServiceContext a = request(), b1 = request(), b2 = request(), c = request();
            assertSame(HttpFilterStatusCode.STATUS_FILTER_WAIT, reqFilter.doFilter(a));
            assertSame("admitted and routed", HttpDWLMLoadBalanceState.LB_OK, a.getAttribute(lb));
            assertSame(HttpFilterStatusCode.STATUS_FILTER_SUCCESS, resumeFilter.doFilter(a));
            HttpProxyServiceContext[] running = new HttpProxyServiceContext[19];
            for (int i = 0; i < running.length; i++) reqFilter.doFilter(running[i] = request());

            assertSame(HttpFilterStatusCode.STATUS_FILTER_WAIT, reqFilter.doFilter(b1));
            assertSame(HttpFilterStatusCode.STATUS_FILTER_WAIT, reqFilter.doFilter(b2));
            assertNull("b1 waits for a seat", b1.getAttribute(lb));
            assertEquals(507, reqFilter.doFilter(c).getIntCode());

            b1.setTargetDescriptor(null);
            assertSame(HttpFilterStatusCode.STATUS_FILTER_SUCCESS, respFilter.doFilter(a));
            assertSame("a's seat goes to b1", HttpDWLMLoadBalanceState.LB_OK, b1.getAttribute(lb));
            assertSame(S1, b1.getTargetDescriptor());

            OdrManagerFactory.getManager().getXdServiceContext(b2).setReasonCode(ReasonCode.MEMORY_OVERLOAD);
            respFilter.doFilter(running[0]);
            assertEquals(507, resumeFilter.doFilter(b2).getIntCode());

            HttpProxyServiceContext noCluster = new HttpProxyServiceContext();
            noCluster.getRequest().setRequestURI("/shop/cart");
            XDDWLMClientServiceContextImpl dwlm = new XDDWLMClientServiceContextImpl(noCluster);
            dwlm.setODCNode(GatewayCell.uri, true);
            dwlm.setTransactionClassNode(GatewayCell.txClass);
            assertSame("classified to no cluster", HttpConstants.STATUS_INTERNAL_ERROR, reqFilter.doFilter(noCluster));

            MBeanServer mbeans = AdminServiceFactory.getAdminService().getMBeanServer();
            ObjectName mbean = mbeans.queryNames(new ObjectName("*:type=WsmmProxyMBean,*"), null).iterator().next();
            String dump = (String) mbeans.invoke(mbean, "dumpState", new Object[0], new String[0]);
            assertTrue(dump, dump.contains("For com.ibm.wsmm.proxy.ReqQFilter@") && dump.contains("ReqQMgr{gw, cl1}"));
        } finally {
            OdrManagerFactory.getManager().setOverloadErrorCodes(null, null, null);
        }
    }

    /**
     * A queued request whose selection the selector holds: the selector's notice, from another
     * thread before the queue manager's second step, resumes it, and that step does not resume it
     * again.
     */
    @Test
    public void aHeldSelectionIsResumedOnce() throws Exception {
        GatewayCell.odr();
        final int[] resumes = new int[1];
        final HttpProxyServiceContext ctx = new HttpProxyServiceContext() {
            public synchronized void resume() {
                resumes[0]++;
                super.resume();
            }
        };
        ctx.getRequest().setRequestURI("/shop/later");
        WsMapFactory maps = ((FilterManager) WsServiceRegistry.getService(FilterManagerService.class)).getWsMapFactory();
        ReqState state = new ReqState(null, selector(), HttpCoreFilterOps.getInstance(maps), maps.getIndex("ArfmReqState"));
        state.setup0(ctx);
        state.setQueued(true);
        assertNull(state.proceed1(null));
        Thread notice = new Thread(() -> ((XDTargetSelectorListener) held[0]).selectNotification(S1, ctx, held[2]));
        notice.start();
        notice.join();
        state.proceed2(null);
        assertEquals(1, resumes[0]);
    }

    /** A web module deployed on a further cluster gets a gateway instance for it. */
    @Test
    public void aDeploymentOnAnotherClusterAddsAnInstance() throws Exception {
        GatewayCell.odr();
        new WsmmOdcMgrImpl();
        ODCTree tree = GatewayCell.tree;
        tree.beginTransaction("cl2");
        ODCNode cl2 = tree.createNode("cl2", GatewayCell.odc.cluster, GatewayCell.cell);
        tree.commitTransaction();
        WsmmOdcMgrImpl.ModuleData module = (WsmmOdcMgrImpl.ModuleData) GatewayCell.webModule.getTransientProperties().get("moddat");
        assertNull(module.getInstance("cl2"));
        tree.beginTransaction("deploy");
        tree.obtainEdge(cl2, GatewayCell.webModule);
        tree.commitTransaction();
        assertNotNull(module.getInstance("cl2"));
    }
}
