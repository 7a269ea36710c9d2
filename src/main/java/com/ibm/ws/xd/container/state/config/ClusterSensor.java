package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.xd.container.state.utils.Helpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Keeps a map from cluster name to ServerCluster for this cell and passes add, modify and remove
 * events to registered ClusterConsumers.
 */
public class ClusterSensor extends ConfigurationSensor {
	/** Trace */
	private static final TraceComponent tc = Tr.register(ClusterSensor.class,
			"ClusterSensor", "com.ibm.ws.xd.container.state.nls.Messages");

	/** Instance of this singleton */
	private static ClusterSensor myInstance = null;

	/**
	 * This <CODE>Map</CODE> will contain mappings of key cluster names to
	 * their corresponding <CODE>ServerCluster</CODE> WCCM objects. It is
	 * initialized to contain all of the clusters that currently exist in the
	 * configuration at the time of class initialization.
	 */
	private HashMap clusters = new HashMap();

	/**
	 * Returns the singleton instance.
	 * 
	 * @return the singleton
	 */
	public static ClusterSensor getInstance() {
		synchronized (tc) {
			if (myInstance == null) {
				myInstance = new ClusterSensor();
			}
		}

		return myInstance;
	}

	/**
	 * The constructor.
	 */
	private ClusterSensor() {
		init();
	}

	/**
	 * Initializes this Sensor.
	 */
	private void init() {
		// Populate the clusters Map when class is initialized.
		synchronized (this.clusters) {
			// Locks the old map object, then replaces the field, so later callers synchronize on a
			// different object than this block held.
			this.clusters = _getClusterList();
		}
	}

