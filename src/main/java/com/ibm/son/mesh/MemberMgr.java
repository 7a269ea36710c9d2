package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;
import com.ibm.son.util.Util;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

public class MemberMgr implements Job, ProtocolTCP
{
	/**
	 * Local debug switch for this class; not used by the code below.
	 */
	private static final boolean LOCAL_DEBUG_FLAG = false;
	
	Peer      peer;
	public NodeSet   members;
	public NeighborSet  neighbors;
	private RecentDeadNodeSet recentDeadNodes;
    // Pending neighbors
    protected NeighborSet pendingNeighbors;
	
	// Predecessor on the Ring
	public Neighbor predecessor = null;
	// Successor on the Ring
	public Neighbor successor = null;

    public static class Stats implements Cloneable
    {
        // Note: Classes in the same package may access these counters.
        int numBcastDtDelays=0, numBcastIdDelays=0, numBcastDtImmeds=0,
            numBcastIdImmeds=0, numNbrCloseds=0,
            numBcastDtUnpend=0, numBcastDtReduced=0,
            numBcastIdUnpend=0, numNoData=0,
            timedOutAtCnfrm=0, numBcastDrop4Size=0, numBcastDisked4Size=0,
            diskChunksCreated = 0, diskChunksDeleted=0, diskChunkHits=0,
            diskChunkMisses=0;

        @Override
        public Stats clone()
        {
            try
            {
                // A shallow copy is enough because all fields are ints.
                return (Stats)super.clone();
            }
            catch (CloneNotSupportedException nse)
            {
                // should never get here.
                return null;
            }
        }

        /**
         * Every counter must appear here. A counter left out would report its cumulative value as
         * the delta.
         */
        public Stats diff(Stats base)
        {
            Stats s = clone();
            s.numBcastDtDelays-=base.numBcastDtDelays;
            s.numBcastIdDelays-=base.numBcastIdDelays;
            s.numBcastDtImmeds-=base.numBcastDtImmeds;
            s.numBcastIdImmeds-=base.numBcastIdImmeds;
            s.numNbrCloseds-=base.numNbrCloseds;
            s.numBcastDtUnpend-=base.numBcastDtUnpend;
            s.numBcastDtReduced-=base.numBcastDtReduced;
            s.numBcastIdUnpend-=base.numBcastIdUnpend;
            s.numNoData-=base.numNoData;
            s.timedOutAtCnfrm-=base.timedOutAtCnfrm;
            s.numBcastDrop4Size-=base.numBcastDrop4Size;
            s.numBcastDisked4Size-=base.numBcastDisked4Size;
            s.diskChunksCreated-=base.diskChunksCreated;
            s.diskChunksDeleted-=base.diskChunksDeleted;
            s.diskChunkHits-=base.diskChunkHits;
            s.diskChunkMisses-=base.diskChunkMisses;
            return s;
        }

        @Override
        public String toString()
        {
            return "{delayBcDt="+numBcastDtDelays+
                ", delayBcId="+numBcastIdDelays+
                ", immedBcDt="+numBcastDtImmeds+
                ", immedBcId="+numBcastIdImmeds+
                ", nbrClosed="+numNbrCloseds+
                ", unpendBcDt="+numBcastDtUnpend+
                ", reduceBcDt="+numBcastDtReduced+
                ", unpendBcId="+numBcastIdUnpend+
                ", noData="+numNoData+
                ", timedOutAtCnfrm="+timedOutAtCnfrm+
                ", bcDrops4Size="+numBcastDrop4Size+
                ", bcDiskd4Size="+numBcastDisked4Size+
                ", diskChunksCreated="+diskChunksCreated+
                ", diskChunksDeleted="+diskChunksDeleted+
                ", diskChunkHits="+diskChunkHits+
                ", diskChunkMisses="+diskChunkMisses+
                "}";
        }
    }

    Stats stats = new Stats();

	public MemberMgr(Peer peer)
	{
		this.peer = peer;

        recentDeadNodes = new RecentDeadNodeSet(this.peer);

		members = new NodeSet(this.peer.bigKey);
		neighbors = new NeighborSet(this.peer);  // session/connection neighbors
		pendingNeighbors = new NeighborSet(this.peer);
		// This node is always a member. The first addNode finds no neighbor, and the predecessor
		// and successor checks exclude this node.
		addNode(this.peer.thisNode);
		
		/*
		 * schedules neighborhood heartbeat job
		 */
		this.peer.jobs.add(Config.neighborHeartbeatPeriod, this);

		// setup protocol layers for TCP 
		TCPListener tcpServer = this.peer.tcp;
		// Types 12, 22 and 23 are handled by procMessage of this class.
		tcpServer.addProtocolLayer(this, 12);
		tcpServer.addProtocolLayer(this, 22);
		tcpServer.addProtocolLayer(this, 23);
		tcpServer.addProtocolLayer(new ProcLiveMembersInfoPing(), 54);
		tcpServer.addProtocolLayer(new ProcLiveMembersInfoPong(), 55);
		tcpServer.addProtocolLayer(new ProcSuccessorCandidate(), 21);
		tcpServer.addProtocolLayer(new ProcPredecessorCandidate(), 20);
		tcpServer.addProtocolLayer(new ProcNewNodeReq(), 10);
		tcpServer.addProtocolLayer(new ProcNewNodeAns(), 11);
		tcpServer.addProtocolLayer(new ProcBcastLiveNodeSet(), 80009);
		tcpServer.addProtocolLayer(new ProcBcastNodeJoin(), 80001);
		tcpServer.addProtocolLayer(new ProcBcastNodeLeave(), 80002);
		tcpServer.addProtocolLayer(new ProcNewNbrAnsYes(), 13);
		tcpServer.addProtocolLayer(new ProcNewNbrAnsNo(), 14);
		tcpServer.addProtocolLayer(new ProcTestTcpPing(), 66);
	}

	/**
	 * Checks if a node is recently dead.
	 * 
	 * A recently dead node can still have heartbeat messages in transit when it dies.
	 * A node may also have partial connections that it will attempt to setup when it dies.
	 * A node may also have peer membership messages in transit.
	 * This routine helps UDP and TCP to check recently dead nodes, and discard or ignore them.
	 * 
	 * @param ip  ip of the node to test.
	 * @param port  port for that node to test.
	 * @return  true if it finds a node in the recent dead nodes list with that IP/port pair.
	 */
	public final boolean isRecentDeadNode(byte[] ip, int port, long bootTime)
	{
		// The match uses IP, TCP port and boot time.
		return recentDeadNodes.isRecentDeadNode(ip, port, bootTime);
	}

	public final boolean isRecentDeadNode(Node node)
	{
		return recentDeadNodes.isRecentDeadNode(node.ip, node.tcpPort, node.bootTime);
	}

	private final void connectNewPredecessor(Node nd)
	{
		if (peer.isDebugEnabled())
			peer.fine("Try connecting to predecessor " + nd);
		connectNewNeighbor(22, nd);
	}

	private final void connectNewSuccessor(Node nd)
	{
		if (peer.isDebugEnabled())
			peer.fine("Try connecting to successor " + nd);
		connectNewNeighbor(23, nd);
	}

    protected void updateExistingNodeBootTime(Node oldNode, long newBootTime, int newTcpPort,
                                              AppLevelNodeProperty appLevelNodeProperty)
    {
        // Monitors are told of a removal before the fields change and of an addition afterwards.
        // This lets them key on the old boot time and TCP port and then on the new ones. Reversing
        // the order would leave monitors holding stale identity.
        peer.membershipMonitors.onRemoveNode(oldNode);
        oldNode.bootTime = newBootTime;
        oldNode.tcpPort = newTcpPort;
        oldNode.setNodeProperty(appLevelNodeProperty);
        peer.membershipMonitors.onAddNode(oldNode);
    }

	/**
	 * Add a list of nodes into the members, skipping recently dead nodes.
     * This function is normally only called from message processing routines.
	 */
	public final void addNode(NodeInfo[] nodes, boolean markNodes, boolean noteAddedNodes, String joinReason)
	{
		// Indices of added NodeInfo entries in nodes[] array
		// (Only used if noteAddedNodes is used.)
		int[] adds = null;
		int addCount = 0;
		if (noteAddedNodes)
			adds = new int[nodes.length];

		for (int i = 0; i < nodes.length; i++)
		{
			NodeInfo nodeInfo = nodes[i];
			// Entries matching a recently dead IP, TCP port and boot time are skipped so that
			// delayed membership messages cannot resurrect a node that just left.
			if (isRecentDeadNode(nodeInfo.ip, nodeInfo.tcpPort, nodeInfo.bootTime))
				continue;
			Node nd = new Node(nodeInfo, peer.bigKey);
			Node oldNode = members.find(nd);
			if (oldNode == null)
			{// new node
                if (markNodes)
                    nd.multiPurposeTmpMarker = true;
                if (peer.isDebugEnabled())
                    peer.fine("Add node " + nd+ " joinReason: " + joinReason);

				members.add(nd);
                peer.membershipMonitors.onAddNode(nd);
				if (noteAddedNodes)
					adds[addCount++] = i;
			}
			else
			{
                if (markNodes)
                    oldNode.multiPurposeTmpMarker = true;
                // Only a strictly newer boot time replaces a known node's incarnation. Equal or
                // older announcements are ignored. This node's own entry is never overwritten from
                // remote data.
                if (oldNode.bootTime < nodeInfo.bootTime && !oldNode.equals(peer.thisNode))
                    updateExistingNodeBootTime(oldNode, nodeInfo.bootTime, nodeInfo.tcpPort,
                                               nodeInfo.nodeProperty);
			}
		}

        // Ring neighbors are recomputed once after the whole batch is added, rather than per node
        // as addNode(Node) does. A connection is only started if the new predecessor or successor
        // is neither a neighbor nor a pending neighbor already.
        Node newPred = members.prevNodeExclusive(peer.thisNode);
        Node newSucc = members.nextNodeExclusive(peer.thisNode);
        if (!newPred.equals(peer.thisNode) && !isNeighborOrPendingNeighbor(newPred))
        {
            // The following code has mostly the same effect as addNode(Node).
            // But we execute it quickly because we do it all at once at the end.
            predecessor = null;
            connectNewPredecessor(newPred);
        }
        if (!newSucc.equals(peer.thisNode) && !isNeighborOrPendingNeighbor(newSucc))
        {
            successor = null;
            connectNewSuccessor(newSucc);
        }

		if (peer.isDebugEnabled())
		{
			peer.fine("Added a node set with " + nodes.length + " entries.");
			peer.fine(toString());
		}

        // Only entries actually new to this node are re-announced. Known nodes and recently dead
        // nodes are left out, which keeps the flood from echoing old information. For example,
        // with 5 entries of which indices 1 and 3 are new, msg.nodes holds nodes[1] and nodes[3].
        if (noteAddedNodes && addCount!=0)
        {
            // Announce the newly added nodes to all neighbors.
            BcastFloodLiveNodes msg = new BcastFloodLiveNodes
                (80009, peer, "BCAST_LIVE_NODE_SET: "+joinReason);
            msg.nodes = new NodeInfo[addCount];
            for (int i=0; i<addCount; ++i)
                msg.nodes[i] = nodes[adds[i]];
            if (peer.isDebugEnabled())
                peer.fine("Send BCAST_LIVE_NODE_SET to all nodes: "+msg);
            sendToAllNeighbors(msg);
        }
	}

