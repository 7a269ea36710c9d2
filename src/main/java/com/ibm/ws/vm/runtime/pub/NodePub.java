/*
 * Node that finds its VM, physical machine and container id through the Link objects attached to
 * it. getLink picks the first link in insertion order, and getVM, getPM and getContainerId all go
 * through that one link to its most recent VM or machine. The methods that touch the link list are
 * synchronized on the node.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;

import java.util.ArrayList;
import java.util.Collection;

public class NodePub extends Node
{
    /**
     * Ordered list; when a node is in several links, only the earliest remaining one is used.
     */
    private Collection<Link> fLinks;

    /**
     * Constructor
     * 
     * @param cellName Name of Cell it is contained in.
     * @param nodeName Name of Node.
     * @param machineName Name of the computer platform.
     * @param macs MAC addresses associated with the Node.
     * @param cpuSpeed Speed of the CPU.
     * @param memSize Memory size.
     */
    public NodePub(String cellName, String nodeName, String machineName, Collection<String> macs, float cpuSpeed, long memSize)
    {
    	super(cellName, nodeName, machineName, macs, cpuSpeed, memSize);
    	fLinks = new ArrayList<Link>();
    }

	public NodePub(String cellName, String nodeName, String machineName, Collection<String> macs, float cpuSpeed, long memSize, boolean isUnmanagedNodeAgent)
	{
		// isUnmanagedNodeAgent is not used.
        super(cellName, nodeName, machineName, macs, cpuSpeed, memSize);
    	fLinks = new ArrayList<Link>();
	}
	
    public synchronized void addLink(Link link)
    {
    	fLinks.add(link);
    }
    
    public synchronized void removeLink(Link link)
    {
    	fLinks.remove(link);
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public synchronized Collection<Link> getLinks()
    {
    	return fLinks;
    }
    
    /**
     * Returns null when there are no links. For example, after adding L1 and then L2 it returns
     * L1, and after L1 is removed it returns L2.
     */
    public synchronized Link getLink()
    {
        Link theLink = null;
    	if (fLinks.isEmpty() == false)
        {
    		theLink = fLinks.iterator().next();
        }
        return theLink;
    }
    
    @Override
    public synchronized VM getVM()
    {
    	VM theVM = null;
    	
    	Link theLink = getLink();
    	if (theLink != null)
    	{
    		// The cast to VM fits the (VM) loop variable in Link.toString.
    		theVM = (VM)theLink.getMostRecentVM();
    	}
    	
    	return theVM;
    }

    @Override
    public synchronized PM getPM()
    {
    	PM theMachine = null;
    	
    	Link theLink = getLink();
    	if (theLink != null)
    	{
    		theMachine = (PM)theLink.getMostRecentRealMachine();
    	}
    	
    	return theMachine;
    }
    
    @Override
    protected void toStringExtra(StringBuilder str)
    {
    	// fMACs is inherited from Node.
    	str.append(", macs=").append(fMACs.toString());
    }

	/**
	 * Returns null when there is no link; otherwise the link's VM id, machine id or
	 * "***Unknown***".
	 */
	@Override
	public String getContainerId()
	{
		String containerId = null;
		
		Link theLink = getLink();
		if (theLink != null)
		{
			containerId = theLink.getNodeContainer();
		}
		
		return containerId;
	}
}
