package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Concrete modifier that links the members of each cluster to the servers of the map.
 */
public class APCXDClusterLinkerImpl implements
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
    private static APCXDClusterLinkerImpl instance = null;
    /** Instance maintenance */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    static {
        // The short name is cut from the full name at the last dot, so a class in the default
        // package keeps its whole name, because lastIndexOf returns -1.
        fullClassName = APCXDClusterLinkerImpl.class.getName();
        shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
        logger = Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);
    }

    /**
     * If there is a singleton reference to the object it is returned. Otherwise a new object is
     * constructed and a reference is kept.
     * 
     * @return the linker
     */
    public static synchronized APCXDClusterLinkerImpl getInstance() {
        // Synchronized so that two first callers cannot both construct an instance and reset the
        // helper twice.
        if (null==instance) {
            instance = new APCXDClusterLinkerImpl();
            // The reset hands the new instance to the helper before the first inc, so the count
            // starts from this object.
            singletonHelper.reset(instance);
        }
        // Every caller, including the one that created the instance, is counted and must balance
        // this with one unhook.
        singletonHelper.inc();
        return instance;
    }
    
    /**
     * Constructs the cluster linker.
     */
    private APCXDClusterLinkerImpl() {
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
    public void unhook() {
        // Locks on the class, the same monitor the static getInstance uses, so dec cannot
        // interleave with a concurrent inc.
        synchronized (APCXDClusterLinkerImpl.class) {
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

        // Clearing the reference makes the next getInstance build a fresh linker.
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
        return APCModifier.APCModifierType.STRUCTURE;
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

        // Cycle over all clusters in the current map and link to the servers that
        // claim they are part of that cluster.
        for (APCXDCluster cl : map.getClusterRef()) {
            String clNam = cl.getClusterName();

            // The instance name is used directly as the lookup key into the map's servers.
            for (String instNam : cl.getAllMemberInstNames()) {

                APCXDServer ser = map.getServer(instNam);
                if (null != ser) {

                    // Set the cluster name into the server
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "visitMap",
                                    instNam + ": Setting cluster to '" + clNam + "'."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    // The cluster name is set before the maintenance checks, so a server that is
                    // found always gets its cluster set, whatever the checks decide.
                    ser.setClusterName(clNam);

                    // Set the maintenance mode
                    ServerKey key =
                        new ServerKey(ser.getShortCellName(),
                                      ser.getShortNodeName(),
                                      ser.getShortServerInstanceName());
                    // Takes the same cell, node and instance names as the key above, so the
                    // configured check and the failed-server check refer to one server.
                    boolean maint =
                        DynamicClusterMemberSensor.isServerConfiguredForMaintenanceMode(
                                                         ser.getShortCellName(),
                                                         ser.getShortNodeName(),
                                                         ser.getShortServerInstanceName());

                    boolean isInList = false;
                    APCXDConfigurationImpl impl = null;
                    try {
                        // The configuration singleton is obtained once per server and released in
                        // the finally block, so its reference count stays balanced even if the
                        // lookup throws.
                        impl = APCXDConfigurationImpl.getInstance();
                        isInList = impl.getListOfFailedServers().containsServer(key);
                    } finally {
                        if (null!=impl) {
                            impl.unhook();
                        }
                    }

                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "visitMap",
                                    instNam + ": For server " + key +
                                    " configured maint mode " + maint +
                                    " and failed start flag " + isInList);
                    }

                    // A server that appears in the failed-start list is treated as being in
                    // maintenance even when it is not configured that way.
                    maint |= isInList;

                    ser.setMaintenance(maint);
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "visitMap",
                                    instNam + ": configured for maintenance mode ? " + maint);
                    }

                    // And flag that the instance is valid (it is in this map)
                    cl.markMemberInstValid(instNam);

                } else {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "visitMap",
                                    "INTERESTING Cluster '" + clNam + "' claims to have an " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        "instance '" + instNam + "' but no such instance " + //$NON-NLS-1$ //$NON-NLS-2$
                                        "exists."); //$NON-NLS-1$
                    }
                    // The instance is not valid, record this
                    cl.markMemberInstInvalid(instNam);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "visitMap"); //$NON-NLS-1$
        }

        return map;
    }
}
