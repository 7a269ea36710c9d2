/*
 * Turns rebalance messages from the bulletin board into pending session moves and hands each move
 * over once it is confirmed. updated decodes each message and, for every target it lists, checks
 * with the ODC listener whether the move should go ahead. If it should, it marks the source
 * session manager, stores a MoveMetadata under a new version number and asks the ODC listener for
 * confirmation. processVersion later takes that entry back out by version and passes the confirmed
 * session list to the stored session manager. The _version counter and the _versionList map are
 * shared between these two methods.
 */
package com.ibm.ws.xd.dwlm.subscriber;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionEvents;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.List;

public class RebalancerDWLMListener61 implements SubjectSubscriptionEvents {

    private static TraceComponent tc = Tr.register(RebalancerDWLMListener61.class.getName(), "session.rebalance", "com.ibm.ws.xd.session.resources.session");

    private String _cellName = null;
    private String _nodeName = null;
    private String _serverName = null;
    private int _version = 0;
    /**
     * Maps an Integer version to its MoveMetadata; updated adds an entry for each move it
     * coordinates and processVersion removes it.
     */
    private HashMap _versionList = new HashMap();

    /**
     * Created eagerly; the startup component fetches this instance and calls setId before
     * subscribing it to the bulletin board.
     */
    private static final RebalancerDWLMListener61 _singleton = new RebalancerDWLMListener61();

    public static RebalancerDWLMListener61 getInstance() {
        return _singleton;
    }

    private RebalancerDWLMListener61() {
    }

    public void setId(String cellName, String nodeName, String serverName) {
        _cellName = cellName;
        _nodeName = nodeName;
        _serverName = serverName;
    }

    public void updated(SubjectSubscription subscription, SubjectValue[] values) {
        try {
            for (int msgCount = 0; msgCount < values.length; msgCount++) {
                byte[] byteValues = values[msgCount].getValues();
                ByteArrayInputStream bais = new ByteArrayInputStream(byteValues);
                // resolveClass accepts only String, so readObject can return nothing else, and
                // proxy classes are always refused. Any other type throws InvalidClassException,
                // an IOException, which the outer catch logs.
                ObjectInputStream ois = new ObjectInputStream(bais) {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in rebalance message");
                        }
                        return super.resolveClass(desc);
                    }

                    protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Unexpected proxy class in rebalance message");
                    }
                };
                int numPteSources;
                long[] numOfSessions;
                String[] nodeNames;
                String[] serverNames;
                int index;

                // The read order must match the message layout: four strings (cluster, source
                // cell, node, server), a long, an int count, then count groups of (long session
                // count, node string, server string).
                String clusterName = (String) ois.readObject();
                String srcCellName = (String) ois.readObject();
                String nodeName = (String) ois.readObject();
                String serverName = (String) ois.readObject();
                ois.readLong(); // source timestamp, not used
                numPteSources = ois.readInt();

                // A negative count makes these allocations throw NegativeArraySizeException, which
                // neither catch clause handles.
                numOfSessions = new long[numPteSources];
                nodeNames = new String[numPteSources];
                serverNames = new String[numPteSources];

                for (index = 0; index < numPteSources; index++) {
                    numOfSessions[index] = ois.readLong();
                    nodeNames[index] = (String) ois.readObject();
                    serverNames[index] = (String) ois.readObject();

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "DWLM has asked to move " + numOfSessions[index] + " to cluster/node/server: "
                                     + clusterName + " " + nodeNames[index] + " " + serverNames[index]);

                    // get a ServerKey object and find corresponding RebalancerSessionMgr61 object
                    ServerKey serverKey = new ServerKey(srcCellName, nodeName, serverName);
                    // The key is built from the message's source fields, so every target in one
                    // message resolves to the same session manager.
                    RebalancerSessionMgr61 sessionMgr = RebalancerSessionMgr61.getInstance(serverKey);

                    // check if rebalancing is disabled for this cluster
                    RebalancerODCListener61 odcServer = RebalancerODCListener61.getInstance(null, null, null);
                    // Checked again for each target, so a cluster can be skipped even partway
                    // through a message.
                    boolean rebalancingDisabled = odcServer.isRebalancingDisabled(clusterName);
                    if (!rebalancingDisabled) {

                        if (odcServer.areSessionsDistributed(serverKey)) {
                            // flag the RebalancerSessionMgr61 object as: "moveBeingCoordinated".
                            sessionMgr.moveBeingCoordinated();

                            // broadcast message to ODC listener for a response
                            _version++;
                            MoveMetadata metadata = new MoveMetadata();
                            metadata.numOfSessions = numOfSessions[index];
                            metadata.srcCellname = srcCellName;
                            metadata.clusterName = clusterName;
                            metadata.nodeName = nodeNames[index];
                            metadata.serverName = serverNames[index];
                            metadata.sessMgr = sessionMgr;
                            // The entry is stored before getConfirmation so that processVersion
                            // can find it once the response arrives.
                            _versionList.put(new Integer(_version), metadata);
                            odcServer.getConfirmation(_version, sessionMgr, this, numOfSessions[index]);
                        }
                    }
                }
                bais.close();
                ois.close();
            }
        } catch (IOException e) {
            // An exception abandons the current message and every later element of values.
            FFDCFilter.processException(e, "com.ibm.ws.xd.dwlm.subscriber.RebalancerDWLMListener61.updated", "44", this);
        } catch (ClassNotFoundException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.dwlm.subscriber.RebalancerDWLMListener61.updated", "46", this);
        }
    }

    /**
     * Holds one pending move, from the request in updated until processVersion hands it to
     * sessMgr.
     */
    class MoveMetadata {
        long numOfSessions;
        String srcCellname;
        String clusterName;
        String nodeName;
        String serverName;
        RebalancerSessionMgr61 sessMgr;
    }

    public void processVersion(Integer version, List sessList) {

        // remove makes each version usable once; a repeated or unknown version returns null and
        // nothing happens, and a null sessList still discards the stored entry.
        MoveMetadata metadata = (MoveMetadata) _versionList.remove(version);

        if (sessList != null && metadata != null) {
            metadata.sessMgr.addSessionsToMove(metadata.numOfSessions, metadata.srcCellname, metadata.clusterName, metadata.nodeName, metadata.serverName, sessList);
        }
    }
}