	/**
	 * Check if node is in between this node and actual predecessor.
	 * @return true if node is closer to this node than the actual predecessor.
	 */
	public final boolean closerThanOrEqualToActualPredecessor(Node node)
	{
		if (peer.isDebugEnabled() && node == null)
		{// should not happen
			peer.panic("null");
            return false;
		}
		if (node.equals(peer.thisNode))
			return false;

		// Distances run clockwise toward this node: distFirstToSecond(x, self). A candidate is
		// accepted if its distance is at most that of the ring predecessor. In a single-node ring
		// any other node is accepted.
		Node nodeP = members.prevNodeExclusive(peer.thisNode);
		if (nodeP.equals(peer.thisNode)) // single node ring
			return true;
		// The comparison excludes this node itself, which returns false above.
		BigInteger actualDistance= BigKey.distFirstToSecond(nodeP, peer.thisNode);
		return BigKey.distFirstToSecond(node, peer.thisNode).compareTo(actualDistance) <= 0;
	}
	/**
	 * Check if node is in between this node and actual successor.
	 * @return true if node is closer to this node than the actual successor.
	 */
	private final boolean closerThanOrEqualToActualSuccessor(Node node)
	{
		if (peer.isDebugEnabled() && node == null)
		{// should not happen
			peer.panic("null");
            return false;
		}
		if (node.equals(peer.thisNode))
			return false;

		Node nodeS = members.nextNodeExclusive(peer.thisNode);
		if (nodeS.equals(peer.thisNode)) // single node ring
			return true;
		// Successor distance is measured from this node forward: distFirstToSecond(self, x).
		BigInteger actualDistance=BigKey.distFirstToSecond(peer.thisNode,nodeS);
		return  BigKey.distFirstToSecond(peer.thisNode, node).compareTo(actualDistance) <= 0;
	}

	/**
	 * The node is closer to this node than the actual predecessor on
	 * the ring; but it may not be the immediate predecessor.
	 * @param node the node to be checked
	 * @return true if node is closer to this node than the actual predecessor.
	 */
	public final boolean closerThanActualPredecessor(Node node)
	{
		if (peer.isDebugEnabled() && node == null)
		{// should not happen
			peer.panic("null");
            return false;
		}
		if (node.equals(peer.thisNode))
			return false;

		// A strict comparison: a node equal to the ring predecessor is not closer. Callers use
		// this to ignore suggestions that bring nothing new.
		Node nodeP = members.prevNodeExclusive(peer.thisNode);
		if (nodeP.equals(peer.thisNode)) // single node ring
			return true;
		BigInteger actualDistance= BigKey.distFirstToSecond(nodeP, peer.thisNode);
		return BigKey.distFirstToSecond(node, peer.thisNode).compareTo(actualDistance) < 0;
	}

	/**
	 * The node is closer to this node than the actual successor on
	 * the ring; but it may not be the immediate successor.
	 */
	private final boolean closerThanActualSuccessor(Node node)
	{
		if (peer.isDebugEnabled() && node == null)
		{// should not happen
			peer.panic("null");
            return false;
		}

		if (node.equals(peer.thisNode))
			return false;

		Node nodeS = members.nextNodeExclusive(peer.thisNode);
		if (nodeS.equals(peer.thisNode)) // single node ring
			return true;
		BigInteger actualDistance=BigKey.distFirstToSecond(peer.thisNode,nodeS);
		return  BigKey.distFirstToSecond(peer.thisNode, node).compareTo(actualDistance) < 0;
	}

	/**
	 * Check if a node is actual predecessor
	 * @return true if the node is the actual predecessor.
	 */
	private final boolean isActualPredecessor(Node node)
	{
		if (node.equals(peer.thisNode))
			return false;
		return node.equals(members.prevNodeExclusive(peer.thisNode));
	}

	/**
	 * Check if a node is actual successor.
	 * @return true if the node is the actual successor.
	 */
	private final boolean isActualSuccessor(Node node)
	{
		if (node.equals(peer.thisNode))
			return false;
		return node.equals(members.nextNodeExclusive(peer.thisNode));
	}
	/**
	 * Check if a node is a neighbor or pending neighbor
	 * @param node The node to be checked.
	 * @return true if the node is a presently a neighbor or 
     * pending neighbor.
	 */
	private final boolean isNeighborOrPendingNeighbor(Node node)
	{
		if (neighbors.contains(node))
			return true;
		if (pendingNeighbors.contains(node))
			return true;
		return false;
	}

    /** 
     * Send a request for the nodeProperty to a given node and
     * update the given node in the membership.
     */
    void requestNodeProperty(final Node node)
    {
        // The node property only matters to membership monitors, so nothing is requested when
        // there are none.
        if (peer.membershipMonitors.isEmpty())
            return;

        final UdpMessage msg = new UdpMessage(27);
        final Peer localPeer = peer;
        UdpMsgReplyFunc func = new UdpMsgReplyFunc()
        {
              // reply is a NodeProperty
            public UdpMessage procReply(boolean acked, UdpMsgSent sent, UdpMessage reply)
            {
                if (!acked)
                {
                    if (peer.isDebugEnabled())
                        localPeer.fine("No ack for NODE_PROPERTY_REQ to "+node);
                    return null;
                }
                if (peer.isDebugEnabled())
                {
                    if (reply.type != 28)
                        localPeer.panic("Unexpected message: "+reply);
                    localPeer.fine("Received ack for NODE_PROPERTY_REQ: "+reply);
                }

                UdpNodePropertyMessage pfm = (UdpNodePropertyMessage)reply;
                Node oldNode = localPeer.memberMgr.members.find(pfm.ip, pfm.udpPort);
                // A boot time equal to or newer than the member's updates the member. A node gone
                // from members is ignored.
                if (oldNode != null && oldNode.bootTime <= pfm.bootTime)
                    updateExistingNodeBootTime(oldNode, pfm.bootTime, pfm.tcpPort, pfm.nodeProperty);
                else if (peer.isDebugEnabled())
                    localPeer.fine(SonInetAddress.getHostAddress(pfm.ip)+" "+pfm.udpPort+ " is no longer a member. Ignore it.");
                return null;
            }
        };
        if (peer.isDebugEnabled())
            peer.fine("Send NODE_PROPERTY_REQ to "+node);
        // The request is sent with the reply handler and the values 1000 and 10.
        peer.udp.send(msg, func, node, 1000, 10);
    }

	long memberLogStartTime=-1;

	/**
	 * Add a node into members set.
	 */
	public final void addNode(Node nd)
	{
		if (peer.isDebugEnabled() && members.find(nd) != null)
		{
			peer.panic(nd.toString());
			return;
		}
		members.add(nd);
        peer.membershipMonitors.onAddNode(nd);
        
		if (peer.isDebugEnabled())
		{
			peer.fine("Add node: " + nd);
			peer.fine(toString());
		}
		if (isNeighborOrPendingNeighbor(nd))
			return;

		if (isActualPredecessor(nd))
		{
			if (peer.isDebugEnabled())
				peer.fine("\tThe new node is a predecessor candidate.");
			predecessor = null;
			connectNewPredecessor(nd);
		}

		if (isActualSuccessor(nd))
		{
			if (peer.isDebugEnabled())
				peer.fine("\tThe new node is a successor candidate.");
			successor = null;
			connectNewSuccessor(nd);
		}
	}

    /** 
     * Creates a new node and adds it to the cluster membership.
     */
	public final void addNode(byte[] ip, int udpPort, int tcpPort, long bootTime,AppLevelNodeProperty nodeProerty)
	{
		addNode(new Node(ip, udpPort, tcpPort, bootTime, nodeProerty, peer.bigKey));
	}

	/**
	 * Add a node as neighbor.  After the operation, "predecessor"
	 * and "successor" may be reset if the neighbor happen to be a
	 * new predecessor or successor in locality sense.
	 * 
	 * @param startMsg  message to transmit after neighbor is accepted; may be null
     * @return message to send back to transmit to neighbor; may be null
	 */
	public final Message addNeighbor(Neighbor nbr, Message startMsg)
	{
		if (peer.isDebugEnabled())
		{
			if (nbr.node == null)
				peer.panic("Null node in neighbor: " + nbr);
		}

		// A neighbor for the same node may already exist. If it is the very same object, the call
		// is a repeat. If it is a different object, the new connection is redundant and is closed
		// locally with failure handling off.
		Neighbor old = neighbors.find(nbr);
		if (old == nbr)
        {
			return startMsg;
        }
		if (old != null)
		{
			if (peer.isDebugEnabled())
				peer.fine("A TCP connection to " + old
						+ " already exists. Close the new neighbor connection " + nbr);
			// Local-only cleanup that doesn't affect the existing connection.
			nbr.setFailureHandlingCode(0);
			nbr.softClose();
			return startMsg;
		}

		if (peer.isDebugEnabled())
			peer.fine("Add neighbor " + nbr + "\n");
		// Once accepted, the failure flags switch from the pending set to the established-neighbor
		// behaviour.
		nbr.setFailureHandlingCode(2);

		if (peer.isDebugEnabled())
			peer.fine("Add neighbor: " + nbr);
		neighbors.add(nbr);
		ArrayList<Message> afterAddNeighbor = new ArrayList<Message>();
		if (startMsg != null)
			afterAddNeighbor.add(startMsg);
		// Monitors may append messages, which are returned together with the start message as a
		// single message set.
		peer.neighborMonitors.onAddNeighbor(nbr, afterAddNeighbor);
		if (peer.isDebugEnabled())
			peer.fine("Prev node: " + members.prevNodeExclusive(peer.thisNode)
					+ "\nNext node: " + members.nextNodeExclusive(peer.thisNode));
		// Ties count as closer, so a neighbor equal to the actual ring predecessor or successor is
		// taken.
		if (closerThanOrEqualToActualPredecessor(nbr.node))
		{
			predecessor = nbr;
			if (peer.isDebugEnabled())
				peer.fine("\tSet predecessor to the new neighbor");
		}
		if (closerThanOrEqualToActualSuccessor(nbr.node))
		{
			successor = nbr;
			if (peer.isDebugEnabled())
				peer.fine("\tSet successor to the new neighbor");
		}

		if (peer.isDebugEnabled())
			peer.fine(toString());
        return TcpMessageSet.createMessage(afterAddNeighbor);
	}

