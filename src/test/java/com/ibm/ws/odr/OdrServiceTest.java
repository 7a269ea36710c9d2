/*
 * Checks that the component class named in an xd-components registration file starts inside an
 * on-demand router process and refuses to initialize anywhere else. Before each test, setUp turns
 * the xd.enabled property on and installs a ProxyDeployment. tearDown undoes both and removes the
 * ODR and ODRDebug MBeans, because the platform MBean server is shared by every test in the JVM.
 * Each test first chooses the process type through AdminServiceFactory, then creates the component
 * with registeredComponent and calls initialize (and, in the router case, start, stop and destroy)
 * in lifecycle order.
 */
package com.ibm.ws.odr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterWrapper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OdrServiceTest {
    /**
     * Object-name suffix of both MBeans; it matches the cell, node and process names given to
     * AdminService in startsInAnOnDemandRouter.
     */
    private static final String WHERE = ",name=odr1,process=odr1,node=node1,cell=cell1";

    @Before public void setUp() {
        // isDisabledInAnApplicationServerOrWithoutXD clears this part way through to reach the
        // second disabling condition.
        System.setProperty("xd.enabled", "true");
        ProxyDeployment.proxyDeployment = new ProxyDeployment(true, true);
    }

    @After public void tearDown() throws Exception {
        System.clearProperty("xd.enabled");
        ProxyDeployment.proxyDeployment = null;
        // Removed only if registered, since unregisterMBean throws for a name that is not there.
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        for (String type : new String[] { "ODR", "ODRDebug" }) {
            ObjectName name = new ObjectName("WebSphere:type=" + type + WHERE);
            if (server.isRegistered(name)) server.unregisterMBean(name);
        }
    }

    /**
     * Reads the registration file from the classpath and checks that it maps the class to
     * OnDemandRouter. It then builds the component reflectively through its no-argument
     * constructor. If the resource is missing, the stream is null and Properties.load throws
     * NullPointerException.
     */
    private static ComponentImpl registeredComponent() throws Exception {
        Properties registrations = new Properties();
        try (InputStream in = OdrServiceTest.class.getResourceAsStream("/META-INF/xd-components/014_odr.properties")) {
            registrations.load(in);
        }
        assertEquals("OnDemandRouter", registrations.getProperty("com.ibm.ws.odr.OdrService"));
        return (ComponentImpl) Class.forName("com.ibm.ws.odr.OdrService").getDeclaredConstructor().newInstance();
    }

    /** Started in an on-demand router as the launcher does: buffer sized, filters registered, MBeans active. */
    @Test public void startsInAnOnDemandRouter() throws Exception {
        // The process type must be set before initialize, which decides there whether the
        // component is enabled.
        AdminServiceFactory.setAdminService(new AdminService("cell1", "node1", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        ComponentImpl odr = registeredComponent();
        odr.initialize(null);
        odr.start();

        ChannelFrameworkService cfs = (ChannelFrameworkService) WsServiceRegistry.getService(ChannelFrameworkService.class);
        // Reaches the channel framework through the service registry and compares the backing
        // pool's request buffer size with 200.
        assertEquals(20 * 10, cfs.getDefaultThreadPool().getBackingThreadPool().getRequestBufferSize());
        List<String> filters = new ArrayList<String>();
        // The filters are compared by toString. As the expected strings show, it yields protocol,
        // point, ordering number, name, class and description, so indexes 0 and 2 also fix the
        // list order.
        for (FilterWrapper f : OdrManagerFactory.getManager().getFilters()) filters.add(f.toString());
        assertEquals(7, filters.size());
        assertEquals("HTTP REQUEST_RECEIVED 2147483647 HttpFirstRequestFilter (com.ibm.ws.odr.http.filter.HttpFirstRequestFilter, ODR First Request Filter)", filters.get(0));
        assertEquals("SIP PROXY_REQUEST 10007 OdrSipClassifyRequestFilter (com.ibm.ws.odr.sip.filter.OdrClassifyReqFilter, ODR SIP Classify Request Filter)", filters.get(2));
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        assertTrue(server.isRegistered(new ObjectName("WebSphere:type=ODR" + WHERE)));
        assertTrue(server.isRegistered(new ObjectName("WebSphere:type=ODRDebug" + WHERE)));

        odr.stop();
        odr.destroy();
    }

    /** Not an ODR, or the extension is off: the component is disabled before it registers anything. */
    @Test public void isDisabledInAnApplicationServerOrWithoutXD() throws Exception {
        // A count taken at entry, not a fixed number, because the manager from the factory may
        // still hold filters from an earlier test.
        int before = OdrManagerFactory.getManager().getFilters().size();
        AdminServiceFactory.setAdminService(new AdminService("cell1", "node1", "server1", "ManagedProcess", "APPLICATION_SERVER"));
        assertDisabled();
        AdminServiceFactory.setAdminService(new AdminService("cell1", "node1", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        // The process type is now right, so the missing property is the only reason left to
        // disable the component.
        System.clearProperty("xd.enabled");
        assertDisabled();
        assertEquals(before, OdrManagerFactory.getManager().getFilters().size());
    }

    /**
     * Passes only when initialize throws ComponentDisabledException; any other exception
     * propagates and fails the test, and a normal return reaches fail.
     */
    private static void assertDisabled() throws Exception {
        try {
            registeredComponent().initialize(null);
            fail("initialized outside an active ODR");
        } catch (ComponentDisabledException expected) {
        }
    }
}
