package com.ibm.apc.xd.lazystart.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.controller.APCBrainOnRampTest;
import com.ibm.apc.controller.ApcTestMaps;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.xd.ApcTestCell;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDLSVisitorImpl;
import com.ibm.ws.xd.arfm.WsmmMantleComponent;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ModuleStateMessage;
import com.ibm.wsmm.comm.ModuleStateReceiver;
import com.ibm.wsmm.common.WsmmConfigBase;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class APCXDLSControllerImplTest {

    /**
     * A dynamic cluster with lazy start and no member running is left stopped; once a request for it shows in the routers'
     * queue statistics (the activity sensor calls the controller), the next cycle starts a member. The routers are told of
     * both: the cluster deactivated, then activated.
     */
    @Test
    public void requestForAStoppedClusterStartsAMember() throws Exception {
        APCBrainOnRampTest.cell();
        new WsmmMantleComponent().initialize(null);
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 0, 3);
        maps.node("node1", 1000, 2048);
        // A lazy start time of 60000 ms = 60 s.
        maps.dc.setLSTimeMS(60000);
        // Zero demand, so nothing but the detected activity can start a member.
        maps.demand(0);
        APCEnvironmentHolder.setEnvironment(maps.environment());
        final LinkedBlockingQueue<String> told = new LinkedBlockingQueue<String>();
        WsmmConfigBase wsmm = APCXDPlmtConfig.getWsmmConfigBase(ApcTestCell.CELL);
        // The receiver listens before the visitor is added, so the deactivation message is not
        // missed.
        CommFactory.getModuleStateReceiver(wsmm.getAdapter(), wsmm, ApcTestCell.CELL, new ModuleStateReceiver.Client() {
            public void consume(ModuleStateMessage msm) { told.add(msm.module + " activated=" + msm.activated); }
            public void noPublishers(String gatewayId) { }
        }, "test");
        // Adding the lazy start visitor brings dc under lazy start management.
        maps.visitors.add(APCXDLSVisitorImpl.getInstance(maps.environment().getAPCXDMapManager()));
        assertTrue(APCXDLSControllerImpl.getInstance(null).isLazyStartManagedAndDeactivated("dc"));
        assertEquals("dc activated=false", told.poll(5, TimeUnit.SECONDS));
        // While deactivated, the cycle takes no action.
        assertEquals(List.of(), APCBrainOnRampTest.cycle(maps));

        // A request for the cluster, as the routers' queue statistics tell the activity sensor.
        APCXDLSControllerImpl.getInstance(null).activityDetected("dc", System.currentTimeMillis());
        assertTrue(APCXDLSControllerImpl.getInstance(null).isLazyStartManagedAndActivated("dc"));
        assertEquals("dc activated=true", told.poll(5, TimeUnit.SECONDS));
        // After the activity, the next cycle starts exactly one member.
        assertEquals(List.of("START node1/dc_node1"), APCBrainOnRampTest.cycle(maps));
    }
}