	/**
	 * Remove a node from the members maintained in this object.  This
     * <i>is</i> called by message processing routines and it is safe to form
     * responses while holding the Peer lock.
     *
	 * @return the removed Node object; or null if node is not found.
	 */
	public final Node removeNode(Node node)
	{
		if (peer.isDebugEnabled())
		{
			peer.fine("Remove node: " + node);
			peer.fine(toString());
		}
		// Identity is by equals. Only a removal that actually happened records the node as
		// recently dead and notifies monitors.
		Node retNode = members.remove(node);
		if (retNode == null)
			return null;

		// The argument, not the stored instance, is recorded as recently dead.
		recentDeadNodes.add(node);
        peer.membershipMonitors.onRemoveNode(retNode);

		return retNode;
	}

	/**
	 * Update the predecessor.  All what we do here is to establish a
	 * new connection through background thread.  Don't read/write
	 * anything on the predecessor which is not updated yet, because
	 * we may be currently in the loop to iterate over the neighbors
	 * in a broadcast or a membership maintenance message.
	 */
	private final void updatePredecessor()
	{
		// predecessor's location in the neighbor table should be changed.
		if (members.size() <= 1)
		{
			this.predecessor = null;
			return;
		}
		Node nd = members.prevNodeExclusive(peer.thisNode);
		if (nd.equals(peer.thisNode))
		{
			predecessor = null;
			if (peer.isDebugEnabled())
				peer.fine("Singe node; no predecessor to add");
		}
		else
		{
			// When the ring predecessor is already connected, it is reused at once. Otherwise the
			// field stays null until the new connection is accepted in addNeighbor.
			Neighbor oldNeighbor = neighbors.find(nd);

			/* Predecessor is already a neighbor */
			if (oldNeighbor != null)
			{
				predecessor = oldNeighbor;
				if (peer.isDebugEnabled())
					peer.fine("New predecessor is already a neighbor: " + predecessor);
			}
			else
			{
				predecessor = null;
				connectNewPredecessor(nd);
			}
		}
	}

	/**
	 * Update the successor.  All what we do here is to establish a
	 * new connection through background thread.  Don't read/write
	 * anything on the successor which is not updated yet, because
	 * we may be currently in the loop to iterate over the neighbors
	 * in a broadcast or a membership maintenance message.
	 */
	private final void updateSuccessor()
	{
		if (members.size() <= 1)
		{
			successor = null;
			return;
		}

		Node nd = members.nextNodeExclusive(peer.thisNode);
		if (nd.equals(peer.thisNode))
		{
			successor = null;
			if (peer.isDebugEnabled())
				peer.fine("Singe node; no successor to add");
		}
		else
		{
			// Mirrors updatePredecessor: an existing neighbor is reused; otherwise the field stays
			// null until a connection is made.
			Neighbor oldNeighbor = neighbors.find(nd);

			/* Successor is already a neighbor */
			if (oldNeighbor != null)
			{
				successor = oldNeighbor;
				if (peer.isDebugEnabled())
					peer.fine("New successor is already a neighbor: " + successor);
			}
			else
			{
				successor = null;
				connectNewSuccessor(nd);
			}
		}
	}

	/**
	 * Remove a node from the neighbors maintained in this
	 * object.  This <i>is</i> called by message processing routines
	 * and it is safe to form responses while holding the Peer lock.
	 * It may be called by <code>handleIOException</code>, so it can
	 * not do I/O from the active thread, and it may be called from
	 * within multiple I/O loops in which the Peer mutex is held, so
	 * it <i>must not</i> do I/O from the active thread.
	 * @return The removed Neighbor object; or null if node is not
	 * found.
	 */
	private final Neighbor removeNeighbor(Node node)
	{
		if (peer.isDebugEnabled() && node == null)
		{
			peer.panic("null");
		}
		Neighbor peerRemoved = neighbors.remove(node);
		if (peerRemoved == null)
			return null;
		if (peer.isDebugEnabled())
			peer.fine("Remove neighbor " + node);
		peer.neighborMonitors.onRemoveNeighbor(peerRemoved);
		if (peer.isDebugEnabled() && peerRemoved != null)
		{
			peer.fine("Remove neighbor: " + peerRemoved);
			peer.fine(toString());
		}
		// Identity comparison: only the exact Neighbor object held as predecessor or successor
		// triggers reselection.
		if (peerRemoved == predecessor)
		{
			updatePredecessor();
			if (peer.isDebugEnabled())
				peer.fine("Old predecessor " + peerRemoved + " changed. New"
						+ " predecessor: " + predecessor + ". " + toString());
		}
		if (peerRemoved == successor)
		{
			updateSuccessor();
			if (peer.isDebugEnabled())
			{
				peer.fine("Old successor " + peerRemoved + " left. New"
							+ " successor " + successor);
				peer.fine(toString());
			}
		}
		return peerRemoved;
	}

    /** Close existing neighbor connection to node. */
    public void closeNeighbor(Node node)
    {
        Neighbor nbr = removeNeighbor(node);
        if (nbr!=null)
            nbr.close();
    }

    /**
     * Performs the local cleanup for each failed neighbor passed in.
     * @return per neighbor, whether global cleanup is needed
     */
    private boolean[] handleFailedNbrsLocal(ArrayList<Neighbor> failedNeighbors, String msg)
    {
        // One exception instance carries the same message for every neighbor in the batch.
        IOException e = new IOException(msg);
        int  size = failedNeighbors.size();
        boolean[] globalCleanupNeeded = new boolean[size];
        for (int j=0; j<size; ++j)
            globalCleanupNeeded[j] = handleIOExceptionLocalCleanup(e, failedNeighbors.get(j));
        return globalCleanupNeeded;
    }

    /**
     * Perform the global cleanup for a set of failed neighbors.
     */
    private void handleFailedNbrsGlobal(ArrayList<Neighbor> failedNeighbors,
                                        boolean[] globalCleanupNeeded, String msg)
    {
        int size = failedNeighbors.size();
        for (int j=0; j<size; ++j)
        {
            Neighbor nbr = failedNeighbors.get(j);
            handleIOExceptionGlobalCleanup(globalCleanupNeeded[j], nbr, msg);
        }
    }

    /**
     * Handles an IOException on the neighbors that are passed in and
     * modifies the Peer objects accordingly.
     */
    public void handleFailedNbrs(ArrayList<Neighbor> failedNeighbors, String msg)
    {
        // Local cleanup runs for every failed neighbor before any global cleanup. This way each
        // broadcast is sent only after all failed neighbors have left the neighbor set and are not
        // sent to.
        handleFailedNbrsGlobal(failedNeighbors, handleFailedNbrsLocal(failedNeighbors, msg), msg);
    }


	/**
	 * Send TCP message to all neighbors but skip the node.  If the
	 * node is null, none of the neighbors are skipped.  Closed neighbors
	 * and the source of a flooded message are also skipped.
     */
	public final int sendToNeighbors(Message msg, Node skipNd, Iterator<Neighbor> it)
    {
        return sendToNeighbors(msg, skipNd, it, false);
    }

    /** Send to neighbors also with optional skipping busy sockets. */
    public final int sendToNeighbors(Message msg, Node skipNd,
                                     Iterator<Neighbor> it, boolean skipBusy)
    {
        return sendToNeighbors(msg,  skipNd,  it, skipBusy, null, null);
    }

    /** Send to neighbors, with optional skipping sockets, 
     *  and with optional pre-serialized byte array. */
	public final int sendToNeighbors(Message msg, Node skipNd, Iterator<Neighbor> it, 
                                     boolean skipBusy, byte[] preSerializedMsg,
                                     Class<? extends Object> classHintIn)
	{
		if (peer.isStateShutdownInProgress())
			return 0;

        int byteCount = 0;
		// Failures are collected and handled after the loop because handling removes neighbors
		// from the set being iterated.
		ArrayList<Neighbor> failedNeighbors = new ArrayList<Neighbor>(neighbors.size());

		if (peer.isDebugEnabled())
			peer.fine("Send to neighbors: "+msg+"; skipBusy: "+skipBusy+
                      "; msgClass: "+classHintIn);

        // A pre-serialized body is used only if its class hint is also supplied. Otherwise the
        // message is serialized once, on the first neighbor actually sent to, and the same bytes
        // are reused for the rest.
        boolean haveSerialized = (preSerializedMsg!=null && classHintIn!=null);
        // Serialization statistics are recorded only when the peer lock is held.
        boolean holdLock       = Thread.holdsLock(peer);
        boolean isDT = msg.type==43;

		for (Neighbor nbr; it.hasNext();)
		{
			nbr = it.next();
			// The skip node is compared against the Neighbor with equals.
			if (nbr.equals(skipNd))
				continue;

			// If the message is BcastFloodMsg and nbr is the sender, skip it
			if (msg instanceof BcastFloodMsg)
			{
				BcastFloodMsg bMsg = (BcastFloodMsg) msg;
				if (SonInetAddress.equalIP(nbr.node.ip, bMsg.sourceIP)
						&& nbr.node.udpPort == bMsg.sourceUdpPort)
					continue;
			}
				
			try
			{
                // A closed neighbor is one planned to be closed and for 
                // which TCP.getNeighbor() should no longer be called.
                // A neighbor not closed may subsequently become disconnected
                // and may become closed before we finish using it here.
				if (nbr.closed())
				{
					if (peer.isDebugEnabled())
						peer.fine("Did not send to closed neighbor " + nbr
								+ " message " + msg);
                    stats.numNbrCloseds++;
					continue;
				}

                // A busy socket gets the message queued on the neighbor instead of written now.
                // Counters separate type 43 from other broadcasts.
                if (skipBusy && nbr.getTcpBusy())
                {
                    nbr.addPendingMessage(msg);
                    if (peer.isDebugEnabled())
                        peer.fine("Delayed send to neighbor " + nbr
                                  + " message " + msg);
                    if (isDT) stats.numBcastDtDelays++;
                    else      stats.numBcastIdDelays++;
                }
                else
                {
                    if (isDT) stats.numBcastDtImmeds++;
                    else      stats.numBcastIdImmeds++;
                    if (!haveSerialized)
                    {
                        long ts0=0, ts1=0;
                        try
                        {
                            ts0 = System.nanoTime();
                            preSerializedMsg = Util.serializeWithHeader(msg,peer);
                            ts1 = System.nanoTime();
                        }
                        catch (IOException ioe2)
                        {  // This should never happen.
                            ts1 = System.nanoTime();
                            peer.panic("Serialization error. This shouldn't happen: "+ioe2);
                        }
                        if (holdLock)
                            classHintIn = peer.netStats.addSerialization(msg, preSerializedMsg, true, ts1-ts0);
                        else if (msg==null)
                            classHintIn = Void.class;
                        else
                            classHintIn = msg.getClass();
                        haveSerialized = true;
                    }
                    // The socket is marked busy before sending. nbr.afterBusy is passed so the
                    // send can clear the flag and drain pending messages.
                    if (skipBusy)
                        nbr.setTcpBusy(true);
                    byteCount = nbr.tcp.send(classHintIn, preSerializedMsg, msg.ID,
                                             skipBusy ? nbr.afterBusy : null);
                    if (peer.isDebugEnabled())
                        peer.fine("Send to neighbor " + nbr + " message " + msg);
                }
			}
			catch (IOException e)
			{
				if (peer.isDebugEnabled())
		            peer.severe(Util.getTraceString(e));
				failedNeighbors.add(nbr);
			}
		}
		if (!failedNeighbors.isEmpty())
			handleFailedNbrs(failedNeighbors, "Exception in send.");
        // The return value is the byte count of the last successful send, not a total. It is 0 if
        // nothing was sent or during shutdown.
        return byteCount;
	}

