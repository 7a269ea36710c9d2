/*
 * Builds a small placement map for the load tests: one cluster "dc", one transactional group "g",
 * and one application "app" whose CPU demand and linear utility are both set from the
 * constructor's argument. The tests then call server to add a machine (a node with a CPU capacity)
 * holding a server of dc, and inst to place an instance of app on such a server with a starting
 * load and a thickness. Next they make a "PERFORMANCE" pretext, run the code under test with the
 * map and that pretext, and use changedTo to read back which demand the pretext's changes left on
 * an instance. Every amount in the fixture is a value of the single driving demand held in cpu.
 */
package com.ibm.apc.brain.mapping;

import com.ibm.apc.brain.mapping.changes.change.impl.ApplInstDemandChangeImpl;
import com.ibm.apc.brain.mapping.changes.pretext.impl.PretextImpl;
import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.artefacts.ApplFactory;
import com.ibm.apc.placemap.impl.artefacts.ApplGroupFactory;
import com.ibm.apc.placemap.impl.artefacts.ApplInstanceFactory;
import com.ibm.apc.placemap.impl.artefacts.CntrFactory;
import com.ibm.apc.placemap.impl.artefacts.CntrInstanceFactory;
import com.ibm.apc.placemap.impl.artefacts.NodeFactory;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.utility.impl.UtilityFunctionLinear;

import java.util.Date;

/** A small cell for the load tests: machines, one dynamic cluster's servers on them, one application. */
class LoadMapFixture {
    final PlaceMap map = new PlaceMap(new PlaceConfig(), new Date(0));
    /**
     * The one demand kind the fixture uses; every Demands that cpu(float) builds sets only this
     * one.
     */
    final Demand cpu = map.getExtantDemands().getDrivingLDdemand();
    final Cntr dc = CntrFactory.createCntr(map.getConfig().getNameFactories(), "dc", OperationalMode.AUTOMATIC,
            null, null, null, null, null, null, null, null, null);
    final Appl app;

    /** @param demand what the application asks for (its CPU demand and where its utility tops out) */
    LoadMapFixture(float demand) throws Exception {
        map.addCntr(dc);
        ApplGroup g = ApplGroupFactory.createTransactional(map.getConfig().getNameFactories(), "g");
        map.addApplGroup(g);
        // The application asks for demand units of cpu, and its linear utility is built from the
        // same value, so LoadMapFixture(9) means the tests expect a total load of 9.
        app = ApplFactory.createTransactionalAppl(map.getConfig().getNameFactories(), "app", OperationalMode.AUTOMATIC,
                cpu(demand), new UtilityFunctionLinear(demand, 1f), null, 0, 10, 0, 10, false, false, null, null,
                map.getExtantDemands());
        map.addAppl(app, g);
    }

    /**
     * A fresh Demands holding only amount of the driving demand, for example cpu(10) for a 10-CPU
     * machine.
     */
    Demands cpu(float amount) {
        Demands d = new DemandsImpl();
        d.setDemand(cpu, amount);
        return d;
    }

    /** A machine with a server of the cluster on it. */
    CntrInstance server(String name, float machineCpu) throws Exception {
        // The machine is named after the server, so server("s1", 10) adds node "s1-node" with 10
        // of CPU and then puts server "s1" of dc on it.
        CntrInstance m = NodeFactory.createNode(map.getConfig().getNameFactories(), name + "-node", cpu(machineCpu));
        map.addCntrInst(m);
        return server(name, m);
    }

    /**
     * Places a server on a machine that already exists, which lets a test put two servers on one
     * machine.
     */
    CntrInstance server(String name, CntrInstance machine) throws Exception {
        CntrInstance s = CntrInstanceFactory.createCntrInstance(map.getConfig().getNameFactories(), name, dc,
                machine.getInstName());
        map.addCntrInst(s);
        return s;
    }

    ApplInstance inst(String name, CntrInstance server, float load, float thickness) throws Exception {
        ApplInstance ai = ApplInstanceFactory.createApplInstance(map.getConfig().getNameFactories(), name, app,
                server.getInstName(), null, thickness);
        // The load is set before the instance is added to the map, so the map holds it from the
        // start; the tests treat thickness as the most load the instance may carry.
        ai.setDemand(cpu, load);
        map.addApplInst(ai);
        return ai;
    }

    Pretext pretext() {
        return new PretextImpl(map.getConfig().getNameFactories().getChangeIDCreator(), "PERFORMANCE");
    }

    /** The final demand the pretext's changes leave on the instance, or null when none touches it. */
    Float changedTo(Pretext p, ApplInstance ai) {
        // Stays null unless some change names this instance.
        Float last = null;
        for (Change c : p.getChanges()) {
            // Every change is cast, so the pretext must hold only application-instance demand
            // changes, or this throws ClassCastException.
            ApplInstDemandChangeImpl d = (ApplInstDemandChangeImpl) c;
            if (d.getInstanceName().equals(ai.getInstName())) {
                // A later change overrides an earlier one, so changes 6→8 and then 8→9 on i1 yield
                // 9.
                last = d.getNewValue();
            }
        }
        return last;
    }
}
