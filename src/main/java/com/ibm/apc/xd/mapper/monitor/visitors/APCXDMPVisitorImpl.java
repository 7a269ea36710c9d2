package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.apc.xd.memory.profiler.APCXDMP;
import com.ibm.apc.xd.memory.profiler.factory.APCXDMPFactory;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of a map visitor that consults with the memory profiler in
 * order to modify the current size of servers and clusters in the map, and
 * the free memory of nodes.
 */
public class APCXDMPVisitorImpl implements APCSingletonHelper.APCSingletonUnhookCallback,
        APCModifier<APCXDMap> {
    /* ----------------------------------------------------------------------- */
    /* Constants */
    /* ----------------------------------------------------------------------- */
    // Fully-qualified name (package and class) of this class.
    private static final String fullClassName =
            APCXDMPVisitorImpl.class.getName();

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
    private static APCXDMPVisitorImpl instance = null;

    // Single instance of a helper object for managing multiple hooks to this
    // class.
    private static APCSingletonHelper singletonHelper =
            new APCSingletonHelper();

    /**
     * @param mapManager
     * @return the current instance or construct one, set it up and return that.
     */
    public static synchronized APCXDMPVisitorImpl getInstance(
            final APCXDMapManager mapManager) {
        // The instance is built lazily under the class lock, and the helper is reset with it so
        // that the reference count starts from zero for each new instance.
        if (null == instance) {
            instance = new APCXDMPVisitorImpl(mapManager);
            singletonHelper.reset(instance);
        }
        // Every call counts as one hook, including calls that return an existing instance, so each
        // caller must balance this with a call to unhook.
        singletonHelper.inc();
        return instance;
    }
    /* ----------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------- */
    /* Members */
    /* ----------------------------------------------------------------------- */
    // Instance of the memory profiler to use.
    private final APCXDMP memoryProfiler;
    /* ----------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------- */
    /* Construction */
    /* ----------------------------------------------------------------------- */
    /**
     * Private construction.
     *
     * @param mapManager
     */
    private APCXDMPVisitorImpl(final APCXDMapManager mapManager) {
        // Get the memory profiler controller instance.
        memoryProfiler = APCXDMPFactory.getMPController(mapManager);
    }
    /* ----------------------------------------------------------------------- */

    /** {@inheritDoc} */
    public String getName() {
        return shortClassName;
    }

    /** {@inheritDoc} */
    public void unhook() {
        // This takes the same class lock as getInstance, so a release cannot interleave with a
        // concurrent acquire and leave the count inconsistent.
        synchronized (APCXDMPVisitorImpl.class) {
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
        memoryProfiler.unhook();
        // Clearing the singleton lets the next getInstance build a fresh visitor with its own
        // memory profiler, instead of reusing one whose profiler was unhooked just above.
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
        // Both settings are read again on every visit, so configuration changes apply on the next
        // pass without a restart. The defaults are 1.2 and 64.
        final float heapSizeMultiplier =
                APCXDConfigAPCSensor.getCustomPropertyFloat(apcConfig,
                        "memoryProfiler.maxHeapSizeMultipler", 1.2f);
        final float heapSizeConstant =
                APCXDConfigAPCSensor.getCustomPropertyFloat(apcConfig,
                        "memoryProfiler.maxHeapSizeConstant", 64f);

        // Temporary Map of cluster name to size. Used in order to track the
        // maximum sizes per clusters.
        final Map<String, Float> clustersToStartedSize =
                GenericsHelpers.newHashMap();
        // Started and stopped maxima are kept apart so that a cluster prefers started data even
        // when a stopped server in it has a larger size.
        final Map<String, Float> clustersToStoppedSize =
                GenericsHelpers.newHashMap();

        // Do all servers first.
        for (APCXDServer server : map.getServerRef()) {
            // Get instance and cluster name.
            final String instanceName = server.getFullName();
            final String clusterName = server.getFullClusterName();

            // Get old and new sizes.
            final float oldSize = server.getCurrentSize();
            // A negative result means the profiler has no figure for this instance, and zero is
            // accepted as a real size.
            final float newSize = memoryProfiler.getInstSize(instanceName);

            // If memory profiler has a (honest) newSize for the instance,
            // use that one.
            if (newSize >= 0f) {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "visitMap",
                            "Instance '" + instanceName + "': oldSize == "
                                    + oldSize + ", newSize == " + newSize
                                    + " (from STARTED MP).");
                }

                // Update server.
                server.setCurrentSize(newSize);

                // If the server belongs to a cluster, update the temporary map
                // cluster->size with a new maximum.
                if (null != clusterName) {
                    final Float maxClusterSizeFloat =
                            clustersToStartedSize.get(clusterName);
                    // Only the largest size among the cluster's members is kept. For example,
                    // members at 300 and 450 give the cluster 450.
                    if (null == maxClusterSizeFloat
                            || newSize > maxClusterSizeFloat) {
                        clustersToStartedSize.put(clusterName, newSize);
                    }
                }
            } else {
                // Second chance: self-induced stopped items.
                final float stoppedSize = memoryProfiler
                        .getInstSizeIfStopped(instanceName);
                // This fallback is reached only when the started profiler has nothing, so a server
                // is counted in at most one of the two cluster maps.
                if (stoppedSize >= 0f) {
                    // Trace.
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "visitMap",
                                "Instance '" + instanceName + "': oldSize == "
                                        + oldSize + ", newSize == " + stoppedSize
                                        + " (from STOPPED MP).");
                    }

                    // Update server.
                    server.setCurrentSize(stoppedSize);

                    // If the server belongs to a cluster, update the temporary
                    // map cluster->size with a new maximum.
                    if (null != clusterName) {
                        final Float maxClusterSizeFloat =
                                clustersToStoppedSize.get(clusterName);
                        if (null == maxClusterSizeFloat
                                || stoppedSize > maxClusterSizeFloat) {
                            clustersToStoppedSize.put(clusterName, stoppedSize);
                        }
                    }
                } else {
                    // Memory profiler has no idea how much the server
                    // weighs: set current size to maximum heap size
                    // times multiplier plus constant (from APC's config).
                    final float maxHeapSize = server.getMaxHeapSize();
                    // This branch only estimates the size from the heap. It does not feed either
                    // cluster map, so clusters whose members all land here fall through to the
                    // cluster's own heap estimate. With the defaults, a 512 heap gives 512 * 1.2 +
                    // 64 = 678.4.
                    final float fakeNewSize = (maxHeapSize * heapSizeMultiplier)
                            + heapSizeConstant;

                    // Trace.
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                                Level.FINER,
                                className,
                                "visitMap",
                                "Instance '" + instanceName
                                        + "': Memory profiler has no "
                                        + "information, setting to '(f * "
                                        + "mhs) + c' [(" + heapSizeMultiplier
                                        + " * " + maxHeapSize + ") + "
                                        + heapSizeConstant + "].");
                    }

                    // Update server. Oh well, no memory profiling.
                    server.setCurrentSize(fakeNewSize);
                }
            }
        }

        // Do all clusters next.
        for (APCXDCluster cluster : map.getClusterRef()) {
            // Get cluster name.
            final String clusterName = cluster.getFullName();

            // If any server in the cluster got its size from the started
            // memory profiler, use the maximum of those as cluster weight.
            final Float maxClusterStartedSizeFloat =
                    clustersToStartedSize.get(clusterName);
            // The lookup uses the cluster's full name, so it matches only if it equals the full
            // cluster name reported by its servers.
            if (null != maxClusterStartedSizeFloat) {
                // Value found, assign it to the cluster.
                final float oldSize = cluster.getCurrentSize();
                final float newSize = maxClusterStartedSizeFloat;

                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "visitMap", "Cluster '"
                            + clusterName + ": oldSize == " + oldSize
                            + ", newSize == " + newSize + ".");
                }

                // Set size.
                cluster.setCurrentSize(newSize);
                // The continue skips the stopped and heap fallbacks once a started maximum has
                // been applied.
                continue;
            }

            // Ok ok, deeper fallback: same thing but with the MP of
            // stopped.
            final Float maxInstancesInClusterStoppedSizeFloat =
                    clustersToStoppedSize.get(clusterName);
            if (null != maxInstancesInClusterStoppedSizeFloat) {
                // Ok, we have a maximum value among all servers in
                // the cluster.
                final float oldSize = cluster.getCurrentSize();
                final float newSize = maxInstancesInClusterStoppedSizeFloat;

                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "visitMap", "Cluster '"
                            + clusterName + ": oldSize == " + oldSize
                            + ", newSize == " + newSize
                            + " (from STOPPED MP).");
                }

                // Finally, set size.
                cluster.setCurrentSize(newSize);
                continue;
            }

            // Memory profiler has no idea how much the cluster weighs:
            // set the cluster's current weight to the common shared
            // maximum heap size of all servers in the cluster times
            // multiplier plus constant (specified in APC Sensor's
            // configuration).
            final float maxHeapSize = cluster.getMaxHeapSize();

            // A non-positive heap size would make an estimate of the constant alone, such as 64,
            // which would look valid. Such clusters are marked with -1 instead.
            if (maxHeapSize > 0f) {
                final float fakeNewSize =
                        (maxHeapSize * heapSizeMultiplier) + heapSizeConstant;

                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(
                            Level.FINER,
                            className,
                            "visitMap",
                            "Cluster '"
                                    + clusterName
                                    + "': Memory profiler has no "
                                    + "information, setting to '(f * mhs) + c' [("
                                    + heapSizeMultiplier + " * " + maxHeapSize
                                    + ") + " + heapSizeConstant + "].");
                }

                // Ok good, the maximum heap size of the servers for
                // this cluster is non-zero, use that.
                cluster.setCurrentSize(fakeNewSize);
            } else {
                // Trace.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(
                            Level.FINER,
                            className,
                            "visitMap",
                            "Cluster '"
                                    + clusterName
                                    + "': Memory profiler has no "
                                    + "information, no valid maxHeapSize, resetting current size to negative.");
                }

                // Use a negative weight for the cluster.
                cluster.setCurrentSize(-1f);
            }
        }

        // Assign free memory to each node.
        for (APCXDNode node : map.getNodeRef()) {
            // Free memory is set for every node on each pass whatever the profiler returns. Unlike
            // server sizes, there is no fallback here.
            node.setNodeFreeMemory(memoryProfiler.getNodeFreeMem(node
                    .getFullName()));
        }

        // Trace.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "visitMap");
        }
        return map;
    }
}