    /**
     * Broadcast to all neighbors - directed away from an origin.
     */
	public final void sendToAllNeighbors(Message message, Node skipNode, boolean skipBusy,
                                         byte[] preSerializedMsg, Class<? extends Object> classHint)
	{
        Iterator<Neighbor> iter = neighbors.iterator();
        sendToNeighbors(message, skipNode, iter, skipBusy, preSerializedMsg, classHint);
	}

    /** Broadcast to all neigbhors -- directed away from this node.
     *  @param msg  the Message sent
     *  @param skipNd the node from which we learned of msg; may be null
     */
	public final void sendToAllNeighbors(Message msg, Node skipNd)
	{
		Iterator<Neighbor> iter = neighbors.iterator();
		sendToNeighbors(msg, skipNd, iter);
	}

    public final void sendToAllNeighbors(Message message, Neighbor sender)
    {
        Iterator<Neighbor> iter = neighbors.iterator();
        sendToNeighbors(message, sender.node, iter);
    }

    public final void sendToAllNeighbors(Message message)
    {
        Iterator<Neighbor> iter = neighbors.iterator();
        sendToNeighbors(message, null, iter);
    }

    protected void unpend(BroadcastIdMsg m, boolean dropIt)
    {
        int count =0;
        for (Iterator<Neighbor> nit = neighbors.iterator(); nit.hasNext();)
        {
            Neighbor n = nit.next();
            if (n.unpend(m, dropIt, this.stats))
                count++;
        }
        if (peer.isDebugEnabled())
            peer.fine((dropIt?"Removed ":"Reduced ")+count+" pending references to "+m);
    }

    public void noteNoData(BroadcastMsgInRequest msg)
    {
        stats.numNoData++;
    }

    public Stats logStats(long prevStopTime, long now, Stats lastStats)
    {
        // The clone is returned as the baseline for the next call's delta.
        Stats currentStats = stats.clone();
        Stats diffStats    = currentStats.diff(lastStats);
        peer.info("SON_MemMgr_Nums", new Object[] {
                prevStopTime, currentStats.toString(),
                now         , diffStats.toString()});
        return currentStats;
    }

	/**
	 * Convert internal state into String.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("\nThe view of node ");
		sb.append(peer.getLocalID());
		if (predecessor != null)
		{
			sb.append("\npredecessor:\t");
			sb.append(predecessor);
		}
		else
			sb.append("\npredecessor:\t(null)");
		sb.append("\nthis node:\t");
		sb.append(peer.thisNode);
		if (successor != null)
		{
			sb.append("\nsuccessor:\t");
			sb.append(successor);
		}
		else
			sb.append("\nsuccessor:\t(null)");

        // Pending neighbors are walked through their next links.
        Neighbor nbr = pendingNeighbors.first();
		if (nbr != null)
		{
			sb.append("\npending neighbors:\n");
			int i = 0;
			while (nbr != null)
			{
				sb.append("\t");
				sb.append(i++);
				sb.append(":\t");
				sb.append(nbr.toString());
				sb.append("\n");
                nbr = nbr.next;
			}
		}

		sb.append("\n\nNodes: ");
		sb.append(members.toString());

		sb.append("\nNeighbors: ");
		sb.append(neighbors.toString());

		return sb.toString();
	}

	/**
	 * Processes new neighbor requests (message types 12, 22 and 23)
	 * and answers with NEW_NBR_ANS_YES or NEW_NBR_ANS_NO.
	 */
	public Message procMessage(final TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled())
		{
			if (  msg.type != 12 
                  && msg.type != 22
                  && msg.type != 23)
			{
				peer.panic("Wrong message type: " + msg);
			}
		}
		final TcpNodeMessage pmsg = (TcpNodeMessage) msg;
		if (peer.isDebugEnabled())
			peer.fine("Received NEW_NBR_REQ from " + pmsg);
		final int type = msg.type;
		
		msg.markProcessed();

		// Check if we already know the sender node

        Node newNode = members.find(pmsg.ip, pmsg.udpPort);
        boolean addToMembers = false;
        if (newNode==null)
        {
            addToMembers = true;
            newNode = new Node(pmsg.ip, pmsg.udpPort, pmsg.tcpPort, pmsg.bootTime, pmsg.nodeProperty, peer.bigKey);
        }
                                   
		// --------------------------------------------------------------------
		// (1) Decide to accept or reject the new neighbor
		// --------------------------------------------------------------------
		boolean accepted = true;
		// An existing neighbor for the node always means rejection, even for predecessor or
		// successor requests.
		if (neighbors.find(newNode) != null)
		{
			if (peer.isDebugEnabled())
				peer.fine("Reject the new neighbor request: already a neighbor. Neighbors: "
						+ neighbors.toString());
			accepted = false;
		}
		else if (type != 22
				&& type != 23
				&& !Config.alwaysAcceptNewNeighbor && neighbors.size() >= Config.numNbrsHigh )
		{
			accepted = false;
			if (peer.isDebugEnabled())
				peer.fine("Accept: too many neighbors (" + neighbors.size() + ")");
		}
		else
		{
			Neighbor oldPendingNbr = pendingNeighbors.find(newNode);
			if (oldPendingNbr == null)
			{
				accepted = true;
				if (peer.isDebugEnabled())
					peer.fine("Accept: no excessive neighbors ("
						+ neighbors.size() + ")");
			}
			else
			{
				// A node showed up and this is a pending neighbor.
				// Both this node and the pending neighbor may send
				// the same request to each other. We need to
				// break the tie
				int result = SonInetAddress.compareIP(peer.thisNode.ip,
													   pmsg.ip);
				// Tie-break when both sides sent a request to each other at once. Only the side
				// with the smaller IP (or equal IP and smaller UDP port) accepts and drops its own
				// pending attempt. The other side rejects, so exactly one connection survives.
				// Both peers must evaluate this comparison the same way, or both could reject or
				// both could accept.
				if (result < 0 || result == 0 && peer.thisNode.udpPort < pmsg.udpPort)
				{// this node has smaller IP:udpPort
					accepted = true;
					if (peer.isDebugEnabled())
						peer.fine("Accept: the new neighbor request is from a pending neighbor " +
							"and this node is the loser with smaller IP/UDP.");
					
					// Close the old one
					pendingNeighbors.remove(oldPendingNbr);
					// Failure handling is cleared before the soft close so that dropping our own
					// pending attempt is not treated as a node failure and does not start a leave
					// broadcast.
					oldPendingNbr.setFailureHandlingCode(0);
					oldPendingNbr.softClose(); // it will not trigger node failure handling
				}
				else
				{// this node has bigger IP:udpPort
					accepted = false;
					if (peer.isDebugEnabled())
						peer.fine("Reject: the new neighbor request is from a pending neighbor " +
						"and this node is the winner with bigger IP/UDP.");
				}
			}
		}

