/*
 * Drives the GIOP filter manager through an admitted IIOP request and a request with no
 * application, checking the status codes and the resume flag. The gateway cell is set up and the
 * admin service names this process an application server before WsmmService is initialized and
 * started. Only after that is the GiopFilterMgr read from the service registry and used. The
 * request context gets its application, EJB module, transaction class and cluster attributes
 * before filterRequest runs. The interceptor's exception mark is set before filterResponse and
 * read after it.
 */
package com.ibm.ws.giop.filter.arfm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.CORBA.iiop.RequestMessage;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.giop.filter.GiopFilterMgr;
import com.ibm.ws.xd.giop.interceptor.XDGIOPServerInterceptor;
import com.ibm.wsmm.proxy.GatewayCell;
import com.ibm.wsmm.proxy.WsmmService;
import com.ibm.wsspi.giop.filter.GiopDefaultFilter;
import com.ibm.wsspi.giop.filter.GiopFilterStatusCodes;
import com.ibm.wsspi.giop.filter.GiopProxyServiceContext;
import com.ibm.wsspi.giop.filter.GiopRequest;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.util.WsMapFactory;

import org.junit.Test;

public class WsmmReqQueueFilterTest {

    /**
     * In the application server s1 the gateway component puts the IIOP filters in the GIOP filter
     * manager: a request for the EJB module shop.jar is admitted and resumed, and its reply, which
     * ended in an exception, is recorded as failed; a request for no application passes untouched.
     */
    @Test
    public void iiopRequestsAreAdmittedResumedAndTheirRepliesRecorded() throws Exception {
        // Runs before the admin service is set and the service starts; its static app, ejbModule,
        // txClass and cluster fields are copied into the request context below.
        GatewayCell.odr();
        AdminServiceFactory.setAdminService(new AdminService("gw", "n1", "s1", "ManagedProcess", "APPLICATION_SERVER"));
        WsmmService service = new WsmmService();
        service.initialize(null);
        service.start();
        // Read from the registry after start(), so the test uses whatever filters the started
        // service placed in the manager.
        GiopFilterMgr filters = (GiopFilterMgr) WsServiceRegistry.getService(GiopFilterMgr.class);

        // Attribute names are turned into map indexes through the filter map factory; the cluster
        // uses a ready key constant instead.
        WsMapFactory keys = GiopDefaultFilter.getWsMapFactory();
        RequestMessage orbRequest = new RequestMessage("buy");
        GiopProxyServiceContext ctx = new GiopProxyServiceContext(new GiopRequest(orbRequest, "shop.jar"));
        ctx.setAttribute(keys.getIndex("odc_node_application"), GatewayCell.app);
        ctx.setAttribute(keys.getIndex("odc_node_ejbmodule"), GatewayCell.ejbModule);
        ctx.setAttribute(keys.getIndex("transaction.class"), GatewayCell.txClass);
        ctx.setAttribute(GiopDefaultFilter.KEY_ODC_NODE_CLUSTER, GatewayCell.cluster);
        // WAIT rather than SUCCESS means a filter held the request; isResumed shows it was
        // released again before filterRequest returned.
        assertSame(GiopFilterStatusCodes.STATUS_FILTER_WAIT, filters.filterRequest(ctx));
        assertTrue("admitted and resumed", ctx.isResumed());

        // Marks the ORB request as ended in an exception before its reply is filtered, so
        // filterResponse sees a failed reply.
        XDGIOPServerInterceptor.getInstance().sendException(orbRequest);
        assertSame(GiopFilterStatusCodes.STATUS_FILTER_SUCCESS, filters.filterResponse(ctx));
        // Reading false here after filterResponse shows the response path consumed the mark it was
        // given.
        assertFalse("the error mark is read once", XDGIOPServerInterceptor.getInstance().isErrorRequest(orbRequest));

        // A null application and no attributes: the filters pass it with SUCCESS and never suspend
        // or resume it.
        GiopProxyServiceContext noApp = new GiopProxyServiceContext(new GiopRequest(new RequestMessage("ping"), null));
        assertSame(GiopFilterStatusCodes.STATUS_FILTER_SUCCESS, filters.filterRequest(noApp));
        assertFalse(noApp.isResumed());
    }
}
