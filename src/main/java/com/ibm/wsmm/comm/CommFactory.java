/*
 * Chooses, for each kind of message the GRM components exchange, which sender or receiver class to
 * build, based on one configuration flag read through WsmmConfigBase.getUseJms(). When the flag is
 * false, every method constructs the matching *Impl class from this package. When it is true, most
 * methods construct an *Old class from com.ibm.wsmm.grm.comm (CapacitySenderJms for the capacity
 * sender), the two overhead methods return null, and the rest throw. The flag is read again on
 * every call, so the family chosen follows the configuration at the moment each endpoint is
 * created. All methods are static and share no state.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.AckReceiver;
import com.ibm.wsmm.grm.comm.AckReceiverOld;
import com.ibm.wsmm.grm.comm.AckSender;
import com.ibm.wsmm.grm.comm.AckSenderOld;
import com.ibm.wsmm.grm.comm.AllocReceiver;
import com.ibm.wsmm.grm.comm.AllocReceiverOld;
import com.ibm.wsmm.grm.comm.AllocSender;
import com.ibm.wsmm.grm.comm.AllocSenderOld;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.AlphaReceiverOld;
import com.ibm.wsmm.grm.comm.AlphaSender;
import com.ibm.wsmm.grm.comm.AlphaSenderOld;
import com.ibm.wsmm.grm.comm.CapacityReceiver;
import com.ibm.wsmm.grm.comm.CapacityReceiverOld;
import com.ibm.wsmm.grm.comm.CapacitySender;
import com.ibm.wsmm.grm.comm.CapacitySenderJms;
import com.ibm.wsmm.grm.comm.EvaldStatsReceiver;
import com.ibm.wsmm.grm.comm.EvaldStatsReceiverOld;
import com.ibm.wsmm.grm.comm.EvaldStatsSender;
import com.ibm.wsmm.grm.comm.EvaldStatsSenderOld;
import com.ibm.wsmm.grm.comm.ModeReceiver;
import com.ibm.wsmm.grm.comm.ModeReceiverOld;
import com.ibm.wsmm.grm.comm.ModeSender;
import com.ibm.wsmm.grm.comm.ModeSenderOld;
import com.ibm.wsmm.grm.comm.ModuleResultsReceiverOld;
import com.ibm.wsmm.grm.comm.ModuleResultsSenderOld;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.grm.comm.NodeStatsReceiverOld;
import com.ibm.wsmm.grm.comm.NodeStatsSender;
import com.ibm.wsmm.grm.comm.NodeStatsSenderOld;
import com.ibm.wsmm.grm.comm.OverheadReceiver;
import com.ibm.wsmm.grm.comm.OverheadSender;
import com.ibm.wsmm.grm.comm.PlacementStatsReceiver;
import com.ibm.wsmm.grm.comm.PlacementStatsReceiverOld;
import com.ibm.wsmm.grm.comm.PlacementStatsSender;
import com.ibm.wsmm.grm.comm.PlacementStatsSenderOld;
import com.ibm.wsmm.grm.comm.RatesReceiver;
import com.ibm.wsmm.grm.comm.RatesReceiverOld;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.grm.comm.RatesSenderOld;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.StatsReceiverOld;
import com.ibm.wsmm.grm.comm.StatsSender;
import com.ibm.wsmm.grm.comm.StatsSenderOld;
import com.ibm.wsmm.grm.comm.TxMapReceiver;
import com.ibm.wsmm.grm.comm.TxMapReceiverOld;
import com.ibm.wsmm.grm.comm.TxMapSender;
import com.ibm.wsmm.grm.comm.TxMapSenderOld;
import com.ibm.wsmm.grm.comm.WFSReceiver;
import com.ibm.wsmm.grm.comm.WeightsReceiverOld;
import com.ibm.wsmm.grm.comm.WeightsSender;
import com.ibm.wsmm.grm.comm.WeightsSenderOld;
import com.ibm.wsmm.grm.comm.WsmmResultsReceiver;
import com.ibm.wsmm.grm.comm.WsmmResultsReceiverOld;
import com.ibm.wsmm.grm.comm.WsmmResultsSender;
import com.ibm.wsmm.grm.comm.WsmmResultsSenderOld;

public class CommFactory {

    // GRM Comm ========================================================================================================================


    static public AckSender getAckSender(String evaldName, WsmmConfigBase cfgBase) {
        // Every method tests the flag negated, so false selects the Impl family. The evald name is
        // passed to either class unchanged.
        if (!cfgBase.getUseJms()) {
            return new AckSenderImpl(evaldName, cfgBase);
        } else {
            return new AckSenderOld(evaldName, cfgBase);
        }
    }

    /**
     * Argument order differs from one factory method to the next (here client comes before
     * cfgBase) and is passed through as given, so callers must match each signature rather than
     * assume a common one.
     */
    static public AckReceiver getAckReceiver(WsmmAdapter adapter, AckReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new AckReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            return new AckReceiverOld(adapter, client, cfgBase, instName);
        }
    }
    
    /**
     * A sender that takes only the configuration gets everything else from cfgBase; the shown Impl
     * senders, for example, take their CommAdapter from cfgBase.getAdapter().
     */
    static public AllocSender getAllocSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new AllocSenderImpl(cfgBase);
        } else {
            return new AllocSenderOld(cfgBase);
        }
    }

    static public AllocReceiver getAllocReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, AllocReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new AllocReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new AllocReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * The test flag reaches only AlphaSenderImpl. AlphaSenderOld is built from cfgBase alone, so
     * when the flag is set, test has no effect.
     */
    static public AlphaSender getAlphaSender(WsmmConfigBase cfgBase, boolean test) {
        if (!cfgBase.getUseJms()) {
            return new AlphaSenderImpl(cfgBase, test);
        } else {
            return new AlphaSenderOld(cfgBase);
        }
    }

    /**
     * As with the sender, test is forwarded only to the Impl receiver and is dropped for
     * AlphaReceiverOld.
     */
    static public AlphaReceiver getAlphaReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, AlphaReceiver.Client client, String instName, boolean test) {
        if (!cfgBase.getUseJms()) {
            return new AlphaReceiverImpl(adapter, cfgBase, client, instName, test);
        } else {
            return new AlphaReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * Returns null when getUseJms() is true, so callers must check the result before using it.
     */
    static public OverheadSender getOverheadSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new OverheadSenderImpl(cfgBase);
        } else {
            return null;
        }
    }

    /**
     * Like getOverheadSender, this returns null when the flag is set.
     */
    static public OverheadReceiver getOverheadReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, OverheadReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new OverheadReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return null;
        }
    }

    /**
     * This four-argument overload fixes test to false, so it builds the same receiver as the
     * five-argument form called with false.
     */
    static public AlphaReceiver getAlphaReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, AlphaReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new AlphaReceiverImpl(adapter, cfgBase, client, instName, false);
        } else {
            return new AlphaReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * This is the only factory whose flag-true branch builds a ...Jms class instead of an ...Old
     * one; the matching receiver below still uses CapacityReceiverOld.
     */
    static public CapacitySender getCapacitySender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new CapacitySenderImpl(cfgBase);
        } else {
            return new CapacitySenderJms(cfgBase);
        }
    }

    /**
     * src is forwarded unchanged to whichever receiver is built.
     */
    static public CapacityReceiver getCapacityReceiver(WsmmAdapter adapter, String src, CapacityReceiver.Client client, WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new CapacityReceiverImpl(adapter, src, client, cfgBase);
        } else {
            return new CapacityReceiverOld(adapter, src, client, cfgBase);
        }
    }

    /**
     * In the Impl family, this sender and the receiver below build their subject from the same
     * inputs: the comm level plus either the cell name or the constellation id. A sender and a
     * receiver therefore meet only when their configurations agree on those values.
     */
    static public EvaldStatsSender getEvaldStatsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new EvaldStatsSenderImpl(cfgBase);
        } else {
            return new EvaldStatsSenderOld(cfgBase);
        }
    }

    static public EvaldStatsReceiver getEvaldStatsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, EvaldStatsReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new EvaldStatsReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new EvaldStatsReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * The mode pair carries ModeMessage objects, whose command string ModeReceiverImpl uses to
     * choose a client callback.
     */
    static public ModeSender getModeSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new ModeSenderImpl(cfgBase);
        } else {
            return new ModeSenderOld(cfgBase);
        }
    }

    static public ModeReceiver getModeReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, ModeReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new ModeReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new ModeReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * Usable only when getUseJms() is false; otherwise it throws RuntimeException, so a flag-true
     * configuration cannot obtain module-state endpoints.
     */
    static public ModuleStateReceiver getModuleStateReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, String name, ModuleStateReceiver.Client client, String subtopic) {
        if (!cfgBase.getUseJms()) {
            return new ModuleStateReceiverImpl(adapter, cfgBase, name, client, subtopic);
        } else {
            throw new RuntimeException("not implemented");
        }
    }

    /**
     * Same restriction as getModuleStateReceiver: a set flag throws RuntimeException.
     */
    static public ModuleStateSender getModuleStateSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new ModuleStateSenderImpl(cfgBase);
        } else {
            throw new RuntimeException("not implemented");
        }
    }

    /**
     * name is forwarded unchanged to either node-stats sender.
     */
    static public NodeStatsSender getNodeStatsSender(String name, WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new NodeStatsSenderImpl(name, cfgBase);
        } else {
            return new NodeStatsSenderOld(name, cfgBase);
        }
    }

    /**
     * This factory takes cfgBase before client, but both constructors take client before cfgBase;
     * the reordering is done here.
     */
    static public NodeStatsReceiver getNodeStatsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, NodeStatsReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new NodeStatsReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            return new NodeStatsReceiverOld(adapter, client, cfgBase, instName);
        }
    }

    /**
     * The overload is chosen by the ClientNew callback type. It has no flag-true branch that
     * builds a receiver and throws UnsupportedOperationException there, whereas the Client
     * overload falls back to NodeStatsReceiverOld.
     */
    static public NodeStatsReceiver getNodeStatsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, NodeStatsReceiver.ClientNew clientNew, String instName) {
        if (!cfgBase.getUseJms()) {
            return new NodeStatsReceiverImpl(adapter, clientNew, cfgBase, instName);
        } else {
            throw new UnsupportedOperationException("not implemented");
        }
    }

    /**
     * NoOp endpoints exist only in the Impl family; a set flag throws RuntimeException.
     */
    static public NoOpSender getNoOpSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new NoOpSenderImpl(cfgBase);
        } else {
            throw new RuntimeException("not implemented");
        }
    }

    /**
     * Same restriction as getNoOpSender.
     */
    static public NoOpReceiver getNoOpReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, NoOpReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new NoOpReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            throw new RuntimeException("not implemented");
        }
    }

    /**
     * The rates sender needs only the configuration, whichever family is chosen.
     */
    static public RatesSender getRatesSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new RatesSenderImpl(cfgBase);
        } else {
            return new RatesSenderOld(cfgBase);
        }
    }

    /**
     * client comes before cfgBase here, and both constructors take that same order.
     */
    static public RatesReceiver getRatesReceiver(WsmmAdapter adapter, RatesReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new RatesReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            return new RatesReceiverOld(adapter, client, cfgBase, instName);
        }
    }

    /**
     * The server-stats and orphan-stats factories throw UnsupportedOperationException when the
     * flag is set. A catch of that type does not cover the plain RuntimeException thrown by the
     * module-state and NoOp factories.
     */
    static public ServerStatsReceiver getServerStatsReceiver(WsmmAdapter adapter, ServerStatsReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new ServerStatsReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * name is forwarded unchanged to ServerStatsSenderImpl.
     */
    static public ServerStatsSender getServerStatsSender(String name, WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new ServerStatsSenderImpl(name, cfgBase);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Unlike the other receiver factories, src and subtopic come first here, ahead of the adapter.
     */
    static public ServerOrphanStatsReceiver getServerOrphanStatsReceiver(String src, String subtopic, WsmmAdapter adapter, ServerOrphanStatsReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new ServerOrphanStatsReceiverImpl(src, subtopic, adapter, client, cfgBase, instName);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Built from the configuration alone; a set flag throws UnsupportedOperationException.
     */
    static public ServerOrphanStatsSender getServerOrphanStatsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new ServerOrphanStatsSenderImpl(cfgBase);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Like getAckSender, this sender is keyed by an evald name forwarded unchanged to both
     * families.
     */
    static public StatsSender getStatsSender(String evaldName, WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new StatsSenderImpl(evaldName, cfgBase);
        } else {
            return new StatsSenderOld(evaldName, cfgBase);
        }
    }

    /**
     * client comes before cfgBase here, matching the order both constructors take.
     */
    static public StatsReceiver getStatsReceiver(WsmmAdapter adapter, StatsReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new StatsReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            return new StatsReceiverOld(adapter, client, cfgBase, instName);
        }
    }

    /**
     * The transaction-map sender needs only the configuration.
     */
    static public TxMapSender getTxMapSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new TxMapSenderImpl(cfgBase);
        } else {
            return new TxMapSenderOld(cfgBase);
        }
    }

    /**
     * Each receiver factory forwards instName unchanged to the class it builds.
     */
    static public TxMapReceiver getTxMapReceiver(WsmmAdapter adapter, TxMapReceiver.Client client, WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new TxMapReceiverImpl(adapter, client, cfgBase, instName);
        } else {
            return new TxMapReceiverOld(adapter, client, cfgBase, instName);
        }
    }

    /**
     * Of the two overloads, this one forwards instName to the constructor and the one below omits
     * it; each family has a constructor for both forms.
     */
    static public ModuleResultsSender getModuleResultsSender(WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new ModuleResultsSenderImpl(cfgBase, instName);
        } else {
            return new ModuleResultsSenderOld(cfgBase, instName);
        }
    }

    static public ModuleResultsSender getModuleResultsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new ModuleResultsSenderImpl(cfgBase);
        } else {
            return new ModuleResultsSenderOld(cfgBase);
        }
    }

    /**
     * This four-argument overload calls both constructors without a subtopic.
     */
    static public ModuleResultsReceiver getModuleResultsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, ModuleResultsReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new ModuleResultsReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new ModuleResultsReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * The subtopic overload forwards subtopic to whichever family is chosen.
     */
    static public ModuleResultsReceiver getModuleResultsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, ModuleResultsReceiver.Client client, String instName, String subtopic) {
        if (!cfgBase.getUseJms()) {
            return new ModuleResultsReceiverImpl(adapter, cfgBase, client, instName, subtopic);
        } else {
            return new ModuleResultsReceiverOld(adapter, cfgBase, client, instName, subtopic);
        }
    }

    /**
     * Mirrors the module-results sender overloads: this one passes instName, the next one does
     * not.
     */
    static public WeightsSender getWeightsSender(WsmmConfigBase cfgBase, String instName) {
        if (!cfgBase.getUseJms()) {
            return new WeightsSenderImpl(cfgBase, instName);
        } else {
            return new WeightsSenderOld(cfgBase, instName);
        }
    }

    static public WeightsSender getWeightsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new WeightsSenderImpl(cfgBase);
        } else {
            return new WeightsSenderOld(cfgBase);
        }
    }

    /**
     * Although named for weights, this returns the WFSReceiver interface, which both
     * WeightsReceiverImpl and WeightsReceiverOld satisfy.
     */
    static public WFSReceiver getWeightsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, WFSReceiver.Client client, String instName, String subtopic) {
        if (!cfgBase.getUseJms()) {
            return new WeightsReceiverImpl(adapter, cfgBase, client, instName, subtopic);
        } else {
            return new WeightsReceiverOld(adapter, cfgBase, client, instName, subtopic);
        }
    }

    /**
     * Same as the overload above, but without a subtopic argument.
     */
    static public WFSReceiver getWeightsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, WFSReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new WeightsReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new WeightsReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * The results sender needs only the configuration, whichever family is chosen.
     */
    static public WsmmResultsSender getWsmmResultsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new WsmmResultsSenderImpl(cfgBase);
        } else {
            return new WsmmResultsSenderOld(cfgBase);
        }
    }

    static public WsmmResultsReceiver getWsmmResultsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, WsmmResultsReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new WsmmResultsReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new WsmmResultsReceiverOld(adapter, cfgBase, client, instName);
        }
    }

    /**
     * The placement-stats sender follows the same flag choice as the other senders.
     */
    static public PlacementStatsSender getPlacementStatsSender(WsmmConfigBase cfgBase) {
        if (!cfgBase.getUseJms()) {
            return new PlacementStatsSenderImpl(cfgBase);
        } else {
            return new PlacementStatsSenderOld(cfgBase);
        }
    }

    /**
     * Placement-stats receiver, built by the same flag choice.
     */
    static public PlacementStatsReceiver getPlacementStatsReceiver(WsmmAdapter adapter, WsmmConfigBase cfgBase, PlacementStatsReceiver.Client client, String instName) {
        if (!cfgBase.getUseJms()) {
            return new PlacementStatsReceiverImpl(adapter, cfgBase, client, instName);
        } else {
            return new PlacementStatsReceiverOld(adapter, cfgBase, client, instName);
        }
    }

}