		Message answerMsg;
		if (!accepted)
		{
			if (peer.isDebugEnabled())
			{
				peer.fine("Send NEW_NBR_ANS_NO to " + tcp);
			}
			answerMsg = new Message(14);
		}
		else
		{
			// --------------------------------------------------------------------
			// (2) Accepted: maybe add a new node
			// --------------------------------------------------------------------
            if (addToMembers)
            {
				if (peer.isDebugEnabled())
					peer.fine("This new neighbor is a new node: " + newNode
                              + ". Confirm it through TCP.");
                // An unknown sender is not accepted directly. Confirmation is handed to
                // ConfirmNewNbrThroughTcp, and no answer is returned on this connection now.
                new ConfirmNewNbrThroughTcp(peer, newNode, tcp, "A new neighbor is also a new node");
				return null;
            }
            else if (newNode.bootTime < pmsg.bootTime)
            {
				if (peer.isDebugEnabled())
					peer.fine("This new neighbor is a known node: " + newNode
                              + ", but the neighbor's bootTime is newer."
                              + " Confirm it through TCP.");
                // The newer boot time replaces the old incarnation in place before confirmation,
                // so monitors see a remove followed by an add for the same Node object.
                updateExistingNodeBootTime(newNode, pmsg.bootTime, pmsg.tcpPort, pmsg.nodeProperty);
                new ConfirmNewNbrThroughTcp(peer, newNode, tcp,
                    "A new neighbor is a known node but with a newer bootTime");
				return null;
            }

			// --------------------------------------------------------------------
			// (3) Add a new neighbor
			// --------------------------------------------------------------------
			if (peer.isDebugEnabled())
				peer.fine("Send NEW_NBR_ANS_YES to " + tcp);
			answerMsg = new Message(13);
			
			Neighbor newNeighbor = new Neighbor(peer, newNode, tcp);
        	// addNeighbor may bundle the YES answer with messages queued by neighbor monitors. If
        	// a neighbor for this node already exists, the new connection is soft-closed and only
        	// the bare answer is returned.
        	answerMsg = addNeighbor(newNeighbor, answerMsg);
		}
		return answerMsg;
	}  //  procMessage

    /** Process a TCP message allowing a neighboring node to suggest a new
     *  successor.  */
	public Message procSuccessorCandidate(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled() && msg.type != 21)
		{
			peer.panic("Wrong message type: " + msg);
		}

		msg.markProcessed();
		TcpNodeMessage pmsg = (TcpNodeMessage) msg;
		Node newNode = new Node(pmsg.ip, pmsg.udpPort, pmsg.tcpPort, pmsg.bootTime, pmsg.nodeProperty, peer.bigKey);
		if (peer.isDebugEnabled())
		{
			peer.fine("Received SUCCESSOR_CANDIDATE from "
					  + tcp.getNeighbor());
			peer.fine("Node " + newNode + " is suggested as a successor");
			peer.fine(toString());
		}
		// A suggestion already in members is ignored. Connections to members are driven by
		// membership changes instead.
		if (members.find(newNode) != null)
			/* Node is already a member */
			return null;
		if (pendingNeighbors.find(newNode) != null)
		{
			if (peer.isDebugEnabled())
				peer.fine("\tNode " + newNode
						+ " is already a pending neighbor. Ignore now.");
			return null;
		}

		// Only a strictly closer candidate is connected to, which prevents repeated connections to
		// the current successor.
		if (!closerThanActualSuccessor(newNode))
		{
			if (peer.isDebugEnabled())
				peer.fine("\tNode " + newNode 
						+ " is not "
						+ " closer than the known successor. Ignore "
						);
			return null;
		}
		
		connectNewSuccessor(newNode);

		return null;
	}  // procSuccessorCandidate

    /** Process a message from a neighbor sent with that neighbor's predecessor 
     *  node */
	public Message procPredecessorCandidate(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled() && msg.type != 20)
		{
			peer.panic("Wrong message type: " + msg);
		}

		msg.markProcessed();
		TcpNodeMessage pmsg = (TcpNodeMessage) msg;
		Node newNode = new Node(pmsg.ip, pmsg.udpPort, pmsg.tcpPort, pmsg.bootTime, pmsg.nodeProperty, peer.bigKey);
		if (peer.isDebugEnabled())
		{
			peer.fine("Received PREDECESSOR_CANDIDATE from "
					  + tcp.getNeighbor());
			peer.fine("\tNode " + newNode + " is suggested as a predecessor");
			peer.fine(toString());
		}
		
        if (members.find(newNode) != null)
			/* Node is already a member */
			return null;
		if (pendingNeighbors.find(newNode) != null)
		{
			if (peer.isDebugEnabled())
				peer.fine("\tNode " + newNode
						+ " is already a pending neighbor. Ignore now.");
			return null;
		}

		if (!closerThanActualPredecessor(newNode))
		{
			if (peer.isDebugEnabled())
				peer.fine("\tNode " + newNode 
						+ " is not closer than the actual predecessor."
                          +"Ignore.");
			return null;
		}
		
		connectNewPredecessor(newNode);
		
		return null;
	}  // procPredecessorCandidate


    /** Process a message that suggests multiple new nodes.
        This message is forwarded. */
	public Message procBcastLiveNodeSet(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled())
		{
			if (msg.type != 80009)
				peer.panic("Wrong message type: " + msg);
			peer.fine("Received BCAST_LIVE_NODE_SET: " + msg);
		}

        BcastFloodLiveNodes bmsg = (BcastFloodLiveNodes) msg;
		addNode(bmsg.nodes, false, false, bmsg.joinReason);
        // The broadcast gets a new ID before it is forwarded. Forwarding skips the neighbor it
        // came from, and sendToNeighbors also skips the original source.
        bmsg.renewID();
        sendToAllNeighbors(bmsg, tcp.getNeighbor());  // continue the flooding
		bmsg.markProcessed();

		return null;
	}

    /**
     * Respond to a LIVE_MEMBERS_INFO_PING message with
     * LIVE_MEMBERS_INFO_PONG if there are missing members.
     * 
     * The `missing members' are those in the current members list
     * not mentioned in the ping.
     */
    protected Message procLiveMembersInfoPing(TCP tcp, Message msg)
    {
		if (peer.isDebugEnabled())
		{
			if (msg.type != 54)
				peer.panic("Wrong message type: " + msg);
			peer.fine("Received from "+tcp+" LIVE_MEMBERS_INFO_PING: " + msg);
		}
		msg.markProcessed();
		// Mentioned nodes are marked true here. Every member still unmarked afterwards is one the
		// pinger did not list. The loop below clears each marker it sees, so markers are false
		// again for the next ping.
		addNode(((NodeSetMessage)msg).nodes, true, true, "Nodes discivered in LIVE_MEMBER_INFO_PING");
        // Any member whose marker is false counts as missing, including this node itself if the
        // ping omitted it.
        ArrayList<Node> missing = new ArrayList<Node>(members.size());
        for (Iterator<Node> it=members.iterator(); it.hasNext();)
        {
            Node nd = it.next();
            if (nd.multiPurposeTmpMarker)
                // This member was mentioned by the ping; clear the marker.
                nd.multiPurposeTmpMarker = false;
            else
                // The membership info did not mention this node; reply 
                missing.add(nd);
        }
        // No reply at all is sent when the pinger already knows every member.
        if (missing.isEmpty())
            return null;
		if (peer.isDebugEnabled())
            peer.fine("Reply LIVE_MEMBERS_INFO_PONG with "+missing.size()+" missing nodes.");
        NodeSetMessage retm = new NodeSetMessage(55);
        retm.globalTime = peer.globalClock.getGlobalTime();
        retm.nodes = new NodeInfo[missing.size()];
        for (int i=0, missingCount=missing.size(); i<missingCount; ++i)
        {
            Node nd = missing.get(i);
            retm.nodes[i] = new NodeInfo(nd);
        }
        return retm;
    }

    /**
     * Processes LIVE_MEMBERS_INFO_PONG on sender side
     */
    protected Message procLiveMembersInfoPong(TCP tcp, Message msg)
    {
		if (peer.isDebugEnabled())
		{
			if (msg.type != 55)
				peer.panic("Wrong message type: " + msg);
			peer.fine("Received from "+tcp+" LIVE_MEMBERS_INFO_PONG: " + msg);
		}
		msg.markProcessed();
        addNode(((NodeSetMessage)msg).nodes, false, true, "Nodes discivered in LIVE_MEMBER_INFO_PONG");
        return null;
    }

    /**
     * A new node contacted this peer with NEW_NODE_REQ.  The new node
     * is added as a neighbor and answered with a NEW_NODE_ANS containing
     * all members this node knows.
     */
	protected Message procNewNodeReq(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled() && msg.type != 10) 
		{
			peer.panic("Wrong message type: " + msg);
		}
		msg.markProcessed();
		TcpNodeMessage pmsg = (TcpNodeMessage)msg;
		if (peer.isDebugEnabled())
			peer.fine("Received NEW_NODE_REQ  from "
					  + tcp + "[" + pmsg + "]");
        Node newNode;
        Node newMember = members.find(pmsg.ip, pmsg.udpPort);
        if (newMember==null)
            newNode = new Node(pmsg.ip, pmsg.udpPort, pmsg.tcpPort, pmsg.bootTime, pmsg.nodeProperty , peer.bigKey);
		else
            newNode = newMember;

		// The node must be a member instance if known, so the neighbor shares it.
		Neighbor nbr = new Neighbor(peer, newNode, tcp);
		if (peer.isDebugEnabled())
			peer.fine("Add a new joined node as a neighbor: "
					  + nbr);
		// The type 11 answer carries every member known, stamped with the global time.
		NodeSetMessage nip = members.createNodeSetMsg(11);
		nip.globalTime = this.peer.globalClock.getGlobalTime();

		// The member snapshot is taken and the neighbor added before the requester becomes a
		// member, so the NEW_NODE_ANS list comes from the membership before the join.
		Message retMsg = addNeighbor(nbr, nip);

		// Only a node not already a member is added. This triggers predecessor or successor
		// checks, but no connection is opened because it is already a neighbor.
		if (newMember==null)
			addNode(newNode);

		if (peer.isDebugEnabled())
			peer.fine(toString());
		return retMsg;
	}

    /** Process NEW_NODE_ANS on the joining node: add the sponsor as a
     *  neighbor, add the received members and complete the boot.
     */
    protected Message procNewNodeAns(TCP tcp, Message msg)
    {
        try
        {
			if (peer.isDebugEnabled())
			{
				if (msg.type != 11)
					peer.panic("Wrong message type: " + msg);
				peer.fine("Received NEW_NODE_ANS from "
						  + tcp.getNeighbor() + " : " + msg);
			}

			msg.markProcessed();
			NodeSetMessage nsm = (NodeSetMessage) msg;
			this.peer.globalClock.setGlobalTime(nsm.globalTime);
			// The received time is applied even when it is not positive; such a value is only
			// reported as severe.
			if (nsm.globalTime <= 0)
				peer.severe("The received global time is not positive: "
						+ nsm.globalTime);

			// Add the neighbor
			Neighbor sponsor = tcp.getNeighbor();
			if (peer.isDebugEnabled())
				peer.fine("Send BCAST_NODE_JOIN to " + sponsor);
			NodeBroadcastMessage bcast2neighborMsg = new NodeBroadcastMessage(
					80001, peer.thisNode, peer,
					"announced by the booting node itself");

			// The sponsor becomes a neighbor first, with a join broadcast queued as its start
			// message. The sponsor's members are added only after that, so addNode(NodeInfo[])
			// sees the sponsor as a neighbor and does not open a second connection to it.
			Message retMsg = addNeighbor(sponsor, bcast2neighborMsg);

			// Add other nodes as members
			addNode(nsm.nodes, false, false, "Nodes received from BOOT_FROM_PREDECESSOR");

			// The neighbor's node must be the very object stored in members, which
			// checkConsistency tests by identity. If the UDP lookup fails or its TCP port differs,
			// the node is looked up again by IP and TCP port.
			Node r = members.find(sponsor.node);
			if (r == null || r.tcpPort != sponsor.node.tcpPort)
            {
                // Fall back to looking the sponsor up by IP and TCP port.
				r = members.findNodeUsingIpTcpPort(sponsor.node);
				if (peer.isDebugEnabled() && r == null) // should not happen
					peer.panic("The sender of the message must be among the members.");
			}
			sponsor.node = r;
			// Boot completes only after the global time, the sponsor neighbor and the member list
			// are all in place.
			peer.completeBoot();

			return retMsg;
        }
        catch (Throwable t)
        {
			peer.warning("Unexpected exception: "+t);
            return null;
        }
        finally
        {
            if (peer.isDebugEnabled())
                peer.fine("Exit procNewNodeAns");
        }

    }

    /**
     * Processes BCAST_NODE_JOIN.  This call is part of the
     * neighborhood broadcast of a node announced to this peer.
     */
	protected Message  procBcastNodeJoin(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled())
		{
			if (msg.type != 80001)
				peer.panic("Wrong message type: " + msg);
			peer.fine("Received BCAST_NODE_JOIN: " + msg);
		}

		NodeBroadcastMessage bmsg = (NodeBroadcastMessage) msg;
        if (!isRecentDeadNode(bmsg.ip, bmsg.tcpPort, bmsg.bootTime))
        {
            Node newMember = members.find(bmsg.ip, bmsg.udpPort);
            if (newMember==null)
            {
                // New node!!
                if (peer.isDebugEnabled())
                    peer.fine("This is indeed a new node. Add it into the member list.");
                addNode(bmsg.ip, bmsg.udpPort, bmsg.tcpPort, bmsg.bootTime, bmsg.nodeProperty);
            }
            else if (newMember.bootTime < bmsg.bootTime && !newMember.equals(peer.thisNode))
            {
                if (peer.isDebugEnabled())
                    peer.fine("The joining node is in the member list,"
                              +" but this new announcement has a newer boot_timestamp."
                              +" First remove the old incarcination and then add the new incarcination.");
                updateExistingNodeBootTime(newMember, bmsg.bootTime, bmsg.tcpPort, bmsg.nodeProperty);
            }
            else
            {
                if (peer.isDebugEnabled())
                    peer.fine("The joining node with this boot_timestamp is already in the member list."
                              +  " Ignore the message.");
            }
        }
        // The join is forwarded even if it was ignored locally, including for a recently dead
        // node, so the flood still reaches the rest of the mesh.
        bmsg.renewID();
        // The neighbor the join came from is skipped.
        sendToAllNeighbors(bmsg, tcp.getNeighbor().node);
		msg.markProcessed();
		return null;
	}  // procBcastNodeJoin

    /**
     * Processes node leave.
     */
	Message procBcastNodeLeave(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled())
		{
			if (msg.type != 80002)
				peer.panic("Wrong message type: " + msg);
			peer.warning("Received BCAST_NODE_LEAVE: " + msg);
		}

		NodeBroadcastNodeLeaveMessage bmsg = (NodeBroadcastNodeLeaveMessage) msg;

        Node bootMsgSrcNode = new Node(bmsg.ip, bmsg.udpPort, peer.bigKey);
        Node node = members.find(bootMsgSrcNode);

        // A leave naming this node means others consider it dead. Instead of forwarding, the peer
        // rolls over to a new generation with a new incarnation.
        if (node==peer.thisNode)
        {
            // This means we received a leave message for ourselves.
            // This is a false alarm!
            if (peer.isDebugEnabled())
                peer.fine("Received BCAST_NODE_LEAVE for this node itself."
                          +" This is a false alarm. Reboot.");
            peer.warning("SON_MeGone");
            peer.rollOverToNextGeneration();
            msg.markProcessed();
            return null;
        }

        // A leave is honoured only if its boot time is not older than our known incarnation. A
        // leave for an unknown node, or for an older incarnation, is only recorded as recently
        // dead. Either way the message is still forwarded.
        if (node==null || node.bootTime > bmsg.bootTime)
            // We might have this node marked as recent dead.
            // If not, we mark it as dead now.
            recentDeadNodes.add(bootMsgSrcNode);
        else
        {
            // Membership is removed first, which also records the node as recently dead. The live
            // connection is closed next. A pending connection to the node is then dropped through
            // the normal failure path.
            removeNode(bootMsgSrcNode);
            closeNeighbor(bootMsgSrcNode);
            Neighbor peerRemoved = pendingNeighbors.remove(bootMsgSrcNode);
            if (peerRemoved!=null)
                handleIOException(new IOException("Received BCAST_NODE_LEAVE for pending neighbor "+peerRemoved),
                                  peerRemoved);
        }

        bmsg.renewID();
        sendToAllNeighbors(bmsg, tcp.getNeighbor().node);
        msg.markProcessed();
        return null;
    }

	/**
	 * A pending neighbor will reply with NEW_NBR_ANS_YES if it
	 * accepts the neighbor request.
	 * The TCP may have no neighbor associated with it.
	 */
	Message procNewNbrAnsYes(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled() && msg.type != 13)
		{
			peer.panic("Wrong message type: " + msg);
		}
		msg.markProcessed();

		Neighbor nbr = tcp.getNeighbor();
		if (nbr == null)
		{
			// The answer arrived on a connection with no neighbor, so the connection itself is
			// failed.
			tcp.handleIOException(new IOException("Received NEW_NBR_ANS_YES while no neighbor associated with this tcp."));
			return null;
		}
		
		if (peer.isDebugEnabled())
			peer.fine("Received NEW_NBR_ANS_YES. Remove pending neighbor " + nbr);
		/* First test if the neighbor is in the pending set.
		If so, remove it */
		if (pendingNeighbors.remove(nbr) == null)
		{
			handleIOException(new IOException("Pending neighbor has already been deleted: " + nbr), nbr);
			return null;
		}

		Message retMsg = addNeighbor(nbr, null);
		
		// Check if we know this neighbor
		Node r = members.find(nbr.node);
		if (r == null)
		{
			if (peer.isDebugEnabled())
				peer.fine("This new neighbor is a new node: " + nbr
						+ ". Add it to the member list and announce it globally.");
			// A neighbor unknown as a member is added and announced to all other neighbors. The
			// announcement skips the new neighbor itself.
			addNode(nbr.node);

			NodeBroadcastMessage bim = new NodeBroadcastMessage(
                80001, nbr.node, peer,
                "A new neighbor is also a new node");
			sendToAllNeighbors(bim, nbr);
		}
		else
			{// Already a known node, use the member's node
			// A known node is swapped in so the neighbor shares the member object rather than a
			// copy.
			nbr.node = r;
			}

		return retMsg;
	}  // procNewNbrAnsYes


    /** Remote node refused to accept this this node as a neighbor. */
	Message procNewNbrAnsNo(TCP tcp, Message msg)
	{
		if (peer.isDebugEnabled() && msg.type != 14)
		{
			peer.panic("Wrong message type: " + msg);
		}
		msg.markProcessed();
		Neighbor peerRemoved = tcp.getNeighbor();
		if (peerRemoved == null)
		{
			// Same handling as in procNewNbrAnsYes: a refusal on a connection without a neighbor
			// fails the connection.
			tcp.handleIOException(new IOException("Received NEW_NBR_ANS_NO while no neighbor associated with this tcp."));
			return null;
		}
		if (peer.isDebugEnabled())
			peer.fine("Received NEW_NBR_ANS_NO. Remove pending neighbor "
				+ peerRemoved);

		pendingNeighbors.remove(peerRemoved);
		// Closing a refused pending neighbor triggers no failure handling.
		peerRemoved.setFailureHandlingCode(0);
		peerRemoved.hardClose();
		return null;
	}

	/**
	 * Clears the members (if it exists).
	 */
	public void cleanup()
	{
		if (members != null)
		{
            // Monitors are notified only after members has been replaced, so any lookups see the
            // new empty set.
            NodeSet oldSet = members;
            members = new NodeSet(peer.bigKey);
            for (Iterator<Node> it=oldSet.iterator(); it.hasNext();)
            {
                Node nd = it.next();
                peer.membershipMonitors.onRemoveNode(nd);
            }
		}

		if (neighbors != null)
		{
			for (Neighbor n = neighbors.first(); n != null; n = n.next)
				n.close();
            Neighbor n = neighbors.first();
			neighbors.clear();
            while (n!=null)
            {
                peer.neighborMonitors.onRemoveNeighbor(n);
                n = n.next;
            }
		}

		if (pendingNeighbors != null)
		{
			for (Neighbor n = pendingNeighbors.first(); n != null; n = n.next)
				n.close();
			pendingNeighbors.clear();
		}

		successor = predecessor = null;
		// Cleanup leaves a one-node ring containing only this node, as after construction.
		addNode(peer.thisNode);
	}

	public void close()
	{
		if (members != null)
			members = null;

		if (neighbors != null)
		{
			for (Neighbor n = neighbors.first(); n != null; n = n.next)
				n.close();
			neighbors = null;
		}

		if (pendingNeighbors != null)
		{
			for (Neighbor n = pendingNeighbors.first(); n != null; n = n.next)
				n.close();
			pendingNeighbors = null;
		}

		successor = predecessor = null;
		recentDeadNodes = null;
	}

    /** Connects to the node as a regular neighbor. */
    public void connectNewNeighbor(Node nd)
    {
        connectNewNeighbor(12, nd);
    }

    private void printPendingNeighbors()
    {
        Neighbor nbr;
        if (pendingNeighbors.isEmpty())
            return;
        StringBuffer sb = new StringBuffer();
        sb.append(pendingNeighbors.size());
        sb.append(" Pending neighbors:\n");
        int i=0;
        for (nbr=pendingNeighbors.first(); nbr != null; nbr=nbr.next)
        {
            sb.append("\t");
            sb.append(i);
            sb.append("\t");
            sb.append(nbr.toString());
            i++;
        }
        peer.fine(sb.toString());
    }

	/**
	 * Adds the node as a pending neighbor and connects to it.  Once the
	 * TCP connection is established, a request of the given type is sent.
	 */
	private final void connectNewNeighbor(final int type, final Node nd)
	{
		if (peer.isDebugEnabled())
			printPendingNeighbors();
		/* Node is already a neighbor or pending neighbor */
		if (isNeighborOrPendingNeighbor(nd))
			return;
		
		/* Can not connect to itself */
		if (nd.equals(peer.thisNode))
		{
			peer.panic("thisNode == node");
		}
		
		/*
		 * Connect TCP
		 */
		final Neighbor newNbr = new Neighbor(peer, nd);
		// Registered as pending before connecting, so a concurrent request from the same node hits
		// the tie-break in procMessage and repeated calls return early.
		pendingNeighbors.add(newNbr);
        // Failure handling bits for a pending neighbor. A predecessor connection (type 22) also
        // sets bit 8. The flags decide what handleIOExceptionLocalCleanup and
        // handleIOExceptionGlobalCleanup do on failure.
        int failureHandlingBits = 53;
        if (type==22)
            failureHandlingBits |= 8;

		newNbr.setFailureHandlingCode(failureHandlingBits);
		if (peer.isDebugEnabled())
			peer.fine("Add pending neighbor " + newNbr);
        final Peer localPeer = peer;
		RunAfterTcpConnected after = new RunAfterTcpConnected()
		{
			public void runAfterTcpConnected(TCP tcp, boolean connected)
			{
				if (!connected)
					return;
				// The neighbor may have been closed while the connection was forming, for example
				// by a timeout or a tie-break loss. Nothing is sent then.
				if (newNbr.closed())
				{// this newNbr has been removed 
					return;
				}
				TcpNodeMessage msg = new TcpNodeMessage(type, peer.thisNode);
				if (peer.isDebugEnabled())
					localPeer.fine("Send NEW_NBR_REQ to " + newNbr);
				try
				{
					tcp.send(msg);
				}
				catch (IOException e)
				{
					localPeer.memberMgr.handleIOException(e, newNbr);
				}
			}
		};

		if (peer.isDebugEnabled())
			peer.fine("Connecting to new neighbor " + newNbr);
		try
		{
			newNbr.connect(after, peer);
		}
		catch (IOException e)
		{
			handleIOException(e, newNbr);
		}
	}

    /** Clears the local state of a failed neighbor according to its
     *  failure handling code.
     *
     *  @return true if global cleanup is needed
     */
	private boolean handleIOExceptionLocalCleanup(Exception e, Neighbor nbr)
	{ 
        boolean globalCleanupNeeded = false;

		if (peer.isDebugEnabled())
		{
			peer.warning(Util.fmtThrowable(e));
			peer.fine("IOException with node " + nbr.node.nodeToString());
			if (nbr.onFailureNoAction())
				peer.fine("On failure no action: " + nbr);
		}

        Neighbor removedPending = null;
		// The pending entry is removed first. Whether a pending entry or a member was actually
		// removed decides whether a global leave is needed.
		if (nbr.onFailureDeletePendingNeighbor())
        {
			if (peer.isDebugEnabled())
				peer.fine("On failure delete pending neighbor: " + nbr);
            removedPending = pendingNeighbors.remove(nbr);
        }

        Node removedNode = null;
		if (nbr.onFailureDeleteNodeLocal())
		{
			if (peer.isDebugEnabled())
				peer.warning("On failure remove node locally: " + nbr);
			removedNode = removeNode(nbr.node);
		}
        if (nbr.onFailureDeleteNodeGlobal())
        {
            if (peer.isDebugEnabled())
                peer.fine("in onFailureDeleteNodeGlobal, removedNode:"+removedNode+" removedPendingNeighbor:"+removedPending);
            // A leave is broadcast only if this call actually removed something. A second failure
            // report for the same node therefore does not flood a second leave.
            if (removedNode!=null || removedPending!=null)
            {
                peer.warning("On failure remove node globally: " + nbr);
                globalCleanupNeeded = true;
            }
        }
		if (nbr.onFailureDeleteNeighbor())
		{
			if (peer.isDebugEnabled())
				peer.fine("On failure remove neighbor: " + nbr);
			// Removing the neighbor may reselect the predecessor or successor and start
			// connections. No I/O happens on this thread.
			removeNeighbor(nbr.node);
		}

        return globalCleanupNeeded;
    }

    private void handleIOExceptionGlobalCleanup(boolean globalCleanupNeeded, Neighbor nbr, String msg)
    {
        // The leave broadcast is sent before the predecessor and successor are updated. The failed
        // neighbor is closed last, whatever its flags say.
        if (globalCleanupNeeded)
        {
            NodeBroadcastNodeLeaveMessage bim = new NodeBroadcastNodeLeaveMessage(
                80002, nbr.node, peer, msg);
            if (peer.isDebugEnabled())
                peer.fine("Start a new BCAST_NODE_LEAVE message: " + bim);
            sendToAllNeighbors(bim);
        }

        if (nbr.onFailureUpdatePredecessor())
        {
            if (peer.isDebugEnabled())
                peer.fine("On failure update predecessor.");
            updatePredecessor();
        }

        if (nbr.onFailureUpdateSuccessor())
        {
            if (peer.isDebugEnabled())
                peer.fine("On failure update successor.");
            updateSuccessor();
        }
        nbr.hardClose();
    }

    /** Handles an IOException on the neighbor passed in and modifies
     *  the Peer objects accordingly.
     */
    protected void handleIOException(Exception e, Neighbor nbr)
    {
        if (peer.isDebugEnabled() && nbr==null)
        {
            peer.panic("null neighbor");
        }
        boolean globalCleanupNeeded = handleIOExceptionLocalCleanup(e, nbr);
        handleIOExceptionGlobalCleanup(globalCleanupNeeded, nbr, Util.fmtThrowable(e));
	}

    
    /**
     * Sends a UDP heartbeat to the neighbor; an ack refreshes the
     * neighbor's last message time.
     */
	private void probeNeighbor(final Neighbor nbr)
    {
        final Peer localPeer = peer;
        UdpMsgReplyFunc fun = new UdpMsgReplyFunc()
        {
            public UdpMessage procReply(boolean acked, UdpMsgSent sent, UdpMessage reply)
            {
                if (!acked)
                {
                    if (peer.isDebugEnabled())
                        localPeer.fine("No ack for hearbeat to " + nbr );
                    return null;
                }
                if (peer.isDebugEnabled())
					localPeer.fine("Heartbeat to " + nbr + " has been acked.");
                // Only an ack refreshes the time. A missing ack lets silence grow until run()
                // fails the neighbor.
                nbr.setLastMsgTime();
                return null;
            }
        };

		int type;
        // The heartbeat type tells the receiver whether this node sees it as its predecessor (19),
        // its successor (18) or a plain neighbor (17).
        if (nbr == predecessor)
		{
			type = 19;
			if (peer.isDebugEnabled())
				peer.finest("HEARTBEAT_FROM_SUCCESSOR to " + nbr);
		}
		else if (nbr == successor)
		{
			type = 18;
			if (peer.isDebugEnabled())
				peer.finest("HEARTBEAT_FROM_PREDECESSOR to " + nbr);
		}
		else
		{
			type = 17;
			if (peer.isDebugEnabled())
				peer.finest("HEARTBEAT to " + nbr);
		}
        UdpMessage msg = new UdpMessage(type);
		peer.udp.send(msg, fun, nbr.node, 0);
    }

    private ArrayList<Neighbor>  failedNeighbors = new ArrayList<Neighbor>();
    private Neighbor  probingPredecessor=null;


	/**
	 * Method listed as heartbeat job, this method should be executed periodically.
	 * It checks last message time of each member and if threshold has reached, then
	 * add member to failed list run handleIOException
     *
     * Note: the timeout period is measured from the time when heartbeats 
     * stop arriving.
	 */
	public long run()
	{
		// During shutdown no probing is done and 0 is returned.
		if (peer.isStateShutdownInProgress())
			return 0;
        long sysTime   = System.currentTimeMillis();
		long maxSilentTime = Config.neighborHeartbeatPeriod * Config.failNeighborAfterLost_k_Heartbeats;
		// First probe the ideal predecessor.
        Node predecessor = members.prevNodeExclusive(peer.thisNode);
        if (predecessor.equals(peer.thisNode))
            probingPredecessor = null;
        else
        {
            // Determine the current best choice of predecessor
            // and resolve it into a Neighbor if we have one.
            if (probingPredecessor!=null && probingPredecessor.equals(predecessor))
            {
                Neighbor nbr=neighbors.find(probingPredecessor);
                if (nbr!=null)
                {
                    if (nbr!=probingPredecessor)
                    {
                        probingPredecessor = nbr;
                        probingPredecessor.setLastMsgTime(sysTime);
                    }
                }
                else
                {
                    Neighbor nbrPending = pendingNeighbors.find(predecessor);
                    if (nbrPending!=null && nbrPending!=probingPredecessor)
                    {
                        probingPredecessor = nbrPending;
                        probingPredecessor.setLastMsgTime(sysTime);
                    }
                }
            }
            else
            {
                Neighbor nbr = neighbors.find(predecessor);
                if (nbr!=null)
                {
                    probingPredecessor = nbr;
                    probingPredecessor.setLastMsgTime(sysTime);
                }
                else
                {
                    Neighbor nbrPending = pendingNeighbors.find(predecessor);
                    if (nbrPending!=null)
                    {
                        probingPredecessor = nbrPending;
                        probingPredecessor.setLastMsgTime(sysTime);
                    }
                    else
                        probingPredecessor = new Neighbor(peer, predecessor);
                }
            }

            // The timeout runs from the last acked heartbeat or message. With
            // Config.neighborHeartbeatPeriod = 1000 and k = 3, a node silent for more than 3000 ms
            // is failed.
            if (sysTime - probingPredecessor.getLastMsgTime() <= maxSilentTime)
            {
                // The timeout is measured from the time that
                // no heartbeat arrives.
                probeNeighbor(probingPredecessor);
            }
            else
            {
                // Extra failure handling bits are added so the unresponsive predecessor is removed
                // and the removal announced.
                probingPredecessor.addFailureHandlingCode(15);
                peer.warning("Ideal predecessor does not respond to heartbeats: "+
                             probingPredecessor+" failureHandlingCode="+probingPredecessor.getFailureHandlingCode());
                handleIOException(new IOException("Ideal predecessor does not respond to heartbeats"), probingPredecessor);
                probingPredecessor=null;
            }
        }
        
        // Now probe the real neighbors
        for (Neighbor nbr=neighbors.first(); nbr != null; nbr=nbr.next)
		{
            // The probed predecessor was already judged above and is not counted twice.
            if (nbr.equals(probingPredecessor))
                continue;
            if (sysTime - nbr.getLastMsgTime() > maxSilentTime)
                failedNeighbors.add(nbr);
        }
		if (!failedNeighbors.isEmpty())
		{
			handleFailedNbrs(failedNeighbors, "Neighbor lost heartbeats.");
			// The list is a reused field and must be empty before the pending pass and the next
			// run.
			failedNeighbors.clear();
		}
		// Time out for pending connections
		for (Neighbor nbr=pendingNeighbors.first(); nbr != null; nbr=nbr.next)
		{
			if (sysTime - nbr.getLastMsgTime() > maxSilentTime)
				failedNeighbors.add(nbr);
		}
		if (!failedNeighbors.isEmpty())
		{
			handleFailedNbrs(failedNeighbors, "Pending new connection timeout.");
			failedNeighbors.clear();
		}

        // Send each neighbor a NEIGHBOR_INFO message with the current
        // neighbor count; no ack is needed.
        int neighborCount = neighbors.size();
        if (neighborCount>0)
        {
            UdpNeighborInfoMessage msg = new UdpNeighborInfoMessage(26,neighborCount);
            msg.setNoAckNeeded();
            for (Neighbor nbr = neighbors.first(); nbr != null; nbr = nbr.next )
            {
                peer.udp.send(msg, null, nbr.node, 0);
                if (peer.isDebugEnabled())
                    peer.fine("Send NEIGHBOR_INFO to " + nbr);
            }
        }
        // Returning the period reschedules this job. Returning 0 during shutdown is used instead.
        return Config.neighborHeartbeatPeriod;
	}

    /** 
     * Perform consistency checks for the peer.  Return true
     * if no problems detected.  This method is not strictly "safe"
     * to use.  It must be called in the mutex and its accuracy depends
     * on the members and neighbors not changing during the method execution.
     * 
     * It compares our members list and neighbors list against argument
     * culled from all peers.
     */
    public boolean checkConsistency(NodeSet all_members, NodeSet all_live_members)
    {
        boolean retval=true;

        // Pending neighbors are expected to be zero when the mesh is stable.
        if (pendingNeighbors.isEmpty()==false)
        {
            retval=false;
            peer.fine("CONSISTENCY: "+
                      peer.thisNode+" has "+pendingNeighbors.size()+" pending neighbors.");
            Neighbor nbr=pendingNeighbors.first();
            while (nbr!=null)
                {
                    peer.fine("CONSISTENCY: \tpending neighbor "+nbr);
                    nbr=nbr.next;
                }
        }

        // Check member counts against all_members and all_live_members
        if (  (all_members.size()        != this.members.size())
              ||
              (all_live_members.size() != this.members.size())
            )
        {
            peer.fine("CONSISTENCY: all_member_size="+all_members.size()
                      +"   all_live_member_size="+all_live_members.size()
                      +"   my_member_size="+this.members.size());
            retval=false;
        }

        // Check members
        for (Iterator<Node> mit=members.iterator(); mit.hasNext();)
        {
            Node nd = mit.next();
            if (all_live_members.find(nd)==null)
            {
                peer.fine("CONSISTENCY: \tStale member: "+nd);
                retval=false;
            }
        }

        // Check all_live_members for something missing in members.
        for (Iterator<Node> lmit=all_live_members.iterator(); lmit.hasNext();)
        {
            Node ld = lmit.next();
            if (members.find(ld)==null)
            {
                peer.fine("CONSISTENCY: \tMissing member: "+ld);
                retval=false;
            }
        }

        // Check neighbors against knowledge of live members.
        for (Neighbor nbr=neighbors.first(); nbr!=null; nbr=nbr.next)
        {
            // The neighbor must reference the exact member object, not just an equal one.
            Node nd = members.find(nbr.node);
            if (nd==null)
            {
                peer.fine("CONSISTENCY: Neighbor is not a member: "+nbr);
                retval=false;
            }
            else if (nd!=nbr.node)
            {
                peer.fine("CONSISTENCY: Neighbor is a member but its `node' does not point to an item in `members': "+nbr);
                retval=false;
            }
        }

        // Check predecessor is also a neighbor.
        if (predecessor!=null && neighbors.find(predecessor)==null)
            peer.fine("CONSISTENCY: predecessor is not a neighbor. thisNode - "+peer.thisNode+"    predecessor - "+predecessor);

        // Check predecessor correctness.
        Node pred_member = members.prevNodeExclusive(peer.thisNode);
        Node pred_global = all_members.prevNodeExclusive(peer.thisNode);
        Node pred_alive  = all_live_members.prevNodeExclusive(peer.thisNode);

        // If there is only one live member on the ring -- ie - us
        if (pred_member.equals(peer.thisNode))
        {
            if (members.size()!=1)
            {
                peer.fine("CONSISTENCY: Incorrect member size: "+members.size());
                retval=false;
            }
            if (predecessor!=null)
            {
                peer.fine("CONSISTENCY: Predecessor is not null when it should be.");
                retval=false;
            }
            pred_member=null;
        }

        if (pred_global.equals(peer.thisNode))
            pred_global=null;

        if (pred_alive.equals(peer.thisNode))
            pred_alive=null;

        // The predecessor must match both the local view and the live view, and must be null in
        // each when this node is alone. The global view is only reported.
        if ( !( (pred_member==null && predecessor==null) 
                ||
                (pred_member!=null && predecessor!=null && pred_member.equals(predecessor.node))
                ) 
             ||
             !( (pred_alive==null && predecessor==null) 
                ||
                (pred_alive!=null && predecessor!=null && pred_alive.equals(predecessor.node))
                )
             ) 
        {
            peer.fine(
                      "CONSISTENCY: Incorrect predecessor:\n"
                      +"CONSISTENCY: \tcurrent:                "+predecessor
                      +"\nCONSISTENCY: \tcorrect in live nodes:  "+pred_alive
                      +"\nCONSISTENCY: \tcorrect in local view:  "+pred_member
                      +"\nCONSISTENCY: \tcorrect in global view: "+pred_global
                      );
            retval=false;
        }

        // Check successor is also a neighbor.
        if (successor!=null && neighbors.find(successor)==null)
            peer.fine("CONSISTENCY: The successor is not a neighbor.\n"+
                      "CONSISTENCY: thisNode\t" + peer.thisNode + "\nCONSISTENCY: successor\t"+successor);

        // Check successor correctness.
        Node succ_member = members.nextNodeExclusive(peer.thisNode);
        Node succ_global = all_members.nextNodeExclusive(peer.thisNode);
        Node succ_alive  = all_live_members.nextNodeExclusive(peer.thisNode);

        // If there is only one live member on the ring -- ie - us
        if (succ_member.equals(peer.thisNode))
        {
            if (members.size()!=1)
            {
                peer.fine("CONSISTENCY: Incorrect member size: "+members.size());
                retval=false;
            }
            if (successor!=null)
            {
                peer.fine("CONSISTENCY: Successor is not null when it should be.");
                retval=false;
            }
            succ_member=null;
        }

        if (succ_alive.equals(peer.thisNode))
            succ_alive=null;

        if (succ_global.equals(peer.thisNode))
            succ_global=null;

        // Same rules as for the predecessor. succ_global only appears in the message.
        if ( !( (succ_member==null && successor==null) 
                ||
                (succ_member!=null && successor!=null && succ_member.equals(successor.node))
                ) 
             ||
             !( (succ_alive==null && successor==null) 
                ||
                (succ_alive!=null && successor!=null && succ_alive.equals(successor.node))
                )
             ) 
        {
            peer.fine("\n"+
                      "CONSISTENCY: Incorrect successor:\n"
                      +"CONSISTENCY: \tcurrent:                "+successor
                      +"\nCONSISTENCY: \tcorrect in live nodes:  "+succ_alive
                      +"\nCONSISTENCY: \tcorrect in local view:  "+succ_member
                      +"\nCONSISTENCY: \tcorrect in global view: "+succ_global
                      );
            retval=false;
        }

        return retval;
    }  



    /**
     * A new successor node is probably available and should be tested.
     * If it is closer than the current successor it becomes the successor;
     * otherwise it is told about the current successor as its predecessor.
     */
	public final void checkSuccessor(Neighbor newSuccessor)
	{ 
		// Nothing is decided when there is no successor yet or the candidate already is it.
		if (successor != null && successor != newSuccessor)
		{
			// A closer new successor replaces the current one. Otherwise the new neighbor is told
			// the current successor as a predecessor candidate (type 20), so it can link up with
			// that node.
			if (BigKey.firstIsBase_CloserSuccessorIsSecond(peer.thisNode, newSuccessor.node, successor.node))
				this.successor = newSuccessor;
			else
            {
                try {
                    if (peer.isDebugEnabled())
                        peer.fine("Tell neighbor " + newSuccessor + " its new predecessor " + successor);
                    newSuccessor.tcp.send(new TcpNodeMessage(20, 
                                                             this.successor.node));
                } catch (IOException e) {
                    handleIOException(e, newSuccessor);
                }
            }
		}
	}

    /**
     * A new predecessor node is probably available and should be tested.
     * If it is closer than the current predecessor it becomes the predecessor;
     * otherwise it is told about the current predecessor as its successor.
     */
	public final void checkPredecessor(Neighbor newPredecessor)
	{        
		if (predecessor != null && predecessor != newPredecessor)
		{
			// The mirror of checkSuccessor: a farther candidate is told the current predecessor as
			// a successor candidate (type 21).
			if (BigKey.firstIsBase_CloserPredecessorIsSecond(peer.thisNode, newPredecessor.node, predecessor.node))
				this.predecessor = newPredecessor;
			else
            {
                try {
                    if (peer.isDebugEnabled())
                        peer.fine("Tell neighbor " + newPredecessor 
                                  + " its new successor " + predecessor);
                    newPredecessor.tcp.send(new TcpNodeMessage(21, predecessor.node));

                } catch (IOException e) {
                    handleIOException(e, newPredecessor);
                }
            }
		}
	}

    protected void closeAllNeighbors()
    {
		if (peer.isDebugEnabled())
			peer.fine("Close connections to all neighbors.");
		Neighbor nbr = neighbors.first();
        // The set is cleared before notifying and closing, so that re-selection finds no neighbor.
        // Then the successor and predecessor are reconnected from membership.
        neighbors.clear();
        while (nbr != null)
        {
            peer.neighborMonitors.onRemoveNeighbor(nbr);
            nbr.close();
            nbr = nbr.next;
        }
            
        updateSuccessor();
        updatePredecessor();
    }

    class ProcLiveMembersInfoPing implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procLiveMembersInfoPing(tcp, msg); }
        public void close() {}
    }

    class ProcLiveMembersInfoPong implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procLiveMembersInfoPong(tcp, msg); }
        public void close() {}
    }

    class ProcSuccessorCandidate implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procSuccessorCandidate(tcp, msg); }
        public void close() {}
    }

    class ProcPredecessorCandidate implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procPredecessorCandidate(tcp, msg); }
        public void close() {}
    }

    class ProcNewNodeReq implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procNewNodeReq(tcp, msg); }
        public void close() {}
    }

    class ProcNewNodeAns implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procNewNodeAns(tcp, msg); }
        public void close() {}
    }

    class ProcBcastLiveNodeSet implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procBcastLiveNodeSet(tcp, msg); }
        public void close() {}
    }

    class ProcBcastNodeJoin implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procBcastNodeJoin(tcp, msg); }
        public void close() {}
    }

    class ProcBcastNodeLeave implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procBcastNodeLeave(tcp, msg); }
        public void close() {}
    }


    class ProcNewNbrAnsYes implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procNewNbrAnsYes(tcp, msg); }
        public void close() {}
    }

    class ProcNewNbrAnsNo implements ProtocolTCP
    {
        public Message procMessage(TCP tcp, Message msg)
        { return procNewNbrAnsNo(tcp, msg); }
        public void close() {}
    }

}  // class MemberMgr
