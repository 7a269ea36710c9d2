/*
 * Caps the maximum assignable demand of each clustered server in a map for thick clients. visitMap
 * reads per-node limits from the demand predictor. For each server in a cluster whose node has an
 * entry, it first passes any limit for that instance, then the node speed split among that
 * cluster's members on the node, to reduceMaximumAssignableDemandTo. The class is a
 * reference-counted singleton: getInstance creates and counts, unhook uncounts, and reallyUnhook
 * stops the predictor and forgets the instance.
 */
package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictorFactory;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * APCXDThickImpl implements {@link com.ibm.apc.helpers.modifier.APCModifier}.
 * <p>
 * When it is invoked, it sets maximumAssignableDemand
 * appropriate for Intelligent Thick Client.
 * <p>
 * This class is a singleton.
 * 
 */

public
class APCXDThickImpl
    implements
	APCSingletonHelper.APCSingletonUnhookCallback,
        APCModifier<APCXDMap>
{
    /** Full class name */
    private static final String fullClassName =
	APCXDThickImpl.class.getName();

    /** Short class name */
    private static final String shortClassName =
	fullClassName.substring(fullClassName.lastIndexOf('.')+1);

    private static final String className =
	null;

    /** A Logger */
    private static final Logger logger = Logger.getLogger(
	fullClassName,
	APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    private static APCXDThickImpl instance =
	null;

    private static APCSingletonHelper singletonHelper =
	new APCSingletonHelper();

    /**
     * Fetched once for each instance when the singleton is built; reallyUnhook stops the predictor
     * through the factory, and a later instance fetches it again.
     */
    private final APCXDDemandPredictor demandPredictor =
	APCXDDemandPredictorFactory.getDemandPredictor();

    /**
     * Get the unique instance of the object, or construct a new one.
     * Please note that singleton objects need to be unhooked before
     * they can be freed.
     * @return the single instance of APCXDThickImpl
     */

    public static synchronized APCXDThickImpl getInstance() {
	// Only the first call, or the first after reallyUnhook cleared the field, builds an instance
	// and hands it to the helper. Every call, including that one, bumps the count, so callers pair
	// each getInstance with an unhook.
	if(null == instance) {
	    instance = new APCXDThickImpl();
	    singletonHelper.reset(instance);
	}
	singletonHelper.inc();
	return(instance);
    }

    /**
     * Private so instances come only from getInstance.
     */
    private APCXDThickImpl() {
    }

    public String getName() {
	return(shortClassName);
    }

    /**
     * Unhook and deactivate the singleton instance.
     */

    public void unhook() {
	// Locks the class, the same monitor the static synchronized getInstance holds, so count
	// changes from both never interleave.
	synchronized (APCXDThickImpl.class) {
	    singletonHelper.dec();
	}
    }

    public void reallyUnhook() {
	if(logger.isLoggable(Level.FINER)) {
	    logger.entering(className, "reallyUnhook");
	}
	APCXDDemandPredictorFactory.stopDemandPredictor();
        // Clearing the field lets the next getInstance build a fresh instance with a newly fetched
        // predictor.
        instance = null;
	if(logger.isLoggable(Level.FINER)) {
	    logger.exiting(className, "reallyUnhook");
	}
    }

    public APCModifierType getTypeOfModifier() {
	return(APCModifierType.CAPACITY);
    }

    public APCXDMap visitMap(APCXDMap map) {
	if(logger.isLoggable(Level.FINER)) {
	    logger.entering(className, "visitMap");
	}
        // Outer key is the short node name, inner key the short server instance name, and the
        // value is the limit for that instance.
        Map<String, Map<String, Float>> allNodesInsts =
                demandPredictor.getThickLimits();
	Iterator<APCXDServer> servers = map.getServerRef().iterator();
	while (servers.hasNext()) {
	    APCXDServer server = servers.next();
            String shortServerFullName = server.getFullName();
            String shortServerInstanceName =
                server.getShortServerInstanceName();
            String shortClusterFullName  = server.getFullClusterName();
            String shortNodeName = server.getShortNodeName();
            // Servers with no cluster name are left untouched.
            if (null != shortClusterFullName) {
		// Consider overriding calculation if an E-AP controller
		// was able to determine usage via JVM polling.
                Map<String, Float> nodeInstsDetails =
                        allNodesInsts.get(shortNodeName);
                // The default share below is applied only when the predictor reported this node at
                // all; servers on unreported nodes keep their demand.
                if (null != nodeInstsDetails) {
                    Float thickOvrSpdOverriddenByCtl =
                            nodeInstsDetails.get(shortServerInstanceName);
                    if (null != thickOvrSpdOverriddenByCtl) {
                	float thickOverride =
                	    thickOvrSpdOverriddenByCtl;
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(
                                Level.FINER,
                                className,
                                "visitMap",
                                shortServerFullName +
                                ": thickOverride == " +
                                thickOverride +
                                ".");
                        }
                        server.reduceMaximumAssignableDemandTo(thickOverride);
                    }
		    APCXDCluster cluster =
			map.getCluster(shortClusterFullName);
		    String nodeFullName = server.getFullNodeName();
		    APCXDNode node = map.getNode(nodeFullName);
		    // For example, a node speed of 3000 with three members of this cluster on the node
		    // gives a default of 1000 per member.
		    int howManyOnNode =
			cluster.howManyOnNode(nodeFullName);
		    float defaultThick =
			node.getNodeSpeed()/howManyOnNode;
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                            Level.FINER,
                            className,
                            "visitMap",
                            shortServerFullName +
                            ": defaultThick == " +
                            defaultThick +
                            ".");
                    }
		    // Applied after any override, so the server ends with whatever
		    // reduceMaximumAssignableDemandTo leaves after both calls; that result is logged next.
		    server.reduceMaximumAssignableDemandTo(defaultThick);
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                            Level.FINER,
                            className,
                            "visitMap",
                            shortServerFullName +
			    ": eventualThick == " +
                            server.getMaximumAssignableDemand() +
                            ".");
                    }
                }
            }
        }
	if(logger.isLoggable(Level.FINER)) {
	    logger.exiting(className, "visitMap");
	}
	return(map);
    }
}