	/**
	 * This method gets the Cluster wccm objects associated with the cell.
	 * 
	 * @return <CODE>Map</CODE> of <CODE>Cluster</CODE> objects
	 */
	private static HashMap _getClusterList() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "_getClusterList()");
		}

		// Get the cell name.
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		// We have to get all files from the cell that represents a cluster
		// (this is cells/<CellName>/clusters/<ClusterName>/cluster.xml)
		// To do this we list resource names and assume that every
		// cluster.xml entry is a ServerCluster wccm object.
		String clusterFile = "cells/" + cellName + "/clusters/";
		HashMap clusterList = new HashMap();

		// Lists everything under the clusters directory of this cell; entries are filtered below
		// to exactly cells/<cell>/clusters/<name>/cluster.xml.
		String[] clusters = ConfigRepositoryFactory.getConfigRepository()
				.listResourceNames(clusterFile,
						1,
						Integer.MAX_VALUE);

		// Load the clusters.
		// NOTE: WCCM treats a Cluster wccm object as a top level object.
		for (int i = 0; i < clusters.length; i++) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "_getClusterList(): " + clusters[i]);
			}
			// Each path will look like this:
			// cells/cellName/clusters/<ClusterName>/cluster.xml
			StringTokenizer st = new StringTokenizer(clusters[i], "/");

			// If the path runs out early, these checks pass silently, and the missing cluster name
			// or file token causes the skip further down.
			if (st.hasMoreTokens()) {
				String token = st.nextToken(); // Should be "cells"
				if (!token.equals("cells")) {
					continue;
				}
			}

			if (st.hasMoreTokens()) {
				String token = st.nextToken(); // Should be cellName
				if (!token.equals(cellName)) {
					continue;
				}
			}

			if (st.hasMoreTokens()) {
				String token = st.nextToken(); // Should be "clusters"
				if (!token.equals("clusters")) {
					continue;
				}
			}

			String clusterName = null;
			// Next token should be the name of the cluster. The fifth token
			// will then be cluster.xml.
			if (st.hasMoreTokens()) {
				clusterName = st.nextToken();
			} else {
				continue;
			}

			// Check to make sure it is a cluster.
			if (st.hasMoreTokens()) {
				String token = st.nextToken(); // Should be cluster.xml
				if (!token.equals("cluster.xml")) {
					continue;
				}
			} else {
				continue;
			}

			try {
				// A cluster that fails to load is left out of the map, and only a debug trace
				// records it.
				clusterList.put(clusterName, getTopLevelWCCMObject(clusters[i]));

			} catch (RepositoryException e) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,
							"_getClusterList(): Caught RepositoryException: "
									+ e.getLocalizedMessage());
					Tr.debug(tc, "_getClusterList(): "
							+ Helpers.getStackTrace(e));
				}
			} catch (IOException e) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "_getClusterList(): Caught IOException: "
							+ e.getLocalizedMessage());
					Tr.debug(tc, "_getClusterList(): "
							+ Helpers.getStackTrace(e));
				}
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "_getClusterList()", clusterList);
		}

		return clusterList;
    }

    /**
     * This method will retrieve the WCCM object for the cluster. If the retrieval of this object fails it will return null.
     * 
     * @param clusterName The name of the cluster. Will add the trailing slash and name of file to form the proper uri
     * 
     * @return The wccm representation of the cluster or null on failure
     */
    private static ServerCluster _getClusterWCCMObject(String clusterName) {
        String traceInfoStr = "_getClusterWCCMObject(" + clusterName + ")";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, traceInfoStr);
        }
        ServerCluster serverCluster = null;
        // Unlike the other paths, this one starts with a slash; StringTokenizer-based parsing
        // would still see the same tokens.
        String clusterPath = "/cells/"
                + AdminServiceFactory.getAdminService().getCellName()
                + "/clusters/" + clusterName + "/cluster.xml";
        try {

            serverCluster = (ServerCluster) getTopLevelWCCMObject(clusterPath);
            if (tc.isDebugEnabled()) {
                // A null result from getTopLevelWCCMObject makes toString throw when debug is on;
                // the catch below then returns null.
                Tr.debug(tc, traceInfoStr + ": " + serverCluster.toString()
                        + " " + serverCluster.getName());
            }
        } catch (Exception e) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
        }

        return serverCluster;
    }

    /**
     * This method will loop through the changes and notify the appropriate clients.
     * 
     * @see com.ibm.ws.xd.container.state.config.ConfigurationSensor#onChangeCompletion
     *      (com.ibm.websphere.management.repository.ConfigRepositoryEvent)
     */
    @Override
    public void onChangeCompletion(ConfigRepositoryEvent event) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "onChangeCompletion", new Object[] { event, this });
        }

        ConfigChangeNotifier[] changes = event.getChanges();

        if (null == changes) {
            return;
        }

        for (int i = 0; i < changes.length; i++) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "document changed: " + changes[i].getUri());
            }

            // Tokenize the file.
            StringTokenizer st = new StringTokenizer(changes[i].getUri(), "/");

            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!token.equals("cells")) {
                    continue;
                }
            }

            // Get the cell name.
            String cellName = AdminServiceFactory.getAdminService()
                    .getCellName();

            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!token.equals(cellName)) {
                    continue;
                }
            }

            // The third token is required here, so a two-token URI such as cells/myCell is
            // skipped.
            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!token.equals("clusters")) {
                    continue;
                }
            } else {
                continue;
            }

            // Get the name of the cluster and ensure it is a cluster.xml file.
            String clusterName = null;
            if (st.hasMoreTokens()) {
                clusterName = st.nextToken();
            } else {
                continue;
            }

            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!token.equals("cluster.xml")) {
                    continue;
                }
            } else {
                continue;
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Config change for " + clusterName + " detected");
            }

            // Call the ClusterConsumers as required.
            // Change types: 2 = modification, 0 = addition, 1 = deletion
            if (changes[i].getChangeType() == 2) {
                try {
                    ServerCluster serverCluster = (ServerCluster) getTopLevelWCCMObject(changes[i]
                            .getUri());
                    // Modification and addition both overwrite the map entry; they differ only in
                    // which consumer callback fires.
                    synchronized (this.clusters) {
                        this.clusters.put(clusterName, serverCluster);
                    }

                    for (Iterator iter = this.consumers.iterator(); iter
                            .hasNext();) {
                        ((ClusterConsumer) iter.next()).clusterModified(
                                cellName, clusterName, serverCluster);
                    }
                } catch (Exception ex) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, ex.getLocalizedMessage(), ex
                                .getStackTrace());
                    }
                }
            } else if (changes[i].getChangeType() == 0) {
                try {
                    ServerCluster serverCluster = (ServerCluster) getTopLevelWCCMObject(changes[i]
                            .getUri());
                    synchronized (clusters) {
                        clusters.put(clusterName, serverCluster);
                    }

                    // Notify the consumers
					for (Iterator iter = consumers.iterator(); iter
							.hasNext();) {
						((ClusterConsumer) iter.next()).clusterAdded(
								cellName, clusterName, serverCluster);
					}
                  
                } catch (Exception ex) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, ex.getLocalizedMessage(), ex
                                .getStackTrace());
                    }
                }
            } else if (changes[i].getChangeType() == 1) {
                try {
                    synchronized (clusters) {
                        // Consumers are told of the removal even if the cluster was never in the
                        // map, so ClusterMemberSensor may receive names it does not know.
                        clusters.remove(clusterName);
                    }

                    // Notify the consumers
					for (Iterator iter = consumers.iterator(); iter
							.hasNext();) {
						((ClusterConsumer) iter.next()).clusterRemoved(
								cellName, clusterName);
					}

                } catch (Exception ex) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, ex.getLocalizedMessage(), ex
                                .getStackTrace());
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "onChangeCompletion");
        }
    }

    /**
     * This method will retrieve the names of all of the clusters in the Cell.
     * 
     * @return <CODE>String[]</CODE>
     */
    public static String[] getClusterNames() {
        String[] clusterNameList = new String[0];

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getClusterNames");
        }

        // Locks the current map object; since init replaces the field, this lock only guards
        // against writers using the same instance.
        synchronized (getInstance().clusters) {
            ClusterSensor sensor = getInstance();
            clusterNameList = new String[sensor.clusters.keySet().size()];
            int i = 0;
            for (Iterator iter = sensor.clusters.keySet().iterator(); iter
                    .hasNext()
                    && i < clusterNameList.length; i++) {
                clusterNameList[i] = (String) iter.next();
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getClusterNames", clusterNameList);
        }
        return clusterNameList;
    }

    /**
     * This method will retrieve the <CODE>ServerCluster</CODE> WCCM object for a specific cluster.
     * 
     * @param clusterName The name of the cluster
     * 
     * @return <CODE>ServerCluster</CODE>
     */
    public static ServerCluster getClusterWCCMObject(String clusterName) {
        ServerCluster serverCluster = null;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getClusterWCCMObject: " + clusterName);
        }

        synchronized (getInstance().clusters) {
            // Return the cluster object only if we have it already
            if (getInstance().clusters.containsKey(clusterName)) {
                serverCluster = (ServerCluster) getInstance().clusters
                        .get(clusterName);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getClusterWCCMObject", serverCluster);
        }

        return serverCluster;
    }

    /**
     * In order for foreign agents to use this interface, they must register themselves as a <CODE>ClusterConsumer</CODE> with an instance of <CODE>ClusterSensor</CODE>.
     */
    public interface ClusterConsumer extends ConfigConsumer {
        /**
         * This method will notify all registered <CODE>ClusterConsumer</CODE>s that a cluster has been added.
         * 
         * @param cellName Name of the cell
         * @param clusterName The name of the cluster
         * @param cluster The <CODE>ServerCluster</CODE> WCCM object
         */
        public void clusterAdded(String cellName, String clusterName,
                ServerCluster cluster);

        /**
         * This method will notify all registered <CODE>ClusterConsumer</CODE>s that a cluster has been removed.
         * 
         * @param cellName Name of the cell
         * @param clusterName The name of the cluster
         */
        public void clusterRemoved(String cellName, String clusterName);

        /**
         * This method will notify all registered <CODE>ClusterConsumer</CODE>s that a cluster has been modified.
         * 
         * @param cellName Name of the cell
         * @param clusterName The name of the cluster
         * @param cluster The <CODE>ServerCluster</CODE> WCCM object
         */
        public void clusterModified(String cellName, String clusterName,
                ServerCluster cluster);
    }
}
