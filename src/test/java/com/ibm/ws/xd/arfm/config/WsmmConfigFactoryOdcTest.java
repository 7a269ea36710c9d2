/*
 * Checks that WsmmConfigFactory, in a process registered as an on-demand router, takes its ARFM
 * settings from the cell's vertex of the ODC "target" tree. Each test installs ArfmProfile, sets
 * the process identity, and builds a cell node with properties and cluster children inside one
 * transaction. It then calls initializeOdc and reads the controller config, the per-cluster speed
 * factor overrides and the cell's time limit spec. The first test commits a second transaction and
 * checks that the objects it already holds report the new values. The second test shows that one
 * cluster's malformed spec does not take the other clusters' overrides with it.
 */
package com.ibm.ws.xd.arfm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.arfm.ArfmProfile;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.Collections;

import org.junit.Test;

public class WsmmConfigFactoryOdcTest {

    /**
     * In an on-demand router the config comes from the cell's vertex of the ODC target tree: the
     * controller settings, the speed factor override spec of a cluster and the cell's time limit spec,
     * each followed when the tree changes.
     */
    @Test
    public void configAndOverridesFollowTheTargetTree() throws Exception {
        ArfmProfile.install();
        // Registers this process as server odr1 on node n1 of cell oc, with process type
        // ONDEMAND_ROUTER.
        AdminServiceFactory.setAdminService(new AdminService("oc", "n1", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        ODCHelper odc = ODCHelper.getInstance();
        XDODCHelper xd = XDODCHelper.getXdInstance();
        ODCTree tree = ODCManagerFactory.getManager().getTree("target", odc.cellGroup);
        tree.beginTransaction("oc");
        ODCNode cell = tree.createNode("oc", odc.cell, tree.getRoot());
        cell.setIntProperty(odc.cellArfmCtlCycleMinLength, 90000);
        cell.setBooleanProperty(xd.cellArfmManageCpu, false);
        cell.setProperty(odc.cellGoodServiceTimeLimitSpec, "gold:*:*:*:*=3");
        // A cluster's override spec uses the four-field pattern of KappaOverrideByCases; the tier
        // key it yields is cell:cluster+1.
        tree.createNode("cl1", odc.cluster, cell).setProperty(odc.clusterSpeedFactorOverrideSpec, "gold:*:*:*=2");
        tree.commitTransaction();

        // Runs after the commit, so the first read already finds the cell's properties.
        WsmmConfigFactory.initializeOdc();
        GRMConfig ctl = WsmmConfigFactory.getOdcCtl("oc", new ProxyAdapter("oc"));
        assertEquals(90000, ctl.getControlCycle());
        assertFalse(ctl.getManageCpu());
        KappaOverrideSource kappa = WsmmConfigFactory.innerGetOdcKappaOverride("oc");
        // cl1's gold case gives 2 under key "oc:cl1+1".
        assertEquals(Collections.singletonMap("oc:cl1+1", 2f), kappa.get("m1", "cl1", "app", "mod", "gold", "tc"));
        // A cluster with no node and no spec yields null, not an empty map.
        assertNull("no spec for that cluster", kappa.get("m1", "cl2", "app", "mod", "gold", "tc"));
        TimeLimitFromOdc limits = TimeLimitFromOdc.getInstance("oc");
        // Gold matches "gold:*:*:*:*=3", so the result is 3 s as 3000 ms, and the default 10 is
        // unused.
        assertEquals(3000, limits.get("k", "dt", "app", "mod", "gold", "tc", 10));

        // ctl and limits are not fetched again after this change; the assertions at 134 and 135
        // show they follow the committed tree.
        tree.beginTransaction("change");
        cell.setIntProperty(odc.cellArfmCtlCycleMinLength, 30000);
        // The all-star pattern matches every request: 1 s becomes 1000 ms.
        cell.setProperty(odc.cellGoodServiceTimeLimitSpec, "*:*:*:*:*=1");
        tree.commitTransaction();
        assertEquals(30000, ctl.getControlCycle());
        assertEquals(1000, limits.get("k", "dt", "app", "mod", "gold", "tc", 10));
    }

    /** A malformed speed factor override spec of one cluster leaves the overrides of the cell's other clusters in force. */
    @Test
    public void malformedOverrideSpecOfOneClusterSparesTheOthers() throws Exception {
        ArfmProfile.install();
        AdminServiceFactory.setAdminService(new AdminService("oc2", "n1", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        ODCHelper odc = ODCHelper.getInstance();
        ODCTree tree = ODCManagerFactory.getManager().getTree("target", odc.cellGroup);
        // Uses a cell name of its own, oc2, so its nodes stay apart from the first test's cell oc
        // in the same target tree.
        tree.beginTransaction("oc2");
        ODCNode cell = tree.createNode("oc2", odc.cell, tree.getRoot());
        // Three fields where four are expected, the same malformed spec that OverrideByCasesTest
        // rejects.
        tree.createNode("cl1", odc.cluster, cell).setProperty(odc.clusterSpeedFactorOverrideSpec, "gold:*:app1=2.5");
        tree.createNode("cl2", odc.cluster, cell).setProperty(odc.clusterSpeedFactorOverrideSpec, "gold:*:*:*=2");
        tree.commitTransaction();

        WsmmConfigFactory.initializeOdc();
        KappaOverrideSource kappa = WsmmConfigFactory.innerGetOdcKappaOverride("oc2");
        // cl2's well-formed spec still gives its gold override of 2.
        assertEquals(Collections.singletonMap("oc2:cl2+1", 2f), kappa.get("m1", "cl2", "app", "mod", "gold", "tc"));
    }
}
