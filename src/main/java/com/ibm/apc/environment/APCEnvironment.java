package com.ibm.apc.environment;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationWrite;
import com.ibm.apc.controller.APCBrainOnRamp;
import com.ibm.apc.controller.APCConstraintProvider;
import com.ibm.apc.controller.specifics.APCRunnableSpecifics;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;

import java.util.Collection;

/**
 * Environment providing the site-specific variation points used by the APC.<br>
 * Places to change this include:
 * <ul>
 * <li>Run-specifics</li>
 * <li>change analysis</li>
 * <li>Awake-ability extensions and implementations</li>
 * <li>Make stuff for the change algorithms</li>
 * <li>grab external state like host lists</li>
 * </ul>
 * <p>
 * <b>Important!</b><br>
 * <b>Updates to this interface may be required to all implementations elsewhere!</b>
 * </p>
 */
public interface APCEnvironment
{
    // controller counterparts

    /**
     * @return the run-specifics object for the current controller counterpart
     */
    public APCRunnableSpecifics createAPCRunnableSpecifics();

    /**
     * @return the object to be used to write configuration settings
     */
    public APCConfigurationWrite getAPCConfigurationWrite();

    /**
     * @return the object to be used to read configuration settings
     */
    public APCConfiguration getAPCConfiguration();

    // change analysis counterparts

    /**
     * @return the message formatter for this environment (with NO resource localization)
     */
    public APCMsgFormatter createAPCMsgFormatter();

    /**
     * @return the message formatter for this environment which uses the given classloader-loadable resource bundle
     */
    public APCMsgFormatter createAPCMsgFormatter(final String msgFileClass);

    // task tracker

    /**
     * @return the environment handle for the task progress tracker
     */
    public APCTaskProgressTracker accessTaskProgressTracker();

    // perm waits

    /**
     * @return the environment handle for the changes-permissions manager
     */
    public APCPermWaits accessPermWaits();

    // allowers

    /**
     * @return a list of allower objects to be used in the allowance phase of change analysis.
     */
    public Collection<APCAllowance> createAllowers();

    /**
     * Hook for reordering planned changes
     * 
     * @param changes
     *            the changes to be reordered (by the implementer)
     * @return a list of the changes in reordered form
     */
    public Collection<APCChange> reorderChanges(final Collection<APCChange> changes);

    // sources of static-ish config info

    /**
     * Source of the XD map definitions
     * 
     * @return the local outbound configuration metadata manager
     */
    public APCXDMapManager getAPCXDMapManager();

    /**
     * Source of the VV map definitions
     * 
     * @return the local inbound configuration metadata reader
     */
    public APCXDVVMapManager getAPCVVMapManager();

    /**
     * The order to apply changes to the virtual-view map
     * 
     * @param theVVMapManager
     *            the manager to apply these updates to
     * @return the visitation queue for rule and scope updates against the inbound config data
     */
    public Collection<APCModifier<APCVVMap>> getVVMapVisitors(final APCXDVVMapManager theVVMapManager);

    /**
     * The order to apply changes to the outbound rule map
     * 
     * @param theXDMapManager
     *            the manager to apply these updates to
     * @return the visitation queue for rule and scope updates against the outbound config data
     */
    public Collection<APCModifier<APCXDMap>> getXDMapVisitors(final APCXDMapManager theXDMapManager);

    /**
     * The order to apply changes to the brain on-ramp
     * 
     * @param theXDMapManager
     *            the manager to apply these updates to
     * @return the visitation queue for updates against the brain on-ramp
     */
    public Collection<APCModifier<APCBrainOnRamp>> getXDOutboundMapVisitors(final APCXDMapManager theXDMapManager);

    /**
     * Create-or-just-return an instance of {@link APCChangesNeeded} for the XD side
     * 
     * @param requiredPlacementMap
     *            the required placement
     * @param currentPlacementMap
     *            the current placement
     * @param pretexts
     *            the pretexts for the changes
     * @return the changes needed
     */
    public APCChangesNeeded createAPCXDChangesNeeded(final PlaceMap requiredPlacementMap,
	                                                 final PlaceMap currentPlacementMap,
	                                                 final Pretexts pretexts);

    /**
     * Create-or-just-return an instance of {@link APCChangesNeeded} for the VV side
     * 
     * @param requiredPlacementMap
     *            the required placement
     * @param currentPlacementMap
     *            the current placement
     * @param pretexts
     *            the pretexts for the changes
     * @return the changes needed
     */
    public APCChangesNeeded createAPCVVChangesNeeded(final PlaceMap requiredPlacementMap,
	                                                 final PlaceMap currentPlacementMap,
	                                                 final Pretexts pretexts);

    // constraints

    /**
     * @return the list of constraint providers
     */
    public Collection<APCConstraintProvider> getAPCConstraintProviders();

    // change executors

    /**
     * @return an executor for the given change
     */
    public APCExecOne createChangeExecer(final APCChange change);
}
