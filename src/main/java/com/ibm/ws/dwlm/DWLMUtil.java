/*
 * Changes workload-management settings in the cell's configuration through a workspace, and builds
 * cluster-service identities. configureDWLM and configurePMIOnServer load one configuration
 * document as an EMF resource, change one model object in it, and save it either now or with the
 * workspace.
 */
package com.ibm.ws.dwlm;

import com.ibm.websphere.models.config.properties.PropertiesFactory;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.wsspi.cluster.ClusterServiceFactory;
import com.ibm.wsspi.cluster.Identity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/** Helpers of dynamic workload management. */
public class DWLMUtil {

    /** The cluster service identity of a cluster: its CELLNAME and CLUSTERNAME. */
    public static Identity getClusterIdentityFromClusterName(String cellName, String clusterName) {
        Map map = new HashMap();
        map.put("CELLNAME", cellName);
        map.put("CLUSTERNAME", clusterName);
        return ClusterServiceFactory.getClusterService().getIdentity(map);
    }

    /** Turns dynamic workload management on for the cluster (its enable.dwlm property) unless it was set. */
    public static void configureDWLM(String cellName, String clusterName, WorkSpace workSpace) throws Exception {
        // Cell "c1" and cluster "cl1" give the context "cells/c1/clusters/cl1"; a missing context
        // or cluster.xml makes the call return without change.
        RepositoryContext cluster = workSpace.findContext("cells/" + cellName + "/clusters/" + clusterName);
        if (cluster == null || !cluster.isAvailable("cluster.xml")) {
            return;
        }
        Resource document = cluster.getResourceSet().getResource(URI.createURI("cluster.xml"), true);
        // The first root object of cluster.xml is taken to be the ServerCluster.
        ServerCluster serverCluster = (ServerCluster) document.getContents().get(0);
        for (Iterator i = serverCluster.getProperties().iterator(); i.hasNext();) {
            // Names are compared ignoring case, so an existing "Enable.DWLM" with any value, even
            // "false", leaves the cluster unchanged.
            if (((Property) i.next()).getName().equalsIgnoreCase("enable.dwlm")) {
                return;
            }
        }
        Property enable = PropertiesFactory.eINSTANCE.createProperty();
        enable.setName("enable.dwlm");
        enable.setValue("true");
        serverCluster.getProperties().add(enable);
        // The document is saved at once with default options, unlike configurePMIOnServer, where
        // saving can be deferred.
        document.save(null);
    }

    /**
     * Enables the PMI service in the server's server.xml (saved now if saveNow, else with the workspace);
     * false when the server has no PMI service.
     */
    public static boolean configurePMIOnServer(RepositoryContext serverContext, boolean saveNow) throws Exception {
        if (!serverContext.isAvailable("server.xml")) {
            return false;
        }
        Resource document = serverContext.getResourceSet().getResource(URI.createURI("server.xml"), true);
        // getAllContents walks every object at any depth, so a nested PMIService is found; only
        // the first PMIService with an enable feature is changed.
        for (Iterator i = document.getAllContents(); i.hasNext();) {
            EObject service = (EObject) i.next();
            EStructuralFeature enable = service.eClass().getEStructuralFeature("enable");
            if (service.eClass().getName().equals("PMIService") && enable != null) {
                // The flag is set through the reflective EMF feature, and the method returns true
                // even when enable was already true.
                service.eSet(enable, Boolean.TRUE);
                if (saveNow) {
                    document.save(null);
                }
                return true;
            }
        }
        return false;
    }
}
