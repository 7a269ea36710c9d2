/*
 * Runs dynamic cluster startup work only on the deployment manager, and only once that server
 * reports it is running. initialize disables the component when XD is off, when running in a z/OS
 * control region, or when the admin service's process type is not DeploymentManager. Only if all
 * checks pass does it register itself as a service. start then attaches a listener on the local
 * server for running-state notifications. The listener runs
 * DynamicClusterConfigManagerHelper.executeDynamicClusterStartupWorkItems and then removes itself.
 */
package com.ibm.ws.xd.config.dc.membershippolicy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper;
import com.ibm.ws.xd.membershippolicy.MembershipPolicyConstants;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;

import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class MembershipPolicyStartup extends ComponentImpl implements
    MembershipPolicyConstants
{

    private static final TraceComponent tc = Tr.register(MembershipPolicyStartup.class,
                                                         "XDAdmin",
                                                         "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

    /**
     * Disables the component unless XD is enabled and this process is the
     * deployment manager outside a z/OS control region.
     */
    public void initialize(Object configuration) throws ComponentDisabledException,
                    ConfigurationWarning, ConfigurationError
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "initialize", new Object[]
            { configuration, this });
        }
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "inside MembershipPolicyStartup...initialize");
        }

        // Determine platform - do not start on zOS control region
        if (!XD.isEnabled())
        {
            throw new ComponentDisabledException("XD Disabled");
        }
        // Both conditions must hold: running on z/OS alone does not disable the component, only a
        // z/OS control region does.
        if ((XDPlatformHelper.isZOS()) && (XDPlatformHelper.isZOSControlRegion()))
        {
            throw new ComponentDisabledException();
        }

        //Determine process type of the server, start events only on Deployment manager
        AdminService adminService = AdminServiceFactory.getAdminService();
        String processType = adminService.getProcessType();
        // The comparison is exact and case-sensitive, so any other process type string disables
        // the component.
        if (processType.equals("DeploymentManager") != true)
        {
            throw new ComponentDisabledException();
        }
        // Reached only after all three checks pass, so the service is added only on an enabled
        // deployment manager.
        addService(MembershipPolicyStartup.class);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "initialize");

    }

    public void start() throws RuntimeWarning, RuntimeError
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "start", this);
        }
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "inside MembershipPolicyStartup...waiting for dmgr to fully up");
        }
        //
        // wait for the dmgr to fully startup before listening for changes in the topology to take action creating dynamic clusters
        //
        AdminService ac = AdminServiceFactory.getAdminService();
        ObjectName myServerName = ac.getLocalServer();

        NotificationListener listener = null;
        NotificationFilterSupport filter = new NotificationFilterSupport();
        // Only notifications of this type reach the listener, so other notifications from the
        // local server do not trigger the startup work.
        filter.enableType("j2ee.state.running");

        listener = new NotificationListener()
        {
            /**
             * Handle any Notification
             */
            public void handleNotification(Notification notification, Object handback)
            {
                if (tc.isEntryEnabled())
                {
                    Tr.entry(tc, "handleNotification", new Object[]
                    { notification, handback, this });

                }

                if (tc.isDebugEnabled())
                {

                    Tr.debug(tc, "dmgr is fully up - " + "executeDynamicClusterStartupWorkItems()");
                }
                // The work items run before the listener tries to remove itself, so they run for
                // this notification even if the removal below fails.
                DynamicClusterConfigManagerHelper.executeDynamicClusterStartupWorkItems();
                AdminService ca = AdminServiceFactory.getAdminService();
                try
                {
                    // Removing the listener after the first running notification keeps later ones
                    // from repeating the startup work; any failure here is ignored and the handler
                    // still returns normally.
                    ca.removeNotificationListenerExtended(ca.getLocalServer(), this);
                }
                catch (Exception ex)
                {
                    // no FFDC required
                }

                if (tc.isEntryEnabled())
                {
                    Tr.exit(tc, "handleNotification");
                }

            }
        };
        // The listener is registered against the local server's ObjectName with the type filter
        // above and a null handback.
        ac.addNotificationListenerExtended(myServerName, listener, filter, null);
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "start");
        }

    }

}
