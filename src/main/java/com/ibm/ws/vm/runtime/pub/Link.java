/*
 * Groups the nodes, VMs and physical machines seen with one MAC string, each kind kept in its own
 * SetOf. The getMostRecent methods and getNodeContainer use whatever SetOf.getLatest returns.
 * getNodeContainer prefers the latest VM's id, then the latest machine's id, and falls back to
 * "***Unknown***".
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;

import java.util.Collection;

public class Link
{
	/**
	 * Used only by getMac and toString.
	 */
	private String fMac = null;
	private SetOf<NodePub> fLinkNodes = new SetOf<NodePub>();
	private SetOf<VMPub> fLinkVMs = new SetOf<VMPub>();
	private SetOf<PMPub> fLinkRealMachines = new SetOf<PMPub>();
	
	public Link(String mac)
	{
		fMac = mac;
	}
	
	public void add(NodePub node)
	{
		fLinkNodes.add(node);
	}

	public void add(VMPub vm)
	{
		fLinkVMs.add(vm);
	}
	
	public void add(PMPub machine)
	{
		fLinkRealMachines.add(machine);
	}

	/**
	 * Takes any Node, whereas the matching add takes NodePub.
	 */
	public void remove(Node node)
	{
		fLinkNodes.remove(node);
	}
	
	public void remove(VMPub vm)
	{
		fLinkVMs.remove(vm);
	}

	public void remove(PMPub machine)
	{
		fLinkRealMachines.remove(machine);
	}
	
	public boolean contains(NodePub node)
	{
		return (fLinkNodes.contains(node));
	}

	public boolean contains(VMPub vm)
	{
		return (fLinkVMs.contains(vm));
	}
	
	public boolean contains(PMPub machine)
	{
		return (fLinkRealMachines.contains(machine));
	}
	
	/**
	 * Returns the internal set itself, so changes made through it change this link; getVMs and
	 * getRealMachines do the same.
	 */
	public Collection<NodePub> getNodes()
	{
		return fLinkNodes;
	}

	public NodePub getMostRecentNode()
	{
		return fLinkNodes.getLatest();
	}

	public VMPub getMostRecentVM()
	{
		return fLinkVMs.getLatest();
	}

	public PMPub getMostRecentRealMachine()
	{
		return fLinkRealMachines.getLatest();
	}

	public Collection<VMPub> getVMs()
	{
		return fLinkVMs;
	}
	
	public Collection<PMPub> getRealMachines()
	{
		return fLinkRealMachines;
	}
	
    /**
     * For example, a link "m1" with nodes n1 and n2 and VM v1 prints "{Link m1 Nodes=[n1, n2]
     * VMs=[v1] RealMachines=[]}".
     */
    @Override
    public String toString()
    {
        StringBuilder str = new StringBuilder();
        str.append("{Link ").append(fMac);
        
        str.append(" Nodes=[");
        boolean isFirst = true;
        for (Node aNode : fLinkNodes)
        {
        	if (!isFirst)
        	{
        		str.append(", ");
        	}
        	isFirst = false;
        	str.append(aNode.getNodeName());
        }
        str.append("]");

        str.append(" VMs=[");
        isFirst = true;
        for (VM aVM : fLinkVMs)
        {
        	if (!isFirst)
        	{
        		str.append(", ");
        	}
        	isFirst = false;
        	str.append(aVM.getVMId());
        }
        str.append("]");

        str.append(" RealMachines=[");
        isFirst = true;
        for (PM aMachine : fLinkRealMachines)
        {
        	if (!isFirst)
        	{
        		str.append(", ");
        	}
        	isFirst = false;
        	str.append(aMachine.getPMId());
        }
        str.append("]");

        str.append("}");
        
        return str.toString();
    }

    public String getMac()
	{
		return fMac;
	}
	
	/**
	 * A VM takes priority: the machine id is used only when there is no latest VM.
	 */
	public String getNodeContainer()
	{
		VM theVM = fLinkVMs.getLatest();
		if (theVM != null)
		{
			return theVM.getVMId();
		}
		
		PM theMachine = fLinkRealMachines.getLatest();
		if (theMachine != null)
		{
			return theMachine.getPMId();
		}
		
		return "***Unknown***";
	}
}
