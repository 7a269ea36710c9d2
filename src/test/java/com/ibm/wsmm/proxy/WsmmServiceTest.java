/*
 * Checks that the two gateway components named in the component registration resource can start in
 * an on-demand router and register six filters, and that each refuses to initialize in a process
 * it does not serve. The helper registered reads the registration properties and builds each named
 * class whose entry contains the requested process type, so the tests use the same selection as
 * registration. Each test first calls GatewayCell.odr(). The filter test compares only the filters
 * added after it counts the existing ones.
 */
package com.ibm.wsmm.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class WsmmServiceTest {

    /** The components registered for a process type, created as the launcher creates them. */
    static List<ComponentImpl> registered(String processType) throws Exception {
        Properties registrations = new Properties();
        // The resource must be on the test class path, because a missing one gives a null stream
        // that Properties.load cannot read.
        try (InputStream in = WsmmServiceTest.class.getResourceAsStream("/META-INF/xd-components/004_ibm.properties")) {
            registrations.load(in);
        }
        List<ComponentImpl> components = new ArrayList<ComponentImpl>();
        for (String name : new String[] { "com.ibm.wsmm.proxy.WsmmService", "com.ibm.wsmm.proxy.sip.SipWsmmService" }) {
            // This is a substring match, so a component is kept when the requested type appears
            // anywhere in its entry. Both class names need an entry, because a null value cannot
            // be searched.
            if (registrations.getProperty(name).contains(processType)) {
                // Each component is built through its no-argument constructor in array order, so
                // WsmmService comes first when both entries match.
                components.add((ComponentImpl) Class.forName(name).getDeclaredConstructor().newInstance());
            }
        }
        return components;
    }

    /** In an on-demand router both components start and register their request, error resume and response filters. */
    @Test
    public void startInAnOnDemandRouterAndRegisterTheGatewayFilters() throws Exception {
        GatewayCell.odr();
        // Filters registered earlier stay in the manager's list, so only the six filters added
        // after this count are checked.
        int before = OdrManagerFactory.getManager().getFilters().size();
        List<ComponentImpl> components = registered("OnDemandRouter");
        // Both registration entries must mention OnDemandRouter for this count to hold.
        assertEquals(2, components.size());
        for (ComponentImpl c : components) {
            // Each component is initialized and then started before the next one begins, so
            // WsmmService's three HTTP filters appear before the three SIP filters.
            c.initialize(null);
            c.start();
        }
        List<String> filters = new ArrayList<String>();
        for (FilterWrapper f : OdrManagerFactory.getManager().getFilters().subList(before, before + 6)) filters.add(f.toString());
        // Each expected string gives the protocol, filter point, a number and the filter name,
        // followed by the class and description in parentheses.
        assertEquals("HTTP PROXY_REQUEST 20 HttpWsmmRequest (com.ibm.wsmm.proxy.ReqQFilter, SLA request filter)", filters.get(0));
        assertEquals("HTTP PROXY_REQUEST 19 HttpWsmmResumeWithError (com.ibm.wsmm.proxy.ResumeWithErrorFilter, SLA error resume filter)", filters.get(1));
        assertEquals("HTTP RESPONSE 10 HttpWsmmResponse (com.ibm.wsmm.proxy.ResponseFilter, SLA response filter)", filters.get(2));
        assertEquals("SIP PROXY_REQUEST 10006 SipWsmmRequest (com.ibm.wsmm.proxy.sip.SipReqQFilter, SLA SIP request filter)", filters.get(3));
        assertEquals("SIP PROXY_RESPONSE_RECEIVED 10 SipWsmmResponse (com.ibm.wsmm.proxy.sip.SipResponseFilter, SLA SIP response filter)", filters.get(4));
        assertEquals("SIP PROXY_REQUEST 10005 SIPWsmmResumeWithError (com.ibm.wsmm.proxy.sip.SipResumeWithErrorFilter, SLA SIP error resume filter)", filters.get(5));
        assertNotNull("the topology receiver is up", WsmmTopologyReceiver.getInstance());
    }

    /** Neither gateway runs in a deployment manager; the SIP gateway runs only in an on-demand router. */
    @Test
    public void areDisabledOutsideTheirProcesses() throws Exception {
        GatewayCell.odr();
        // Replacing the admin service changes the process type that the components see when they
        // are initialized.
        AdminServiceFactory.setAdminService(new AdminService("gw", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        assertDisabled(new WsmmService());
        AdminServiceFactory.setAdminService(new AdminService("gw", "n1", "s1", "ManagedProcess", "APPLICATION_SERVER"));
        assertDisabled(new com.ibm.wsmm.proxy.sip.SipWsmmService());
        // The HTTP gateway's entry matches a managed process, so WsmmService comes first in the
        // returned list.
        assertTrue(registered("ManagedProcess").get(0) instanceof WsmmService);
    }

    /**
     * Passes only when initialize throws ComponentDisabledException. Any other exception
     * propagates and fails the test, and a normal return fails explicitly.
     */
    private static void assertDisabled(ComponentImpl c) throws Exception {
        try {
            c.initialize(null);
            fail(c + " should be disabled");
        } catch (ComponentDisabledException expected) {
        }
    }
}
