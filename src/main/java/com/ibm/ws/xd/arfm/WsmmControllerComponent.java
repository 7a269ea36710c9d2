/*
 * Ties the controller to the component lifecycle and HA membership. start sets up the topology
 * receiver and joins the cell's group, the activation callback builds the controller, and
 * deactivation or stop shuts it down. The synchronized callbacks keep building and shutting down
 * from overlapping on the shared controller field.
 */
package com.ibm.ws.xd.arfm;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.workprofiler.impl.WorkProfilerFactoryImpl;
import com.ibm.wsmm.grm.Controller;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.proxy.ProxyFullAdapter;
import com.ibm.wsmm.xdglue.ManualSettingsFromOdc;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsspi.hamanager.AsynchOperationComplete;
import com.ibm.wsspi.hamanager.GroupMemberId;
import com.ibm.wsspi.hamanager.GroupName;
import com.ibm.wsspi.hamanager.HAException;
import com.ibm.wsspi.hamanager.HAGroup;
import com.ibm.wsspi.hamanager.HAGroupCallback;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.util.HashMap;

/**
 * Runtime component that runs the cell's ARFM controller in the deployment manager, which holds the
 * cell's config: the controller gets its config from the config repository, the cell's topology
 * from the ODC target tree, and its work profiler, and from then on turns the gateways' statistics
 * into weights, allocations and rates. The cell has one controller: each deployment manager joins the
 * controller's HA group, and the one that the group activates runs it.
 */
public class WsmmControllerComponent extends ComponentImpl implements HAGroupCallback {
    private static final TraceComponent tc = Tr.register(WsmmControllerComponent.class);
    /**
     * Set only after this member is activated and every build step succeeded; memberDeactivate
     * resets it to null.
     */
    private Controller controller = null;
    private HAGroup group = null;

    public void initialize(Object config) throws ComponentDisabledException {
        if (!XD.isEnabled())
            throw new ComponentDisabledException("XD disabled");
        if (!"DeploymentManager".equals(AdminServiceFactory.getAdminService().getProcessType()))
            throw new ComponentDisabledException("The ARFM controller runs in the deployment manager");
    }

    public void start() throws RuntimeError {
        String cell = AdminServiceFactory.getAdminService().getCellName();
        CoreStack coreStack = (CoreStack) getService(CoreStack.class);
        // Set up before the group join, so the receiver is already in place when an activation
        // builds the controller.
        WsmmTopologyReceiver.onStartup(coreStack, (BulletinBoardScopes) getService(BulletinBoardScopes.class));
        try {
            // Every deployment manager of the cell joins the same name, e.g. cell c1 gives
            // ARFMController=c1, so the HA manager chooses which member runs the controller.
            group = coreStack.getGroupManager().joinGroup("ARFMController=" + cell, new HashMap(), this);
        } catch (Exception e) {
            throw new RuntimeError("The ARFM controller of cell " + cell + " did not start", e);
        }
    }

    /**
     * A failed build is only logged, so controller is not set and this member runs no controller
     * until it is activated again.
     */
    public synchronized void memberIsActivated(GroupName name, AsynchOperationComplete done, Object token) {
        String cell = AdminServiceFactory.getAdminService().getCellName();
        try {
            // The profiler goes into the adapter and the adapter into the config, and only then is
            // the config handed back to the profiler, so these steps must keep this order.
            WorkProfilerFactoryImpl profiler = new WorkProfilerFactoryImpl(cell);
            ProxyFullAdapter adapter = new ProxyFullAdapter(cell, profiler);
            GRMConfig config = WsmmConfigFactory.getDirectCtl(cell, adapter);
            profiler.setConfig(config);
            ManualSettingsFromOdc clusterSettings = ManualSettingsFromOdc.getIt();
            // A shared settings instance, prepared for this cell before the controller takes it.
            clusterSettings.prepareForCell(cell);
            controller = new Controller(adapter, config, clusterSettings, 0, false);
        } catch (Exception e) {
            Tr.error(tc, "The ARFM controller of cell " + cell + " did not start: " + e);
        }
    }

    /**
     * A null done, as stop passes, skips the completion report to the HA manager.
     */
    public synchronized void memberDeactivate(GroupName name, AsynchOperationComplete done, Object token) {
        if (controller != null)
            controller.shutdown();
        controller = null;
        if (done != null)
            done.success();
    }

    /**
     * The HAException from leave is ignored and group is cleared either way. The call to
     * memberDeactivate then shuts down any controller still running, even if the HA manager never
     * deactivated this member.
     */
    public void stop() {
        try {
            if (group != null)
                group.leave();
        } catch (HAException e) {
            // left already
        }
        group = null;
        memberDeactivate(null, null, null);
    }

    public void memberMayActivate(GroupName name) {
    }

    public void memberMayActivateCancelled(GroupName name) {
    }

    public void membershipChanged(GroupName name, GroupMemberId[] members) {
    }

    /**
     * Always reports this member as healthy to the HA manager.
     */
    public boolean isAlive(GroupName name) {
        return true;
    }

    public void onMessage(GroupMemberId from, byte[] message) {
    }
}
