/*
 * Works out the virtual-machine stop, start and migrate actions needed to go from an initial
 * placement map to a final one, driven by the container-instance changes carried in the pretexts.
 * compute takes write access on the VV map manager and calls getChanges. getChanges collects
 * stopped and started VM instances with the stack of instances beneath each, cancels stop/start
 * pairs whose name and stack match, and pairs the remaining stops and starts of the same name into
 * migrations. It then builds combo changes grouped under START, STOP and MIGRATE. The grouped
 * result lives in allVMChanges, which getAllChanges, populateChangeTimeouts, sendOffForPermission
 * and toString read, so compute has to run first.
 */
package com.ibm.apc.xd.vv.changes;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.change.CntrInstChange;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.vv.changes.APCVVComboChange;
import com.ibm.apc.vv.changes.APCVVComboChangeImpl;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.changes.single.APCVVChangeMigrate;
import com.ibm.apc.vv.changes.single.APCVVChangeStart;
import com.ibm.apc.vv.changes.single.APCVVChangeStop;
import com.ibm.apc.vv.changes.single.APCVVChangeUnHibernate;
import com.ibm.apc.vv.changes.single.APCVVChangeUnSleep;
import com.ibm.apc.vv.changes.single.APCVVSingleChange;
import com.ibm.apc.vv.mapper.APCVVMachine;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVChangesNeeded implements APCChangesNeeded {

	private static final String fullClassName = APCVVChangesNeeded.class.getName();

	/**
	 * Keeps the text after the last dot of the full name; if there were no dot, lastIndexOf gives
	 * -1, so the whole name is kept. Only toString uses it.
	 */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	/**
	 * Passed as the source-class argument of every log call in this class.
	 */
	private static final String className = null;

	private static final Logger logger = Logger.getLogger(fullClassName,
			APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	private final PlaceMap initialMap;

	private final PlaceMap finalMap;

	private final Pretexts pretexts;

	/**
	 * Stays null until compute runs computeVMChanges; compute's final count, getAllChanges and
	 * toString all dereference it.
	 */
	private APCThingGroup<APCVVComboChange> allVMChanges = null;

	/**
	 * Set only at the end of compute, so anyChangesAtAllRequired reports false until compute has
	 * finished.
	 */
	private int totalChangesCount = 0;

	/**
	 * Group keys. getChanges files changes only under START, STOP and MIGRATE; the other keys are
	 * not used in this class.
	 */
	public static final String START_TYPE_NAME = "START";

	public static final String STOP_TYPE_NAME = "STOP";

	public static final String PAUSE_TYPE_NAME = "PAUSE";

	public static final String UNPAUSE_TYPE_NAME = "UNPAUSE";

	public static final String HIBERNATE_TYPE_NAME = "HIBERNATE";

	public static final String UNHIBERNATE_TYPE_NAME = "UNHIBERNATE";

	public static final String MIGRATE_TYPE_NAME = "MIGRATE";

	/**
	 * Only stores the two maps and the pretexts; no work happens until compute is called.
	 */
	public APCVVChangesNeeded(final PlaceMap initialMap, final PlaceMap finalMap,
			final Pretexts pretexts) {

		this.initialMap = initialMap;
		this.finalMap = finalMap;

		this.pretexts = pretexts;
	}

	/**
	 * simple logic for gleaning all the changes needed to go from the initial
	 * state to the final state.
	 * 
	 * <p>
	 * first, gain write access to the vv mapper. then, compute virtual machine
	 * changes (start/stop/migrate) and, if there are any, populate their
	 * timeouts.
	 */
	public void compute() throws APCException {
		int changeCount = 0;

		final APCXDVVMapManager vvMapManager = APCEnvironmentHolder
				.getEnvironment().getAPCVVMapManager();

		// Access is taken before the try, so the finally releases only a lock that was obtained;
		// release and unhook still run if the computation throws.
		vvMapManager.gainAccess(APCLocker.APCLockSubtype.WRITE);

		try {
			// Replaces allVMChanges with a freshly computed group and returns its total size.
			changeCount += this.computeVMChanges(vvMapManager);

			// the change count is only needed to figure out if it is zero or
			// non-zero.
			if (changeCount > 0) {

				// you only need to populate timeout values - which
				// collects all changes - for a non-zero change count.
				populateChangeTimeouts();
			}
		} finally {
			vvMapManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
			vvMapManager.unhook();
		}

		// Runs after the lock is released and reads the group just stored; it is not reached if
		// the computation threw.
		totalChangesCount = allVMChanges.howManyTotal();
	}

	/**
	 * Reads one timeout value from a new configuration object and sets it on every combo change
	 * returned by getAllChanges, so it needs allVMChanges to be filled.
	 */
	public void populateChangeTimeouts() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "populateTimeouts");
		}
		final APCConfigurationOneOff configOneOff = new APCConfigurationOneOff();
		final long timeoutValue = configOneOff.getXDVVOperationTimeoutMS();

		for (final APCChange currentChange : this.getAllChanges()) {
			currentChange.setChangeTimeoutMS(timeoutValue);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "populateTimeouts");
		}
	}

	public void logRecommendedChanges() {
		// no-op
	}

	/**
	 * Returns the count cached by compute rather than recounting the groups.
	 */
	public int howManyChangesTotal() {
		return totalChangesCount;
	}

	/**
	 * because this is vm-only stuff, simply look at whether or not there are
	 * any changes required to figure out if any are required for xd/vv.
	 */
	public boolean anyChangesAtAllRequired() {
		return this.howManyChangesTotal() > 0;
	}

	/**
	 * returns the collection combining all the vm changes.
	 * 
	 * the type of change is ignored: everything gets munged together.
	 */
	public Collection<APCChange> getAllChanges() {
		// Every group's changes are appended to one joined collection regardless of key, so
		// callers see starts, stops and migrations together.
		final Collection<APCChange> totalChanges = GenericsHelpers.<APCChange> newCollectionJoiner();

		for (final Map.Entry<String, Collection<APCVVComboChange>> thisEntry : allVMChanges.entrySet()) {
			totalChanges.addAll(thisEntry.getValue());
		}

		return totalChanges;
	}

	// deemed permission for vv requests
	public void sendOffForPermission(final APCPermWaits allPermissionWaits) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "sendOffForPermission");
		}
		// Each change is marked as granted at the current time straight away, without waiting on
		// any external answer.
		for (final APCChange currentChange : getAllChanges()) {
			currentChange.getPermissionHelper().permissionGranted(new Date());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "sendOffForPermission");
		}
	}

	/**
	 * Stores the group in the field as a side effect, then returns its total so compute can decide
	 * whether timeouts are needed.
	 */
	private int computeVMChanges(APCXDVVMapManager vvMapManager) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "computeVMChanges");
		}

		allVMChanges = this.getChanges(vvMapManager);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "computeVMChanges", allVMChanges);
		}

		return allVMChanges.howManyTotal();
	}

	/**
	 * Works in four phases: collect raw stops and starts from the pretexts, cancel pointless
	 * stop/start pairs, turn remaining same-name pairs into migrations, and build combo changes
	 * from what is left.
	 */
	private APCThingGroup<APCVVComboChange> getChanges(APCXDVVMapManager vvMapManager) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "getChanges");
		}

		// MAP[INSTANCE, STACK BELOW IT]
		final Map<CntrInstance, List<CntrInstance>> rawRemoved = GenericsHelpers.newHashMap();
		final Map<CntrInstance, List<CntrInstance>> rawAdded = GenericsHelpers.newHashMap();

		// Each raw instance remembers the pretext of the change that produced it, so the combo
		// change built for it later carries that pretext.
		final Map<CntrInstance, Pretext> rawRemovedPretexts = GenericsHelpers.newHashMap();
		final Map<CntrInstance, Pretext> rawAddedPretexts = GenericsHelpers.newHashMap();

		final Collection<PrimName> cachedRemovedNames = GenericsHelpers.newHashSet();
		// Names of started instances, used as a quick check before scanning rawAdded; a name is
		// dropped once a scan finds no started instance with it.
		final Collection<PrimName> cachedAddedNames = GenericsHelpers.newHashSet();

		// Only container-instance changes are considered; any other kind of change in the pretexts
		// is ignored.
		for (final Change currentChange : pretexts.getAllChangesInAllPretexts()) {
			if (currentChange instanceof CntrInstChange) {
				final CntrInstChange currentCntrInstChange = (CntrInstChange) currentChange;

				final PrimName parentName = currentCntrInstChange.getOwningName();

				// in case there is some weird situation where we have empty
				// bodies for the services, you don't want to process those ones
				Object blindObject = initialMap.getCntr(parentName).getBlindObject();

				if (null != blindObject
						&& blindObject instanceof APCVVVirtualMachine) {
					final PrimInstName requiredCntrInstName = currentCntrInstChange
							.getInstanceName();

					final CntrInstance requiredCntrInst;

					// Only START and STOP are handled; any other change type leaves the raw maps
					// untouched.
					switch (currentCntrInstChange.getChangeType()) {
					case START:
						// go against the output map to get the instance
						requiredCntrInst = finalMap.getCntrInst(requiredCntrInstName);

						// The stack is taken from the final map because a started instance may
						// exist only there; a second start for the same instance overwrites the
						// first entry.
						rawAdded.put(requiredCntrInst,
								computeStack(finalMap, requiredCntrInstName));

						final PrimName addedCompute = requiredCntrInst.getPrimName();

						cachedAddedNames.add(addedCompute);

						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, className, "getChanges",
									"Cntr instance added: " + addedCompute);
						}
						rawAddedPretexts.put(requiredCntrInst,
								pretexts.getPretextByID(currentChange.getPretextID()));
						break;
					case STOP:
						// go against the input map to get the instance
						requiredCntrInst = initialMap.getCntrInst(requiredCntrInstName);

						// Stops read their stack from the initial map, where the instance still
						// exists.
						rawRemoved.put(requiredCntrInst,
								computeStack(initialMap, requiredCntrInstName));

						final PrimName removedCompute = requiredCntrInst.getPrimName();
						cachedRemovedNames.add(removedCompute);

						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, className, "getChanges",
									"Cntr instance removed: " + removedCompute);
						}
						rawRemovedPretexts.put(requiredCntrInst,
								pretexts.getPretextByID(currentChange.getPretextID()));
					}
				}
			}
		}

		// A stop and a start cancel out when they have the same name and equal stacks, compared
		// element by element. For example, VM v stopped on [pm1, hv1] and started on [pm1, hv1]
		// drops both entries. If v is started on [pm2, hv2] instead, both entries survive for the
		// migration phase.
		if (rawRemoved.size() > 0 && rawAdded.size() > 0) {
			// now, identify the pointless instances where a compute instance
			// was stopped and restarted - need to filter these out
			final Collection<CntrInstance> discardRemovedU = GenericsHelpers.newArrayList();

			// Removals from rawRemoved are deferred to discardRemovedU so the map is not changed
			// while its entries are being walked.
			for (Map.Entry<CntrInstance, List<CntrInstance>> outIterator : rawRemoved.entrySet()) {
				final PrimName privOut = outIterator.getKey().getPrimName();
				Map.Entry<CntrInstance, List<CntrInstance>> duplicateEntry = null;

				if (cachedAddedNames.contains(privOut)) {
					boolean foundADuplicate = false;
					boolean foundDuplicateStack = false;

					for (Map.Entry<CntrInstance, List<CntrInstance>> innerIterator : rawAdded
							.entrySet()) {
						final PrimName privIn = innerIterator.getKey().getPrimName();

						if (privIn.equals(privOut)) {
							foundADuplicate = true;

							final List<CntrInstance> removedStack = outIterator.getValue();
							final List<CntrInstance> addedStack = innerIterator.getValue();

							// Stacks of different length never match, so such a pair is left for
							// the migration phase.
							if (removedStack.size() == addedStack.size()) {
								boolean sameAllTheWay = true;

								for (int index = 0; index < removedStack.size(); index++) {
									final CntrInstance outStack = removedStack.get(index);
									final CntrInstance inStack = addedStack.get(index);

									if (!outStack.equals(inStack)) {
										sameAllTheWay = false;
										break;
									}
								}

								if (sameAllTheWay) {
									// same name with the same stack below it:
									// the stop/start pair is pointless
									foundDuplicateStack = true;
									// Only the first started entry with a matching stack is
									// cancelled against this stop.
									duplicateEntry = innerIterator;
									break;
								}
							}
						}
					}

					if (foundDuplicateStack && null != duplicateEntry) {
						if (logger.isLoggable(Level.FINER)) {
							logger.logp(
									Level.FINER,
									className,
									"getChanges",
									new StringBuilder().append("Found instance of '").append(privOut)
											.append("' above '").append(outIterator.getValue().get(0))
											.append("' that was removed and recreated, ")
											.append("squishing out pointless change.").toString());
						}
						// The started entry is removed after the inner loop has exited, so the
						// inner iteration is not disturbed.
						rawAdded.remove(duplicateEntry.getKey());
						rawAddedPretexts.remove(duplicateEntry.getKey());
						discardRemovedU.add(outIterator.getKey());
					}

					// A name stays in cachedAddedNames after its started entry is cancelled; when
					// a later stop finds no started entry with that name, the name is dropped so
					// the migration phase skips it.
					if (!foundADuplicate) {
						cachedAddedNames.remove(privOut);
					}
				}
			}

			// Stops are removed only after the walk over rawRemoved has finished.
			for (CntrInstance currentCntrInstance : discardRemovedU) {
				rawRemoved.remove(currentCntrInstance);
				rawRemovedPretexts.remove(currentCntrInstance);
			}
		}

		// MAP[REMOVED INSTANCE, ADDED INSTANCE]
		final Map<CntrInstance, CntrInstance> rawMigrations = GenericsHelpers.newHashMap();

		// A migration takes its pretext from the stop side of the pair.
		final Map<CntrInstance, Pretext> rawMigrationsPretexts = GenericsHelpers.newHashMap();

		// Each remaining stop is paired with the first remaining start of the same name. For
		// example, v stopped under pm1 and started under pm2 gives rawMigrations {v@pm1 -> v@pm2},
		// and neither a plain stop nor a plain start is emitted for v.
		if (rawRemoved.size() > 0 && rawAdded.size() > 0) {
			final Collection<CntrInstance> discardU = GenericsHelpers.newHashSet();

			for (Map.Entry<CntrInstance, List<CntrInstance>> outIterator : rawRemoved.entrySet()) {
				final PrimName privOut = outIterator.getKey().getPrimName();

				if (cachedAddedNames.contains(privOut)) {
					// Created anew for each stopped instance and emptied into rawAdded removals
					// after the inner loop, so a started instance is consumed by at most one
					// migration.
					final Collection<CntrInstance> discardAddedU = GenericsHelpers.newHashSet();

					boolean foundAMigration = false;

					for (Map.Entry<CntrInstance, List<CntrInstance>> innerIterator : rawAdded
							.entrySet()) {
						final PrimName privIn = innerIterator.getKey().getPrimName();

						if (privIn.equals(privOut)) {
							discardAddedU.add(innerIterator.getKey());
							foundAMigration = true;

							discardU.add(outIterator.getKey());
							rawMigrations.put(outIterator.getKey(), innerIterator.getKey());
							rawMigrationsPretexts.put(outIterator.getKey(),
									rawRemovedPretexts.get(outIterator.getKey()));
							if (logger.isLoggable(Level.FINER)) {
								logger.logp(Level.FINER, className, "getChanges",
										"Found a migration! " + outIterator.getKey() + " -> "
												+ innerIterator.getKey());
							}
							// Stops after the first match, so each stopped instance migrates to at
							// most one started instance.
							break;
						}
					}

					for (CntrInstance currentDiscardAdded : discardAddedU) {
						rawAdded.remove(currentDiscardAdded);
					}

					if (!foundAMigration) {
						cachedAddedNames.remove(privOut);
					}
				}
			}

			// Matched stops leave rawRemoved only after the walk, for the same reason as the
			// cancel phase.
			for (CntrInstance currentDiscard : discardU) {
				rawRemoved.remove(currentDiscard);
			}
		}

		// The returned map is what getMachineBelowVMInInput queries to find a started VM's current
		// physical host.
		final APCVVMap vvInMap = vvMapManager.applyMapStructureOnlyVisitors();

		final Collection<APCVVComboChange> stopChanges = GenericsHelpers.newArrayList();

		final Collection<APCVVComboChange> startChanges = GenericsHelpers.newArrayList();

		final Collection<APCVVComboChange> migrateChanges = GenericsHelpers.newArrayList();

		final APCThingGroup<APCVVComboChange> allChanges = new APCThingGroup<APCVVComboChange>();

		// The VM object comes from the final map by the stopped instance's name, and the target
		// host comes from the started instance's container. When no physical host can be resolved,
		// no migrate change is built and the pair is dropped, with only a log entry.
		for (Map.Entry<CntrInstance, CntrInstance> thisEntry : rawMigrations.entrySet()) {
			final PrimName finalCompute = thisEntry.getKey().getPrimName();
			final Object blindedCntr = finalMap.getCntr(finalCompute).getBlindObject();

			if (null != blindedCntr && blindedCntr instanceof APCVVVirtualMachine) {
				final APCVVVirtualMachine requiredVM = (APCVVVirtualMachine) blindedCntr;

				final APCVVMachine resolvedParentVM = getMachineFromHost(thisEntry.getValue(),
						finalMap);

				if (null != resolvedParentVM) {
					final APCVVChangeMigrate migrationChange = new APCVVChangeMigrate(requiredVM,
							resolvedParentVM);

					final APCVVComboChange comboChange = new APCVVComboChangeImpl();
					comboChange.addChange(migrationChange);
					comboChange.setPretext(rawMigrationsPretexts.get(thisEntry.getKey()));

					migrateChanges.add(comboChange);
				} else if (logger.isLoggable(Level.FINER)) {
					logger.logp(
							Level.FINER,
							className,
							"getChanges",
							"ERROR: Unable to create migration change object, could not determine new host.");
				}
			}
		}

		// Each surviving stop becomes a combo holding one stop change, using the VM object found
		// in the final map by name.
		for (Map.Entry<CntrInstance, List<CntrInstance>> outIterator : rawRemoved.entrySet()) {
			final PrimName finalCompute = outIterator.getKey().getPrimName();
			final Object blindedFinalCntr = finalMap.getCntr(finalCompute).getBlindObject();

			if (null != blindedFinalCntr && blindedFinalCntr instanceof APCVVVirtualMachine) {
				final APCVVVirtualMachine requiredVM = (APCVVVirtualMachine) blindedFinalCntr;

				final APCVVChangeStop stopChange = new APCVVChangeStop(requiredVM);

				final APCVVComboChange comboChange = new APCVVComboChangeImpl();
				comboChange.addChange(stopChange);
				comboChange.setPretext(rawRemovedPretexts.get(outIterator.getKey()));

				stopChanges.add(comboChange);
			}
		}

		// A started VM whose physical host in the input map differs by full name from the host of
		// its new container gets a migrate to the new host ahead of the start, inside the same
		// combo. For example, a VM on pm1 whose new container sits on pm2 yields [migrate to pm2,
		// start]. If either host is unknown, no migrate is added.
		for (Map.Entry<CntrInstance, List<CntrInstance>> outIterator : rawAdded.entrySet()) {
			final PrimName finalCompute = outIterator.getKey().getPrimName();
			final Object blindedFinalCntr = finalMap.getCntr(finalCompute).getBlindObject();

			if (null != blindedFinalCntr && blindedFinalCntr instanceof APCVVVirtualMachine) {
				final APCVVVirtualMachine requiredVM = (APCVVVirtualMachine) blindedFinalCntr;

				// a vm started on a different host than before is migrated
				// first
				final APCVVComboChange comboChange = new APCVVComboChangeImpl();
				final APCVVMachine originalVMHost = getMachineBelowVMInInput(requiredVM, vvInMap);
				final APCVVMachine newVMHost = getMachineFromHost(outIterator.getKey(), finalMap);

				if (null != originalVMHost && null != newVMHost
						&& !originalVMHost.getFullName().equals(newVMHost.getFullName())) {
					final APCVVChangeMigrate skimChange = new APCVVChangeMigrate(requiredVM,
							newVMHost);
					comboChange.addChange(skimChange);
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, className, "getChanges",
								new StringBuilder().append("VM that we want to start (")
										.append(requiredVM.getPrintableName())
										.append(") is also moved from ").append(originalVMHost.getPrintableName())
										.append(" to ").append(newVMHost.getPrintableName()).append(".")
										.toString());
					}
				}

				final APCVVSingleChange sparedChange;

				// The kind of start follows the VM's current state: PAUSED gets an unsleep,
				// SUSPENDED an unhibernate, and any other state a plain start.
				if (APCThingState.PAUSED == requiredVM.getState()) {
					sparedChange = new APCVVChangeUnSleep(requiredVM);
				} else if (APCThingState.SUSPENDED == requiredVM.getState()) {
					sparedChange = new APCVVChangeUnHibernate(requiredVM);
				} else {
					sparedChange = new APCVVChangeStart(requiredVM);
				}

				comboChange.addChange(sparedChange);
				comboChange.setPretext(rawAddedPretexts.get(outIterator.getKey()));

				startChanges.add(comboChange);
			}
		}

		// All three lists are filed even when empty; howManyTotal then counts across them.
		allChanges.addAll(START_TYPE_NAME, startChanges);

		allChanges.addAll(STOP_TYPE_NAME, stopChanges);

		allChanges.addAll(MIGRATE_TYPE_NAME, migrateChanges);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "getChanges", allChanges);
		}

		return allChanges;
	}

	/**
	 * Converts the names returned for the instance's stack into instances from the same map,
	 * skipping the final name. Names [a, b, c] give instances for a and b; a one-name or empty
	 * stack gives an empty list.
	 */
	private static List<CntrInstance> computeStack(final PlaceMap aMap,
			final PrimInstName<PrimCntr> requiredCntrInstName) {
		final Collection<PrimInstName<PrimCntr>> mapStack = aMap.getStackOfCntrInsts(requiredCntrInstName);
		final List<CntrInstance> cleansedStack = GenericsHelpers.newArrayList();
		Iterator<PrimInstName<PrimCntr>> iterator = mapStack.iterator();

		while (iterator.hasNext()) {
			final PrimInstName<PrimCntr> poppedName = iterator.next();

			// the last name in the stack is the instance itself, and thus is
			// left off.
			if (iterator.hasNext()) {
				final CntrInstance cntrInst = aMap.getCntrInst(poppedName);
				cleansedStack.add(cntrInst);
			}
		}

		return cleansedStack;
	}

	/**
	 * returns the machine that the vm is associated with in the input (start)
	 * map; this differs from the answer you might get by calling
	 * getMachineFromHost in the case where the vm is stopped and started to a
	 * different location.
	 */
	private APCVVMachine getMachineBelowVMInInput(APCVVVirtualMachine original,
			APCVVMap vvInMap) {

		// Only a VM contained directly by a physical machine yields a host; any other container
		// type returns null, which suppresses the pre-start migrate.
		String hostName = original.getContainedBy();
		APCVVMachine result = null;

		if (original.getContainedByType() == APCVVType.PHYSICAL_MACHINE) {
			result = vvInMap.getVVPM(hostName);
		} else if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getMachineBelowVMInInput",
					"VM is not contained within a physical machine.");
		}

		return result;
	}

	/**
	 * Follows the instance's containing name to the host instance in the given map and returns its
	 * blind object when that is a physical machine. A missing name, host instance or blind object,
	 * or a non-physical blind object, returns null and is logged at FINER.
	 */
	private APCVVMachine getMachineFromHost(final CntrInstance cntrInst,
			PlaceMap aMap) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "getMachineFromHost");
		}
		APCVVMachine result = null;

		final PrimInstName hostName = cntrInst.getContainingInstName();

		if (null != hostName) {
			final CntrInstance hostCntr = aMap.getCntrInst(hostName);

			if (null != hostCntr) {
				final Object hostBlind = hostCntr.getBlindObject();

				if (null != hostBlind) {
					if (hostBlind instanceof APCVVPhysicalMachine) {
						result = (APCVVMachine) hostBlind;
					} else if (logger.isLoggable(Level.FINER)) {
						logger.logp(
								Level.FINER,
								className,
								"getMachineFromHost",
								new StringBuilder().append(
										"Blind object inside host container is not a physical machine: ")
										.append(hostCntr.getInstName()).toString());
					}
				} else {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(
								Level.FINER,
								className,
								"getMachineFromHost",
								new StringBuilder().append(
										"No blind object inside host container: ").append(hostCntr)
										.toString());
					}
				}
			} else {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(
							Level.FINER,
							className,
							"getMachineFromHost",
							new StringBuilder().append(
									"Could not find host container in outputMap: ").append(hostName)
									.toString());
				}
			}
		} else {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getMachineFromHost",
						"Could not find host container name: " + cntrInst.getInstName());
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "getMachineFromHost", result);
		}
		return result;
	}

	@Override
	public String toString() {
		// Requires compute to have run, since allVMChanges is null before then.
		return "{" + shortClassName + " allVMChanges=" + allVMChanges.toString() + "}";
	}

}
