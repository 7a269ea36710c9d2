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
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/**
 * Runtime component that runs the cell's ARFM controller in the deployment manager, which holds the
 * cell's config: the controller gets its config from the config repository, the cell's topology
 * from the ODC target tree, and its work profiler, and from then on turns the gateways' statistics
 * into weights, allocations and rates.
 */
public class WsmmControllerComponent extends ComponentImpl {
    private Controller controller = null;

    public void initialize(Object config) throws ComponentDisabledException {
        if (!XD.isEnabled())
            throw new ComponentDisabledException("XD disabled");
        if (!"DeploymentManager".equals(AdminServiceFactory.getAdminService().getProcessType()))
            throw new ComponentDisabledException("The ARFM controller runs in the deployment manager");
    }

    public void start() throws RuntimeError {
        String cell = AdminServiceFactory.getAdminService().getCellName();
        try {
            WsmmTopologyReceiver.onStartup((CoreStack) getService(CoreStack.class),
                    (BulletinBoardScopes) getService(BulletinBoardScopes.class));
            WorkProfilerFactoryImpl profiler = new WorkProfilerFactoryImpl(cell);
            ProxyFullAdapter adapter = new ProxyFullAdapter(cell, profiler);
            GRMConfig config = WsmmConfigFactory.getDirectCtl(cell, adapter);
            profiler.setConfig(config);
            ManualSettingsFromOdc clusterSettings = ManualSettingsFromOdc.getIt();
            clusterSettings.prepareForCell(cell);
            controller = new Controller(adapter, config, clusterSettings, 0, false);
        } catch (Exception e) {
            throw new RuntimeError("The ARFM controller of cell " + cell + " did not start", e);
        }
    }

    public void stop() {
        if (controller != null)
            controller.shutdown();
        controller = null;
    }
}
