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

/**
 * <p>
 * APC Runner specifics interface
 * </p>
 */
public interface APCRunnableSpecifics
{
    /**
     * Add an awaker to this APC's collection of awakers.
     */
    public void addAwaker(final APCAwaker awaker);

    /**
     * Method to call at the top of the runner's run.<br>
     * It is called <b>before</b> the main loop is entered.
     */
    public void topOfRun();

    /**
     * Method to call at the top of each iteration of the runner's main loop.<br>
     * <i>This behavior is subject to change!</i>
     */
    public void topOfLoop();

    /**
     * Method to call each time the runner's controller starts its sleep between cycles.
     */
    public void startingBetweenCycleSleep(long additionalSleepMillis,
	                                      boolean onlyWaitIfNotAwaked);

    /**
     * Method to call each time the runner's controller ends its sleep between cycles.<br>
     * 
     * @param isAwaked
     *            is sleep interrupted
     * @return awake interval for controller class
     */
    public long endingBetweenCycleSleep(boolean isAwaked);

    /**
     * Method to call at the bottom of the runner's run.<br>
     * It is called <b>after</b> the main loop has exited.
     */
    public void bottomOfRun();

    /**
     * Method to call when a stop of the runner is requested.
     */
    public void stopRequested();

    /**
     * Method to call when an awake of the runner is requested.
     */
    public void awakeRequested();

    /**
     * Method to call just after the brain has run.<br>
     * <i>This behavior is subject to change!</i>
     */
    public void justAfterBrain(final PlaceMap localPlacementMap,
	                           final PlaceMap globalPlacementMap);

    /**
     * Method to call when changes are necessary.<br>
     * <i>This behavior is subject to change!</i>
     */
    public void changesAreNecessary(final PlaceMap localPlacementMap,
	                                final PlaceMap globalPlacementMap,
	                                final Pretexts changePretexts,
	                                final APCChangeMaker changeMaker);

    /**
     * Method to call when no changes are necessary.<br>
     * <i>This behavior is subject to change!</i>
     */
    public void noChangesAreNecessary(final PlaceMap localPlacementMap,
	                                  final PlaceMap globalPlacementMap,
	                                  final APCChangeMaker changeMaker);

    /**
     * setup up awakers
     * 
     * @param stateMachine
     *            local stateMachine object
     * @param globalStateMachine
     *            global stateMachine object
     */
    public void createAwakers(final APCAwakee stateMachine,
	                          final APCAwakee globalStateMachine);

    /**
     * Destroy registered awakers
     */
    public void destroyAwakers();

    /**
     * Inhibit awaker awakes
     */
    public void inhibitAwakes();

    /**
     * Permit awaker awakes
     */
    public void permitAwakes();

    /**
     * @return the active net server thing
     */
    public APCGateServer getGateNetServer();

    /**
     * @return the active net client thing
     */
    public APCGateClient getGateNetClient();

    /**
     * @return 0 or more interactors allowing to start sub-systems on the controller's behalf
     */
    public Collection<APCGateInteractor> getGateInteractors();
}
