/*
 * Publishes request-queue and server statistics to PMI as count statistics. The constructor
 * creates, once per class, a static "DeploymentTargets" group, adds this gateway's instance to it,
 * and nests three child groups under that instance. The two consumeStats overloads receive queue
 * statistics or per-node server statistics and create one PMI instance per service class, meta
 * group or server name the first time it appears. Each instance's listener fills a 19-slot array
 * by statistic id, and processStats then copies the incoming fields into those slots. Both
 * overloads do nothing unless PMI is enabled and the constructor set initialized.
 */
package com.ibm.wsmm.xdglue.stat;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.pmi.async.server.Publisher;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.rqm.NodeQStatsNew;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ServerResponseOrErrorStats;
import com.ibm.wsmm.rqm.gradeStats;
import com.ibm.wsspi.pmi.factory.StatisticActionListener;
import com.ibm.wsspi.pmi.factory.StatsFactory;
import com.ibm.wsspi.pmi.factory.StatsFactoryException;
import com.ibm.wsspi.pmi.factory.StatsGroup;
import com.ibm.wsspi.pmi.factory.StatsInstance;
import com.ibm.wsspi.pmi.stat.SPICountStatistic;
import com.ibm.wsspi.pmi.stat.SPIStatistic;

import java.util.Hashtable;

/**
 * Serves as a callback client of both StatsReceiver and NodeStatsReceiver, so one object receives
 * gateway queue statistics and node server statistics.
 */
public class GatewayStatsModule implements StatsReceiver.Client, NodeStatsReceiver.ClientNew {
	protected static final TraceComponent tc = Tr.register(GatewayStatsModule.class, "wsmm.filter",
			"com.ibm.wsmm.proxy.nls.Messages");

	/**
	 * Length of every statistic array; a statistic with id n lands in slot n-1, and processStats
	 * writes slots 0 through 18, so all 19 ids from the template must be delivered.
	 */
	static int NUMSTATS = 19;

	private static final String template = "com/ibm/wsmm/xdglue/stat/gradeStats.xml";
	/**
	 * Shared by all guards in both consumeStats overloads; it throttles FFDC reports so they fire
	 * only on the 1st, 2nd, 4th, 8th and later power-of-two failures.
	 */
	private int pmiStatsFailures = 0;

	private boolean initialized = false;

	/**
	 * Static, so every GatewayStatsModule adds its instance to the same group; only the first
	 * constructor call that finds it null creates it.
	 */
	private static StatsGroup DT_StatsGroup;
	private StatsGroup SC_StatsGroup;
	private StatsGroup METG_StatsGroup;
	private StatsGroup Server_StatsGroup;

	/**
	 * Maps from a service class name to its 19-slot array; the meta group and server maps hold
	 * arrays keyed the same way by group or server name.
	 */
	private Hashtable SC_Stats;
	private Hashtable METG_Stats;
	private Hashtable Server_Stats;

	/**
	 * Filled by the listener passed when this gateway's DT instance is created; consumeStats reads
	 * it for the gateway totals.
	 */
	private SPICountStatistic[] dtStats = null;

