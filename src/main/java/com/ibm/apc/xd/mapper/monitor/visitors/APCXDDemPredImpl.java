package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.CollectionMunger;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictorFactory;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *	This class manages interactions with the demand predictor service.  It is a singleton class that
 *	sets the utility functions obtained from the demand predictor on the clusters and on the servers
 *	that belong to no cluster.
 */
public class APCXDDemPredImpl implements
                              APCSingletonHelper.APCSingletonUnhookCallback,
                              APCModifier<APCXDMap>
{
    /** The full name of this class, used for the logger */
    private final static String fullClassName;
    /** The name of this class without its package */
    private final static String shortClassName;

    /** The source class name passed to the logger */
    private static final String className = null; //$NON-NLS-1$

    /** Logging */
    private static final Logger logger;

    /** Instance maintenance */
    private static APCXDDemPredImpl instance = null;
    /** Instance maintenance */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    static {
        // The logger takes no resource bundle, because the bundle name constant is null.
        fullClassName = APCXDDemPredImpl.class.getName();
        shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
        logger = Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);
    }

    /**
     * If the demand predictor is not an active singleton a new object is constructed and returned
     * to the caller. Otherwise a reference to the existing singleton is returned.
     * 
     * @return the demand predictor
     */
    public static synchronized APCXDDemPredImpl getInstance() {
    	// Synchronized so that only one factory predictor is obtained per instance lifetime.
    	if (null == instance) {
    		instance = new APCXDDemPredImpl();
    		singletonHelper.reset(instance);
    	}
    	// Each getInstance must be matched by one unhook before reallyUnhook can run.
    	singletonHelper.inc();
    	return instance;
    }
    
    /** The demand predictor designated for this object */
    private final APCXDDemandPredictor demandPredictor;

    /**
     * Constructor for the demand predictor implementation; obtains the demand predictor from
     * the factory.
     */
    private APCXDDemPredImpl() {
        super();

        demandPredictor = APCXDDemandPredictorFactory.getDemandPredictor();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return shortClassName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void unhook() {
    	// The method is synchronized on the instance and also locks the class; the class lock is
    	// the one shared with getInstance.
    	synchronized (APCXDDemPredImpl.class) {
    		singletonHelper.dec();
    	}
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void reallyUnhook() {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "reallyUnhook"); //$NON-NLS-1$
        }

        // The factory predictor is stopped before the reference is cleared, so the next
        // getInstance starts from a new predictor.
        APCXDDemandPredictorFactory.stopDemandPredictor();
        instance = null;

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "reallyUnhook"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public APCModifier.APCModifierType getTypeOfModifier() {
        return APCModifier.APCModifierType.CAPACITY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public APCXDMap visitMap(APCXDMap map)
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "visitMap"); //$NON-NLS-1$
        }

        // First the clusters

        // Build the array of fullnames to exercise
        String[] clustFulls = GenericsHelpers.newCollectionMunger(map.getClusterRef(), 
                                      new CollectionMunger.CollectionMunge<String,APCXDCluster>() {
    	                                  @Override
    	                                  public String mungeOneItem(APCXDCluster item) {
    	                                      return item.getFullName();
    			                          }
        	                          }).toArray(new String[0]);

        // Get the utility functions for each of the cluster names
        UtilityFunction uts[] = demandPredictor.getUtilities(clustFulls);

        // This loop relies on getUtilities returning one function per name, in the same order as
        // clustFulls.
        for (int i = 0; i < clustFulls.length; ++i) {
            String fullNam = clustFulls[i];
            UtilityFunction newUt = uts[i];

            // The cluster is looked up again by full name, because the map may no longer hold a
            // cluster that was listed when the names were collected.
            APCXDCluster cluster = map.getCluster(fullNam);
            if (null != cluster) {

                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "visitMap",
                                cluster.getClusterName() + ": newUt == " + newUt + "."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                cluster.setUtilityFunction(newUt);

            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "visitMap",
                                "INTERESTING: Abruptly lost '" + fullNam + "' from the XD map."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        // And now the servers
        String[] srvFullsArr = new String[1];
        // One single-element array is reused for every server, so the demand predictor is called
        // once per unclustered server.
        for (APCXDServer server : map.getServerRef()) {

            /*
             * Only servers without a cluster name are handled here; they are looked up by
             * node and instance name.
             */
            String clusterName = server.getShortClusterName();
            if (null == clusterName) {

                // Unclustered servers are keyed as node:instance, for example node1:server1.
                String shortName = server.getShortNodeName() + ":" + server.getShortServerInstanceName(); //$NON-NLS-1$

                srvFullsArr[0] = shortName;

                UtilityFunction[] theUt = demandPredictor.getUtilities(srvFullsArr);
                // Only the first element is read, matching the single name passed in.
                server.setUtilityFunction(theUt[0]);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "visitMap"); //$NON-NLS-1$
        }

        return map;
    }
}
