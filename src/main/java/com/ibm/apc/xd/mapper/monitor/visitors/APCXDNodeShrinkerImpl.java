package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.background.predictor.APCXDBLP;
import com.ibm.apc.xd.background.predictor.factory.APCXDBLPFactory;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation for a visitor that sets, for each node in the map:
 * <ul>
 * <li>the share of its CPU that may be used, and its background CPU load;</li>
 * <li>the amount of its memory that must not be used.</li>
 * </ul>
 * Thresholds can be set globally or per node (example: a fixed amount of RAM
 * to keep free on node "node4" can be set with "reservedMemoryFixed.node4",
 * and its CPU percentage with "cpuUtilizationThreshold.node4". If we'd like
 * all nodes to use 50% of their CPU, we can set "cpuUtilizationThreshold" to
 * 50).
 */
public class APCXDNodeShrinkerImpl implements APCSingletonHelper.APCSingletonUnhookCallback,
        APCModifier<APCXDMap> {
    /* ----------------------------------------------------------------------- */
    /* Constants */
    /* ----------------------------------------------------------------------- */
    // Fully-qualified name (package and class) of this class.
    private static final String fullClassName =
            APCXDNodeShrinkerImpl.class.getName();

    // Name of this class without the package name.
    private static final String shortClassName = fullClassName
            .substring(fullClassName.lastIndexOf('.') + 1);

    // The name of the class passed to logging. Left as null, so tracing
    // relies on the logger name instead.
    private static final String className = null;

    // Logging facility specific to this class.
    private static final Logger logger = Logger.getLogger(fullClassName,
            APCXDMapConstants.RESOURCE_BUNDLE_NAME);
    /* ----------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------- */
    /* Static members */
    /* ----------------------------------------------------------------------- */
    // Single instance of this class, to be constructed on first request for an
    // instance only. Always remember to reset upon unhooking.
    private static APCXDNodeShrinkerImpl instance = null;

    // Single instance of a helper object for managing multiple hooks to this
    // class.
    private static APCSingletonHelper singletonHelper =
            new APCSingletonHelper();

    /**
     * @return the current instance or construct one, set it up and return that.
     */
    public static synchronized APCXDNodeShrinkerImpl getInstance() {
        // The instance is built lazily under the class lock, and the reference count is reset for
        // each new instance.
        if (null == instance) {
            instance = new APCXDNodeShrinkerImpl();
            singletonHelper.reset(instance);
        }
        // Every call counts as one hook, so each caller must balance it with a call to unhook.
        singletonHelper.inc();
        return instance;
    }
    /* ----------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------- */
    /* Members */
    /* ----------------------------------------------------------------------- */
    // Background load predictor instance.
    private final APCXDBLP blp;
    /* ----------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------- */
    /* Construction */
    /* ----------------------------------------------------------------------- */
    /**
     * Private construction.
     */
    private APCXDNodeShrinkerImpl() {
        // The predictor is fetched once for the hosting cell and may be null. The code checks for
        // null here, and visitMap then skips background CPU.
        blp =
                APCXDBLPFactory.getBackgroundLoadPredictor(APCXDHelpers
                        .getHostingCellName());
    }
    /* ----------------------------------------------------------------------- */

    /** {@inheritDoc} */
    public String getName() {
        return shortClassName;
    }

    /** {@inheritDoc} */
    public synchronized void unhook() {
        // This uses the class lock shared with getInstance, so acquire and release stay
        // serialized.
        synchronized (APCXDNodeShrinkerImpl.class) {
            singletonHelper.dec();
        }
    }

    /** {@inheritDoc} */
    public void reallyUnhook() {
        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "reallyUnhook");
        }

        // Unhook.
        if (null != blp) {
            // The predictor may be null if the factory returned none, so it is unhooked only when
            // present.
            blp.unhook();
        }
        // Clearing the singleton forces the next getInstance to obtain a fresh predictor.
        instance = null;

        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "reallyUnhook");
        }
    }

    /** {@inheritDoc} */
    public APCModifier.APCModifierType getTypeOfModifier() {
        return APCModifier.APCModifierType.CAPACITY;
    }

    /** {@inheritDoc} */
    public APCXDMap visitMap(final APCXDMap map) {
        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "visitMap");
        }

        // Read configuration for this service.
        final AppPlacementController apcConfig =
                APCXDConfigAPCSensor.getAPCConfig();

        // Read CPU and memory thresholds that apply to all nodes.
        final float allNodesCPUShrinkageFactor = getAllNodesCPUShrinkageFactor(
                apcConfig);
        // Both global RAM values are read once per visit. Per-node overrides are looked up inside
        // the loop.
        final float allNodesRAMShrinkageFactor = getAllNodesRAMShrinkageFactor(
                apcConfig);
        final float allNodesRAMShrinkageFixed =
                getAllNodesRAMShrinkageFixed(apcConfig);

        // Do we account for background CPU?
        final float[] nodeBackgroundCPUArray;
        if (APCXDConfigAPCSensor.getCustomPropertyBoolean(apcConfig,
                "accountForBackgroundCPU", true)) {
            // Build the array of node names.
            if (null != blp) {
                // Node names are collected in the iteration order of getNodeRef. The loop below
                // indexes the prediction array by that same order, so the node collection must not
                // change between the two loops.
                final String[] nodesArray =
                        new String[map.getNodeRef().size()];
                int i = 0;
                for (APCXDNode node : map.getNodeRef()) {
                    nodesArray[i++] = node.getShortNodeName();
                }

                // Now we may proceed to learn
                // what's our background load.
                nodeBackgroundCPUArray = blp.predictNodeBackground(nodesArray);
            } else {
                nodeBackgroundCPUArray = null;
            }
        } else {
            // Trace.
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "visitMap",
                        "(Accounting for background CPU usage is disabled by "
                                + "configuration.");
            }

            // Disable accounting for background CPU.
            nodeBackgroundCPUArray = null;
        }

        // Do all nodes.
        int i = 0;
        // The index i must advance exactly once per node so it stays aligned with the prediction
        // array built above.
        for (APCXDNode node : map.getNodeRef()) {
            // Get free node CPU and also background CPU for this node.
            final float nodeCPU = node.getNodeSpeed();
            final float nodeBackgroundCPU =
                    (null != nodeBackgroundCPUArray ? nodeBackgroundCPUArray[i]
                            : 0f);
            ++i;

            // If this node defines a threshold value explicitly, apply that
            // one. Otherwise, apply the global threshold set in the field
            // above.
            final Float nodeCPUShrinkageFactor =
                    getNodeCPUShrinkageFactor(apcConfig,
                            node.getShortNodeName());
            // A per-node override replaces the global factor completely rather than scaling it.
            final float cpuFactor =
                    (null != nodeCPUShrinkageFactor ? nodeCPUShrinkageFactor
                            .floatValue() : allNodesCPUShrinkageFactor);

            // If the machine is highly loaded in the background,
            // the delta (where we put the clamp), may be negative.
            // Reset to 0 if that's the case.
            float delta = ((nodeCPU - nodeBackgroundCPU) * cpuFactor);
            // For example, speed 1000 with 1200 background gives a negative value before clamping.
            // Note that delta is only logged and never stored on the node.
            if (delta < 0f) {
                delta = 0f;
            }

            // Trace.
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(
                        Level.FINER,
                        className,
                        "visitMap",
                        node.getFullName() + ": nodeCPU == " + nodeCPU
                                + ", bck == " + nodeBackgroundCPU
                                + ", factor == " + cpuFactor + ".");
            }

            // Store the factor and the bck in the node object.
            node.setNodeSpeedThreshold(cpuFactor);
            // The factor and the background are stored, not the computed delta, so the consumer
            // applies them itself.
            node.setNodeSpeedBackground(nodeBackgroundCPU);

            // Do we have a fixed value to remove from memory?
            final float nodeMem = node.getNodeMemory();
            final float fixedValue;
            {
                // If this node defines explicitly a fixed RAM value to remove
                // from its capacity, apply that one. Otherwise, apply that
                // of the map set in the field above.
                final Float nodeRAMShrinkageFixed =
                        getNodeRAMShrinkageFixed(apcConfig,
                                node.getShortNodeName());
                // The per-node fixed value is taken as written, while the percentage below is
                // divided by 100.
                fixedValue =
                        (null != nodeRAMShrinkageFixed ? nodeRAMShrinkageFixed
                                .floatValue() : allNodesRAMShrinkageFixed);
            }

            // Compute RAM shrinkage factor also.
            final float factor;
            {
                // If there was a factor defined for this node, then apply that
                // one. Otherwise, apply the global threshold set in the field
                // above.
                final Float nodeRAMShrinkageFactor =
                        getNodeRAMShrinkageFactor(apcConfig,
                                node.getShortNodeName());
                // The per-node percentage is already divided by 100 in getNodeRAMShrinkageFactor,
                // so both branches are fractions.
                factor =
                        (null != nodeRAMShrinkageFactor ? nodeRAMShrinkageFactor
                                .floatValue() : allNodesRAMShrinkageFactor);
            }

            // Compute delta, capped at the node's memory.
            float delta2 = nodeMem * factor + fixedValue;
            // The reserve is capped at the node's memory so the usable memory never goes negative.
            // For example, 4096 * 0.05 + 65.536 = 270.336, while a node of 50 is capped at 50.
            if (delta2 > nodeMem) {
                delta2 = nodeMem;
            }

            // Trace.
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "visitMap",
                        node.getFullName() + ": nodeRAM == " + nodeMem
                                + ", fixed == " + fixedValue + ", factor == "
                                + factor + ", ignoreRAM == " + delta2 + ".");
            }

            // Add ignore memory threshold (delta) to node.
            node.setNodeMemoryNotToUse(delta2);
        }

        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "visitMap");
        }
        return map;
    }

    /* ----------------------------------------------------------------------- */
    /*                            Default values. */
    /* ----------------------------------------------------------------------- */
    /**
     * Read the custom property "reservedMemoryFixed" from configuration and
     * return it, or a default value if not set. This value applies to all
     * nodes unless a specific value applies for a node.
     * 
     * @param controller
     * @return
     */
    private float getAllNodesRAMShrinkageFixed(
            final AppPlacementController controller) {
        // When the property is absent, 65.536 is reserved on every node in addition to the
        // percentage.
        final float retValue = APCXDConfigAPCSensor.getCustomPropertyFloat(
                controller, "reservedMemoryFixed",
                65.536F);
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "getAllNodesRAMShrinkageFixed",
                    "Global RAM shrinkage fixed value: " + retValue);
        }

        // Return what we read in.
        return retValue;
    }

    /**
     * If a custom property with name reservedMemoryFixed.nodeName is found,
     * return that value as a float. Otherwise return null.
     * 
     * @param controller
     * @return
     */
    private Float getNodeRAMShrinkageFixed(
            final AppPlacementController controller, final String nodeName) {
        Float nodeRetValue = null;
        // A missing or unparsable per-node value yields null, so the caller silently uses the
        // global value.
        try {
            // Return what we read in.
            final String temp =
                    APCXDConfigAPCSensor.getCustomProperty(controller,
                            "reservedMemoryFixed." + nodeName, null);
            if (null != temp) {
                nodeRetValue = Float.parseFloat(temp);
            }
        } catch (final Exception e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "getNodeRAMShrinkageFixed",
                        "Caught Exception: "
                                + PrintUtils.getStackTraceStr(e));
            }
        }

        // Trace.
        if (logger.isLoggable(Level.FINER) && (null != nodeRetValue)) {
            logger.logp(Level.FINER, className, "getNodeRAMShrinkageFixed",
                    "Per-node RAM shrinkage fixed value for '" + nodeName
                            + "': " + nodeRetValue);
        }

        // Return what we read in.
        return nodeRetValue;
    }

    /**
     * Read from the APC configuration a custom property named
     * 'reservedMemoryPercent'. Express result as a percentage (between 0 and 1,
     * 0.0 and 1.0 respectively). If the property is not found, use a default
     * value of 5% (0.05).
     * 
     * @param controller
     * @return
     */
    private float getAllNodesRAMShrinkageFactor(
            final AppPlacementController controller) {
        // The property is a percentage, so the default of 5 becomes 0.05.
        final float retValue =
                APCXDConfigAPCSensor.getCustomPropertyFloat(controller,
                        "reservedMemoryPercent", 5f) / 100f; // 5%
        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className,
                    "getAllNodesRAMShrinkageFactor", new StringBuilder()
                            .append("Global RAM shrinkage factor: ")
                            .append(retValue).toString());
        }
        // Return what we've read in (normalized).
        return retValue;
    }

    /**
     * Read from the APC Configuration a custom property of the form
     * reservedMemoryPercent.nodeName specific for the current node and
     * return that.
     * 
     * @param controller
     * @return
     */
    private Float getNodeRAMShrinkageFactor(
            final AppPlacementController controller, final String nodeName) {
        Float nodeRetValue = null;
        try {
            // Return what we read in.
            final String temp =
                    APCXDConfigAPCSensor.getCustomProperty(controller,
                            "reservedMemoryPercent." + nodeName, null);
            if (null != temp) {
                nodeRetValue = Float.parseFloat(temp);
            }
        } catch (final Exception e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className,
                        "getNodeRAMShrinkageFactor",
                        "Caught Exception: "
                                + PrintUtils.getStackTraceStr(e));
            }
        }

        // Normalize the result in case we have one.
        if (null != nodeRetValue) {
            // The per-node percentage is normalized here, so callers receive a fraction between 0
            // and 1 for sane input.
            nodeRetValue = nodeRetValue / 100f;
        }

        // Trace.
        if (logger.isLoggable(Level.FINER) && (null != nodeRetValue)) {
            logger.logp(Level.FINER, className, "getNodeRAMShrinkageFactor",
                    new StringBuilder().append(
                            "Per-node RAM shrinkage factor for '")
                            .append(nodeName).append("': ")
                            .append(nodeRetValue).toString());
        }

        // Return to caller.
        return nodeRetValue;
    }

    /**
     * <p>
     * Read the map-wide shrink factor value for nodes. Two values can apply:
     * <ul>
     * <li>A value specified by "cpuUtilizationThreshold", and</li>
     * <li>A percentage value read from the ARFM configuration, as the given
     * percentage of CPU that we want to use.</li>
     * </ul>
     * If the former is specified and valid, use that value, otherwise use the
     * latter.
     * <p>
     * If neither value is available or valid, use a default value of 100
     * (consume all of the resources on the current node). An invalid
     * "cpuUtilizationThreshold" is ignored.
     * 
     * @param controller
     * @return
     */
    private float getAllNodesCPUShrinkageFactor(
            final AppPlacementController controller) {
        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "getAllNodesShrinkageFactor");
        }
        // -1 marks "no value yet", and the ARFM lookup below runs only while ret is still -1.
        float ret = -1f; // use invalid default to indicate read errors.

        // Read from APC configuration the threshold for incoming nodespeed.
        final float tmpCPUUtilisationThreshold =
                APCXDConfigAPCSensor.getCustomPropertyInteger(controller,
                        "cpuUtilizationThreshold", -1);

        // If the threshold is valid, then no further work is required: return
        // that.
        if (-1f != tmpCPUUtilisationThreshold) {
            // Values outside 0..100 are rejected, and 0 is accepted as valid. Because the property
            // is read as an integer, -1 as "unset" cannot be told apart from an explicit -1.
            if ((tmpCPUUtilisationThreshold < 0)
                    || (tmpCPUUtilisationThreshold > 100)) {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className,
                            "getAllNodesShrinkageFactor",
                            "Invalid configuration setting in "
                                    + "'cpuUtilizationThreshold' custom property ("
                                    + tmpCPUUtilisationThreshold
                                    + "), ignoring.");
                }

                // Fall through to the ARFM configuration below.
                ret = -1f;
            } else {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className,
                            "getAllNodesShrinkageFactor",
                            "Read 'cpuUtilizationThreshold' custom property ("
                                    + tmpCPUUtilisationThreshold
                                    + "), bypassing reading ARFM "
                                    + "configuration.");
                }

                // We have a value specified by configuration, use that one.
                ret = tmpCPUUtilisationThreshold;
            }
        }

        // If no valid custom property was found, read the ARFM configuration
        // for the CPU utilisation percentage.
        if (ret == -1f) {
            // This is reached when the custom property is unset or out of range. A negative ARFM
            // value means it could not be read.
            final float tmpARFMCPUUtilizationThreshold =
                    APCXDHelpers.getARFMCPULoadFactorPercent();
            if (tmpARFMCPUUtilizationThreshold < 0f) {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(
                            Level.FINER,
                            className,
                            "getAllNodesShrinkageFactor",
                            "Unable to read ARFM configuration for CPU "
                                    + "utilisation percentage, no '"
                                    + "cpuUtilizationThreshold"
                                    + "' custom property, using default of last resort ("
                                    + 100f + ").");
                }

                // Default value of last resort: consume everything this node
                // communicates to us about free CPU.
                ret = 100f;
            } else if ((tmpARFMCPUUtilizationThreshold < 0)
                    || (tmpARFMCPUUtilizationThreshold > 100)) {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(
                            Level.FINER,
                            className,
                            "getAllNodesShrinkageFactor",
                            new StringBuilder()
                                    .append("Invalid ARFM configuration for CPU utilisation "
                                            + "percentage (")
                                    .append(tmpARFMCPUUtilizationThreshold)
                                    .append("), no '")
                                    .append("cpuUtilizationThreshold")
                                    .append("' custom property either, using "
                                            + "default of last resort (")
                                    .append(100f).append(").").toString());
                }

                // Default value of last resort: consume everything this node
                // communicates to us about free CPU.
                ret = 100f;
            } else {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className,
                            "getAllNodesShrinkageFactor",
                            "Read ARFM configuration for CPU utilisation "
                                    + "percentage, got value of "
                                    + tmpARFMCPUUtilizationThreshold + '.');
                }

                // OK, use the value that comes from ARFM's configuration.
                ret = tmpARFMCPUUtilizationThreshold;
            }
        }

        // Return the value as a fraction: ret (0...100) is translated to
        // (0...1).
        final float actualRet = ret / 100f;
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "getAllNodesShrinkageFactor", actualRet);
        }
        return actualRet;
    }

    /**
     * Read from the APC Configuration a custom property of the form
     * cpuUtilizationThreshold.nodeName specific for the current node and
     * return that.
     * 
     * @param controller
     * @return
     */
    private Float getNodeCPUShrinkageFactor(
            final AppPlacementController controller, final String nodeName) {
        Float nodeRetValue = null;
        try {
            // Return what we read in.
            final String temp =
                    APCXDConfigAPCSensor.getCustomProperty(controller,
                            "cpuUtilizationThreshold." + nodeName, null);
            // The per-node value is not range-checked like the global one, so any parsable number
            // is accepted, including one above 100.
            if (null != temp) {
                nodeRetValue = Float.parseFloat(temp);
            }
        } catch (final Exception e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "getNodeCPUShrinkageFactor",
                        "Caught Exception: "
                                + PrintUtils.getStackTraceStr(e));
            }
        }

        // Normalize the result in case we have one.
        if (null != nodeRetValue) {
            // The per-node value is converted to a fraction, so 50 becomes 0.5, matching the scale
            // of the global factor.
            nodeRetValue = nodeRetValue / 100f;
        }

        // Trace.
        if (logger.isLoggable(Level.FINER) && (null != nodeRetValue)) {
            logger.logp(Level.FINER, className, "getNodeCPUShrinkageFactor",
                    new StringBuilder().append(
                            "Per-node CPU shrinkage factor for '")
                            .append(nodeName).append("': ")
                            .append(nodeRetValue).toString());
        }

        // Return to caller.
        return nodeRetValue;
    }
}