	public GatewayStatsModule(String ngName, String dtName, String protocolFamily) {
		// Names the PMI instance by plain concatenation with no separator, e.g. protocol family
		// "HTTP" and target "dt1" give "HTTPdt1".
		String instanceName = protocolFamily + dtName;
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "GatewayStatsModule NG=" + ngName + " DT=" + dtName + " protocolFamily=" + protocolFamily);
		}

		// Returning here leaves initialized false and every map null, so later consumeStats calls
		// return at their first checks.
		if (!StatsFactory.isPMIEnabled()) {
			Tr.warning(tc, "WFLT_GENLWRN",
					new Object[] { "GatewayStatsModule: PMI is not enabled. ARFM PMI statistics are disabled" });
			return;
		}

		String targetKey = ngName + "/" + dtName;
		try {
			// create the shared DT_StatsGroup if one doesn't exist
			if (DT_StatsGroup == null) {
				// The template path supplies the statistic definitions whose ids feed the
				// listeners; Publisher.handlePMIConfiguration runs only on the call that creates
				// the group.
				DT_StatsGroup = StatsFactory.createStatsGroup("DeploymentTargets", template, null);
				Publisher.handlePMIConfiguration();
			}

			// The overall ARF count for Deployment Target in the AgentDomain
			dtStats = new SPICountStatistic[NUMSTATS];
			// The array is allocated just before this call because the listener writes into
			// dtStats as each statistic from the template is created.
			StatsInstance instance = StatsFactory.createStatsInstance(instanceName, DT_StatsGroup, null,
					new StatisticActionListener() {
						public void statisticCreated(SPIStatistic statistic) {
							int id = statistic.getId();
							if (tc.isDebugEnabled()) {
								Tr.debug(tc, "DT statisticCreated called for id" + id);
							}
							if (id <= NUMSTATS) {
								dtStats[id - 1] = (SPICountStatistic) statistic;
							}
						}

						public void updateStatisticOnRequest(int id) {
						}
					});

			// create the SC_StatsGroup for this ARF Gateway
			SC_StatsGroup = StatsFactory.createStatsGroup("Service Clesses", template, instance, null);
			// These child groups are created under this gateway's DT instance rather than at top
			// level, so their per-name instances appear beneath the gateway in the PMI tree.
			SC_Stats = new Hashtable();

			// create the METG_StatsGroup for this ARF Gateway
			METG_StatsGroup = StatsFactory.createStatsGroup("METGGs", template, instance, null);
			METG_Stats = new Hashtable();

			// create the Server_StatsGroup for this ARF Gateway
			Server_StatsGroup = StatsFactory.createStatsGroup("Servers", template, instance, null);
			Server_Stats = new Hashtable();

			// Reached only if all four stats objects were created; any StatsFactoryException skips
			// it, and both consumeStats overloads then do nothing.
			initialized = true;
		} catch (StatsFactoryException sfe) {
			Tr.error(tc, "WFLT_GENLERR",
					new Object[] { "GatewayStatsModule: error creating stats group", sfe.getMessage() });
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "GatewayStatsModule initialized=" + initialized);
		}
	}

	// *************************************************************************/
	// StatsReceiver.Client and NodeStatsReceiver.Client method//
	// *************************************************************************/

	public void consumeStats(String constellation, QStats stats) {
		if (!StatsFactory.isPMIEnabled()) {
			return;
		}

		if (!initialized) {
			return;
		}

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "consumeStats for " + constellation);
		}

		if (SC_Stats == null || METG_Stats == null)
		{
			pmiStatsFailures++;
			// A count is a power of two exactly when it and its predecessor share no set bit, e.g.
			// 4 & 3 = 0 reports, while 6 & 5 = 4 does not.
			if ((pmiStatsFailures & (pmiStatsFailures - 1)) == 0)
				FFDCFilter.processException(new Throwable(),
						"com.ibm.wsmm.xdglue.stat.GatewayStatsModule.consumeStats", "Init stats 160", this);
			return;
		}
		// Used only in trace and exception messages.
		final String gwKey = constellation + "/" + stats.gwId;

		// update all ARF gateway specific service class stats
		for (int i = 0; i < stats.grades.length; i++) {
			final String name = stats.grades[i];
			// A null array here means this grade name has not been seen before by this module.
			SPICountStatistic[] statistics = (SPICountStatistic[]) SC_Stats.get(name);

			if (statistics == null) // doesn't exist, need to create PMI instances
			{
				try {
					statistics = new SPICountStatistic[NUMSTATS];
					// The array is stored before the instance is created so the listener's
					// SC_Stats.get(name) finds it; on StatsFactoryException the entry is removed
					// so the next call retries creation.
					SC_Stats.put(name, statistics);

					if (SC_StatsGroup == null) {
						throw new RuntimeException(gwKey + ": cannot find SC_StatsGroup");
					}

					StatsFactory.createStatsInstance(name, SC_StatsGroup, null,
							new StatisticActionListener() {
								public void statisticCreated(SPIStatistic statistic) {
									int id = statistic.getId();

									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "SC statisticCreated called for id" + id);
									}
									if (id <= NUMSTATS) {
										SPICountStatistic[] statarray = (SPICountStatistic[]) SC_Stats.get(name);
										statarray[id - 1] = (SPICountStatistic) statistic;
									}
								}

								public void updateStatisticOnRequest(int id) {
								}
							});

					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "created SC stats instance for: " + gwKey + " " + name);
					}
				} catch (StatsFactoryException sfe) {
					Tr.error(tc, "WFLT_GENLERR", new Object[] { "GatewayStatsModule: error creating stats instance",
							sfe.getMessage() });
					SC_Stats.remove(name);
					continue;
				}
			}

			// Slot 0 still null means the listener has not supplied statistic id 1, and the whole
			// call returns, skipping any remaining grades, all meta groups and the gateway totals.
			if (statistics[0] == null) {
				pmiStatsFailures++;
				if ((pmiStatsFailures & (pmiStatsFailures - 1)) == 0) {
					FFDCFilter.processException(new Throwable(),
							"com.ibm.wsmm.xdglue.stat.GatewayStatsModule.consumeStats", "SC stats 221", this);
				}

				return;
			}

			// stats.Q is indexed in step with stats.grades, so Q[i] holds the figures for
			// grades[i].
			processStats(statistics, stats.Q[i], stats.beginTime, stats.endTime);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Updated SC_Stats for " + name);
			}
		} // for all service class

		// update all ARF gateway specific meta group stats, one PMI instance per
		// named group
		for (int i = 0; i < stats.subclassParms.length; i++) {
			final String name = stats.subclassParms[i].name;
			SPICountStatistic[] statistics = (SPICountStatistic[]) METG_Stats.get(name);

			if (statistics == null) // doesn't exist, need to create PMI instances
			{
				try {
					statistics = new SPICountStatistic[NUMSTATS];
					// As in the SC loop, a creation failure here drops the name from the map and
					// moves on to the next group.
					METG_Stats.put(name, statistics);

					if (METG_StatsGroup == null) {
						throw new RuntimeException(gwKey + ": cannot find METG_StatsGroup");
					}

					StatsFactory.createStatsInstance(name, METG_StatsGroup, null,
							new StatisticActionListener() {
								public void statisticCreated(SPIStatistic statistic) {
									int id = statistic.getId();

									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "METG statisticCreated called for id " + id);
									}
									if (id <= NUMSTATS) {
										SPICountStatistic[] statarray = (SPICountStatistic[]) METG_Stats.get(name);
										statarray[id - 1] = (SPICountStatistic) statistic;
									}
								}

								public void updateStatisticOnRequest(int id) {
								}
							});

					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "created METG stats instance for: " + constellation + " " + name);
					}
				} catch (StatsFactoryException sfe) {
					Tr.error(tc, "WFLT_GENLERR", new Object[] { "GatewayStatsModule: error creating stats instance",
							sfe.getMessage() });
					METG_Stats.remove(name);
					continue;
				}
			}

			// Like the service class check, this return abandons the remaining groups and the
			// deployment-target totals for this call.
			if (statistics[0] == null) {
				pmiStatsFailures++;
				if ((pmiStatsFailures & (pmiStatsFailures - 1)) == 0) {
					FFDCFilter.processException(new Throwable(),
							"com.ibm.wsmm.xdglue.stat.GatewayStatsModule.consumeStats", "METG stats 279", this);
				}
				return;
			}

			// subclassStats[i] pairs with subclassParms[i] by index.
			processStats(statistics, stats.subclassStats[i], stats.beginTime, stats.endTime);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Updated METG_Stats for " + name);
			}
		} // for all subclass indexes

		// Copies the field into a local that shadows it for the rest of this method.
		SPICountStatistic[] dtStats = this.dtStats;
		// process total stats for gateway if exists
		if (stats.moduleStats.length > 0) {
			gradeStats tstats = stats.moduleStats[0];

			// Unlike the per-name checks, this case logs an error with a Throwable instead of
			// counting toward the FFDC throttle.
			if (dtStats[0] == null) {
				Tr.error(tc, "WFLT_GENLERR",
						new Object[] {
								"GatewayStatsModule: DT_Stats SPICountStatistic for the ARFM Gateway "
										+ constellation + " and target " + stats.gwModule + " in cell "
										+ stats.cellName + " has not been initialized",
								new Throwable() });
				return;
			}

			processStats(dtStats, tstats, stats.beginTime, stats.endTime);
		}

		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "Updated DT for " + gwKey);
		}

	}

	/**
	 * Node variant: publishes one PMI instance per server, summing that server's per-subclass
	 * figures first.
	 */
	public void consumeStats(String constellation, NodeQStatsNew nodeStats) {
		if (!StatsFactory.isPMIEnabled()) {
			return;
		}

		if (!initialized) {
			return;
		}

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "consumeStats for NodeQStats from: " + constellation);
		}

		if (Server_Stats == null) {
			Tr.error(tc, "WFLT_GENLERR",
					new Object[] { "GatewayStatsModule has not been initialized properly: Server_Stats is null" });
			return;
		}

		// update all server stats
		for (int i = 0; i < nodeStats.servers.length; i++) {
			final String name = nodeStats.servers[i].serverName;
			SPICountStatistic[] statistics = (SPICountStatistic[]) Server_Stats.get(name);

			if (statistics == null) // doesn't exist, need to create PMI instances
			{
				try {
					statistics = new SPICountStatistic[NUMSTATS];
					Server_Stats.put(name, statistics);

					// Here a missing group ends the whole method with a logged error, while the
					// service class and meta group loops throw a RuntimeException instead.
					if (Server_StatsGroup == null) {
						Tr.error(tc, "WFLT_GENLERR",
								new Object[] { "GatewayStatsModule: cannot find Server_StatsGroup" });
						return;
					}

					StatsFactory.createStatsInstance(name, Server_StatsGroup, null,
							new StatisticActionListener() {
								public void statisticCreated(SPIStatistic statistic) {
									int id = statistic.getId();

									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "Server statisticCreated called for id" + id);
									}
									if (id <= NUMSTATS) {
										SPICountStatistic[] statarray = (SPICountStatistic[]) Server_Stats.get(name);
										statarray[id - 1] = (SPICountStatistic) statistic;
									}
								}

								public void updateStatisticOnRequest(int id) {
								}
							});

					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "created Server stats instance for: " + constellation + " " + name);
					}
				} catch (StatsFactoryException sfe) {
					Tr.error(tc, "WFLT_GENLERR", new Object[] { "GatewayStatsModule: error creating stats instance",
							sfe.getMessage() });
					Server_Stats.remove(name);
					continue;
				}
			}

			// Shares the power-of-two FFDC throttle with the queue overload and returns without
			// updating the remaining servers.
			if (statistics[0] == null) {
				pmiStatsFailures++;
				if ((pmiStatsFailures & (pmiStatsFailures - 1)) == 0) {
					FFDCFilter.processException(new Throwable(),
							"com.ibm.wsmm.xdglue.stat.GatewayStatsModule.consumeStats", "Server stats 388", this);
				}
				return;
			}

			// subclassStatses is indexed in step with servers, so row i holds the per-subclass
			// figures for servers[i].
			int numSubclass = nodeStats.subclassStatses[i].length;
			// A fresh accumulator per server; with an empty row it is published as constructed.
			ServerResponseOrErrorStats tempStats = new ServerResponseOrErrorStats();
			for (int j = 0; j < numSubclass; j++) {
				ServerResponseOrErrorStats subclassStats = nodeStats.subclassStatses[i][j];
				if (subclassStats == null) {
					Tr.warning(tc, "WFLT_GENLWRN",
							new Object[] { "GatewayStatsModule: Null gradestats in NodeQStats for subclass " + i
									+ " position " + j });
				} else {
					// Null entries are only warned about, so the published totals cover just the
					// non-null subclasses.
					tempStats.add(subclassStats);
				}
			}

			processStats(statistics, tempStats, nodeStats.beginTime, nodeStats.endTime);

		} // for all Server indexes

	}

	/**
	 * Process/create stats into consumable form for PMI
	 */
	private void processStats(SPICountStatistic[] stats, gradeStats results, long begin, long end) {
		// Slot k receives the field for statistic id k+1, so this order must match the ids defined
		// in the template; every slot must be non-null.
		stats[0].set(results.lengthInt, begin, end);
		stats[1].set(results.executingInt, begin, end);
		stats[2].set(results.arrivals, begin, end);
		stats[3].set(results.departs, begin, end);
		stats[4].set(results.dropped, begin, end);
		stats[5].set(results.qlen, begin, end);
		stats[6].set(results.waittm, begin, end);
		stats[7].set(results.resptm, begin, end);
		stats[8].set(results.servicetm, begin, end);
		stats[9].set(results.serviced, begin, end);
		stats[10].set(results.abvgoal, begin, end);
		stats[11].set(results.resptm2, begin, end);
		stats[12].set(results.servicetm2, begin, end);
		stats[13].set(results.proc1tm, begin, end);
		stats[14].set(results.timedOut, begin, end);
		stats[15].set(results.respOutTime, begin, end);
		stats[16].set(results.serviceOutTime, begin, end);
		stats[17].set(results.erred, begin, end);
		// currentLen is widened to long before being set.
		stats[18].set((long) results.currentLen, begin, end);
	}

	private void processStats(SPICountStatistic[] stats, ServerResponseOrErrorStats results, long begin, long end) {
		// Writes zero to slots 0, 2, 4, 5 and 18, which the gradeStats overload fills from
		// lengthInt, arrivals, dropped, qlen and currentLen, so server instances show zero there.
		stats[0].set((long) 0, begin, end);
		stats[1].set(results.executingInt, begin, end);
		stats[2].set((long) 0, begin, end);
		// Several counts are cast to long here, while executingInt and the time totals are passed
		// as they are.
		stats[3].set((long) results.departs, begin, end);
		stats[4].set((long) 0, begin, end);
		stats[5].set((long) 0, begin, end);
		stats[6].set(results.waittm, begin, end);
		stats[7].set(results.resptm, begin, end);
		stats[8].set(results.servicetm, begin, end);
		stats[9].set((long) results.serviced, begin, end);
		stats[10].set((long) results.abvgoal, begin, end);
		stats[11].set(results.resptm2, begin, end);
		stats[12].set(results.servicetm2, begin, end);
		stats[13].set(results.proc1tm, begin, end);
		stats[14].set((long) results.timedOut, begin, end);
		stats[15].set(results.respOutTime, begin, end);
		stats[16].set(results.serviceOutTime, begin, end);
		stats[17].set((long) results.erred, begin, end);
		stats[18].set((long) 0, begin, end);
	}

}
