/*
 * Default runner-specifics hooks in which each lifecycle, sleep, brain, change and awaker callback
 * does nothing, so a subclass overrides only the hooks it needs. The sleep-end hook reports a zero
 * interval and the interactor list is empty. The gate server and client getters each build one
 * placeholder named "FAKE", with a null first argument, on the first call and return that same
 * object afterwards.
 */
package com.ibm.apc.controller.specifics;

import com.ibm.apc.awake.APCAwakee;
import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.controller.APCChangeMaker;
import com.ibm.apc.controller.gate.APCGateClient;
import com.ibm.apc.controller.gate.APCGateInteractor;
import com.ibm.apc.controller.gate.APCGateServer;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;

import java.util.Collection;
import java.util.Collections;

/**
 * <p>
 * APC Runnable specifics
 * </p>
 * <p>
 * This component is meant to inherit from; its defaults are to <b>DO NOTHING</b>
 * </p>
 */
public abstract class APCRunnableSpecificsAbstract
	implements APCRunnableSpecifics
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAwaker(final APCAwaker awaker)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void awakeRequested()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bottomOfRun()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long endingBetweenCycleSleep(final boolean isAwaked)
    {
	// Zero is reported whether or not the sleep was interrupted.
	return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startingBetweenCycleSleep(final long additionalSleepMillis,
                                          final boolean onlyWaitIfNotAwaked)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopRequested()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void topOfLoop()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void topOfRun()
    {
    }

    /**
     * No effect; both placement maps are ignored.
     */
    @Override
    public void justAfterBrain(final PlaceMap localPlacementMap,
		                       final PlaceMap globalPlacementMap)
    {
    }

    /**
     * The change maker is never invoked here, so no changes are made unless a subclass overrides
     * this.
     */
    @Override
    public void changesAreNecessary(final PlaceMap localPlacementMap,
	                                final PlaceMap globalPlacementMap,
	                                final Pretexts changePretexts,
	                                final APCChangeMaker changeMaker)
    {
    }

    /**
     * Likewise does nothing with the maps or the change maker.
     */
    @Override
    public void noChangesAreNecessary(final PlaceMap localPlacementMap,
		                              final PlaceMap globalPlacementMap,
		                              final APCChangeMaker changeMaker)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createAwakers(final APCAwakee stateMachine,
	                          final APCAwakee globalStateMachine)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroyAwakers()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void inhibitAwakes()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void permitAwakes()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<APCGateInteractor> getGateInteractors()
    {
	// Collections.emptyList is immutable, so a caller that tries to add an interactor gets
	// UnsupportedOperationException.
	return Collections.emptyList();
    }

    /**
     * Stays null until the first getGateNetServer call fills it.
     */
    private APCGateServer fakeGateServer = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public APCGateServer getGateNetServer()
    {
	// lazily created placeholder server without an owner
	if (null == fakeGateServer)
	{
	    // Built only once; every later call returns this instance.
	    fakeGateServer = new APCGateServer(null, "FAKE");
	}
	return fakeGateServer;
    }

    /**
     * Same lazy pattern as the server field.
     */
    private APCGateClient fakeGateClient = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public APCGateClient getGateNetClient()
    {
	// lazily created placeholder client without an owner
	if (null == fakeGateClient)
	{
	    // Built only once, then shared by every caller.
	    fakeGateClient = new APCGateClient(null, "FAKE");
	}
	return fakeGateClient;
    }

}
