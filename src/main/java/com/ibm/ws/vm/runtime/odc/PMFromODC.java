/*
 * A physical machine record that also acts as a container of VMs and nodes. It is built either
 * from a discovered node, taking its id from createPMId, the node's MACs and a powered-on state,
 * or from a PMState.
 */
package com.ibm.ws.vm.runtime.odc;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.ws.vm.runtime.pub.PMWithUtilization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 *  Physical machines from ODC
 */
public class PMFromODC
				extends PMWithUtilization
				implements Container
{
	private Collection<VMFromODC>   fVMs = new ArrayList<VMFromODC>();
	private Collection<NodeFromODC> fNodes = new ArrayList<NodeFromODC>();
	private Collection<String>      fMacs = new ArrayList<String>();

	public PMFromODC(NodeFromODC aNode)
	{
		super(createPMId(aNode));
		fMacs.addAll(aNode.getMACs());
		// A machine built from a node is marked real and time-stamped, and its PMState uses the
		// derived id as both id and display name.
		fIsReal = true;
		setTimeStamp();

		fPMState = new PMState(fPMId, fPMId, aNode.getCPUSpeed(), aNode.getMemSize(), PMState.PMStatus.STATUS_POWERED_ON);
	}

	public PMFromODC(PMState aVM)
	{
		super(aVM.getPMID());
		update(aVM);
	}

	public void addVM(VMFromODC aVM)
	{
		fVMs.add(aVM);
	}
	public void removeVM(VMFromODC aVM)
	{
		fVMs.remove(aVM);
	}
	public void addNode(NodeFromODC aNode)
	{
		fNodes.add(aNode);
	}
	public void removeNode(NodeFromODC aNode)
	{
		fNodes.remove(aNode);
	}

	public void destroy()
	{
		// Iterates over copies, so a child that leaves this container during removeFromOldParent
		// does not disturb the loop.
		for (Iterator i = new ArrayList<VMFromODC>(fVMs).iterator(); i.hasNext(); )
		{
			VMFromODC vm = (VMFromODC)i.next();
			vm.removeFromOldParent();
		}
		for (Iterator i = new ArrayList<NodeFromODC>(fNodes).iterator(); i.hasNext(); )
		{
			NodeFromODC node = (NodeFromODC)i.next();
			node.removeFromOldParent();
		}
	}
	/**
	 * Returns the internal list, so changes made by callers affect this machine.
	 */
	public Collection<String> getMacs()
	{
		return fMacs;
	}
	public synchronized int getNumberNodes()
	{
		return fNodes.size();
	}
	public Collection<NodeFromODC> getNodes()
	{
		return fNodes;
	}
}
